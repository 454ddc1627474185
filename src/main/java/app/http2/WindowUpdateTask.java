/*
 * Sends one WINDOW_UPDATE frame for streamId with the given increment and closes the connection
 * with PROTOCOL_ERROR if the write throws; returning -1 makes it run once.
 */
package app.http2;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

import java.io.IOException;

import okhttp3.internal.concurrent.Task;

public final class WindowUpdateTask extends Task {
    public final Http2Connection connection;
    public final int streamId;
    /**
     * Bytes added to the flow-control window; under HTTP/2, stream 0 addresses the whole
     * connection.
     */
    public final long increment;

    public WindowUpdateTask(String name, Http2Connection connection, int streamId, long increment) {
        super(name, true);
        this.connection = connection;
        this.streamId = streamId;
        this.increment = increment;
    }

    @Override
    public final long runOnce() {
        Http2Connection connection = this.connection;
        try {
            connection.getWriter().windowUpdate(this.streamId, this.increment);
        } catch (IOException e) {
            connection.close$okhttp(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, e);
        }
        return -1L;
    }
}
