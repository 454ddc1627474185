package app.http2;

import Ab.q;

import java.io.IOException;

import wb.a_2;

/** Runs one of three connection actions, chosen by {@code kind}. */
public final class ResetStreamTask extends a_2 {
    public final int kind;
    public final q connection;
    public final int streamId;
    public final int errorCode;

    public ResetStreamTask(String name, q connection, int streamId, int errorCode, int kind) {
        super(name, true);
        this.kind = kind;
        this.connection = connection;
        this.streamId = streamId;
        this.errorCode = errorCode;
    }

    @Override
    public final long a() {
        // kind selects the action: 0 calls w0.r, 1 only removes streamId from y0, and any other
        // value calls w0.w with errorCode.
        switch (this.kind) {
            case 0:
                {
                    q connection = this.connection;
                    try {
                        connection.w0.r(this.streamId, true, this.errorCode);
                    } catch (IOException e) {
                        // An IOException from the write goes to c(2, 2, e) and is not propagated.
                        connection.c(2, 2, e);
                    }
                    // -1L is returned on every path, including after a caught IOException.
                    return -1L;
                }
            case 1:
                {
                    g0.w_2.s(this.errorCode, "errorCode");
                    // y0 is changed only while holding the lock on connection, as in the other
                    // tasks.
                    synchronized (this.connection) {
                        this.connection.y0.remove(this.streamId);
                    }
                    return -1L;
                }
            default:
                {
                    q connection = this.connection;
                    int statusCode = this.errorCode;
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        g0.w_2.s(statusCode, "statusCode");
                        connection.w0.w(this.streamId, statusCode);
                    } catch (IOException e) {
                        connection.c(2, 2, e);
                    }
                    return -1L;
                }
        }
    }
}
