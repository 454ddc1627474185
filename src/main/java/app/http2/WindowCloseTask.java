package app.http2;

import Ab.q;

import java.io.IOException;
import java.util.List;

import wb.a_2;

public final class WindowCloseTask extends a_2 {
    public final int kind; // 0 or 1, set by the constructor used
    public final q connection;
    public final int streamId;

    public WindowCloseTask(String name, q connection, int streamId, List headerBlockFragment, boolean fromAltSvc) {
        super(name, true);
        this.kind = 0;
        this.connection = connection;
        this.streamId = streamId;
    }

    /**
     * kind is 1 here. Neither constructor stores headerBlockFragment.
     */
    public WindowCloseTask(String name, q connection, int streamId, List headerBlockFragment) {
        super(name, true);
        this.kind = 1;
        this.connection = connection;
        this.streamId = streamId;
    }

    @Override
    public final long a() {
        q connection = this.connection;
        // Both kind branches do the same work: w0.w with 9, then removal of streamId from y0 under
        // the connection lock.
        if (this.kind == 0) {
            try {
                if (false) {
                    throw (IOException) null;
                }
                // If w0.w throws, the removal is skipped and streamId stays in y0.
                connection.w0.w(this.streamId, 9);
                synchronized (connection) {
                    connection.y0.remove(this.streamId);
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
            connection.w0.w(this.streamId, 9);
            synchronized (connection) {
                connection.y0.remove(this.streamId);
            }
        } catch (IOException e) {
            // write failures are ignored here
        }
        return -1L;
    }
}
