/*
 * Runs once on an OkHttp task queue to drop a stream: it discards payload bytes from pingRequest,
 * writes RST_STREAM with CANCEL for streamId, then removes streamId from the connection's
 * currentPushRequests. Any IOException ends the run quietly and skips the steps after it.
 */
package app.http2;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

import okio.Buffer;

import java.io.IOException;

import okhttp3.internal.concurrent.Task;

public final class PingAckTask extends Task {
    public final Http2Connection connection;
    public final int streamId;
    public final Buffer pingRequest;
    public final int payload;

    public PingAckTask(String name, Http2Connection connection, int streamId, Buffer pingRequest, int payload, boolean retainedCall) {
        super(name, true);
        this.connection = connection;
        this.streamId = streamId;
        this.pingRequest = pingRequest;
        this.payload = payload;
    }

    @Override
    public final long runOnce() {
        Http2Connection connection = this.connection;
        try {
            if (false) {
                throw (IOException) null;
            }
            this.pingRequest.skip(this.payload);
            connection.getWriter().rstStream(this.streamId, ErrorCode.CANCEL);
            // Locking the connection keeps this remove from racing other tasks that also edit
            // currentPushRequests.
            synchronized (connection) {
                connection.currentPushRequests.remove(this.streamId);
            }
        } catch (IOException e) {
            // write failures are ignored here
        }
        // -1 tells the queue not to run this task again.
        return -1L;
    }
}
