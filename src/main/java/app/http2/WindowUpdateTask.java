package app.http2;

import Ab.q;

import java.io.IOException;

import wb.a_2;

public final class WindowUpdateTask extends a_2 {
    public final q connection;
    public final int streamId;
    public final long increment;

    public WindowUpdateTask(String name, q connection, int streamId, long increment) {
        super(name, true);
        this.connection = connection;
        this.streamId = streamId;
        this.increment = increment;
    }

    @Override
    public final long a() {
        q connection = this.connection;
        try {
            // An IOException from w0.B goes to c(2, 2, e), and the task still returns -1L.
            connection.w0.B(this.streamId, this.increment);
        } catch (IOException e) {
            connection.c(2, 2, e);
        }
        return -1L;
    }
}
