package app.http2;

import Ab.o_2;
import Ab.q;
import Ab.y_2;

import java.net.SocketTimeoutException;

import wb.b_2;

public final class PingTimeoutTask extends Ib.e {
    public final y_2 stream;

    public PingTimeoutTask(y_2 stream) {
        this.stream = stream;
    }

    @Override
    public final void k() {
        // stream.e(9) runs before the lock is taken, whatever the ping state is.
        stream.e(9);
        q connection = stream.b;
        synchronized (connection) {
            long acknowledgedNanos = connection.n0;
            long writtenNanos = connection.m0;
            // While acknowledgedNanos is behind writtenNanos, return without scheduling another
            // ping.
            if (acknowledgedNanos < writtenNanos) {
                return;
            }
            connection.m0 = writtenNanos + 1L;
            // o0 is set to one second from now, since 1000000000 ns is 1 s.
            connection.o0 = System.nanoTime() + 1000000000;
        }
        b_2 taskQueue = connection.h0;
        String name = g0.w_2.o(new StringBuilder(), connection.Z, " ping");
        // The ping task is queued with zero delay.
        taskQueue.c(new o_2(name, connection, 0), 0L);
    }

    public final void checkPingTimeout() {
        try {
            if (j()) {
                throw new SocketTimeoutException("timeout");
            }
        } catch (Throwable thrown) {
            // Rethrows any throwable unchanged, including the checked SocketTimeoutException,
            // without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
