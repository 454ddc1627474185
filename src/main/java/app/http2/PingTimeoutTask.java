/*
 * Watches a stream's timeout. When it fires, the stream is closed later with CANCEL and, unless a
 * degraded ping is still unanswered, one more ping is counted and queued on the connection's
 * writer queue. checkPingTimeout is called after the guarded work and turns an expired timeout
 * into a SocketTimeoutException.
 */
package app.http2;

import Ab.o_2;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Http2Stream;

import java.net.SocketTimeoutException;

import okhttp3.internal.concurrent.TaskQueue;

public final class PingTimeoutTask extends okio.AsyncTimeout {
    public final Http2Stream stream;

    public PingTimeoutTask(Http2Stream stream) {
        this.stream = stream;
    }

    @Override
    public final void timedOut() {
        stream.closeLater(ErrorCode.CANCEL);
        Http2Connection connection = stream.getConnection();
        synchronized (connection) {
            long acknowledgedNanos = connection.degradedPongsReceived;
            long writtenNanos = connection.degradedPingsSent;
            // Fewer pongs than pings means one is still outstanding, so no second ping is queued;
            // with 3 sent and 2 received this returns here.
            if (acknowledgedNanos < writtenNanos) {
                return;
            }
            connection.degradedPingsSent = writtenNanos + 1L;
            // The pong deadline is one second, 1,000,000,000 ns, after now.
            connection.degradedPongDeadlineNs = System.nanoTime() + 1000000000;
        }
        TaskQueue taskQueue = connection.writerQueue;
        String name = new StringBuilder().append(connection.getConnectionName$okhttp()).append(" ping").toString();
        taskQueue.schedule(new o_2(name, connection, 0), 0L);
    }

    public final void checkPingTimeout() {
        try {
            // exit() is true when the timeout elapsed, and the exception is rethrown unchecked
            // through sneakyThrow.
            if (exit()) {
                throw new SocketTimeoutException("timeout");
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
