/*
 * Cancels a pushed stream once: it writes RST_STREAM with CANCEL for streamId, then removes
 * streamId from the connection's currentPushRequests while holding the connection lock. The
 * constructor used only sets kind, and both values of kind run the same steps.
 */
package app.http2;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

import java.io.IOException;
import java.util.List;

import okhttp3.internal.concurrent.Task;

public final class WindowCloseTask extends Task {
    public final int kind; // 0 or 1, set by the constructor used
    public final Http2Connection connection;
    public final int streamId;

    public WindowCloseTask(String name, Http2Connection connection, int streamId, List headerBlockFragment, boolean fromAltSvc) {
        super(name, true);
        this.kind = 0;
        this.connection = connection;
        this.streamId = streamId;
    }

    public WindowCloseTask(String name, Http2Connection connection, int streamId, List headerBlockFragment) {
        super(name, true);
        this.kind = 1;
        this.connection = connection;
        this.streamId = streamId;
    }

    @Override
    public final long runOnce() {
        Http2Connection connection = this.connection;
        if (this.kind == 0) {
            try {
                if (false) {
                    throw (IOException) null;
                }
                connection.getWriter().rstStream(this.streamId, ErrorCode.CANCEL);
                // The remove runs only after a successful write, so an IOException leaves the map
                // entry in place.
                synchronized (connection) {
                    connection.currentPushRequests.remove(this.streamId);
                }
            } catch (IOException e) {
                // write failures are ignored here
            }
            return -1L;
        }
        try {
            if (false) {
                throw (IOException) null;
            }
            connection.getWriter().rstStream(this.streamId, ErrorCode.CANCEL);
            synchronized (connection) {
                connection.currentPushRequests.remove(this.streamId);
            }
        } catch (IOException e) {
            // write failures are ignored here
        }
        // Returning -1 keeps the queue from running this task again.
        return -1L;
    }
}
