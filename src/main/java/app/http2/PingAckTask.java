package app.http2;

import Ab.q;

import Ib.j_2;

import java.io.IOException;

import wb.a_2;

public final class PingAckTask extends a_2 {
    public final q connection;
    public final int streamId;
    public final j_2 pingRequest;
    public final int payload;

    public PingAckTask(String name, q connection, int streamId, j_2 pingRequest, int payload, boolean retainedCall) {
        super(name, true);
        this.connection = connection;
        this.streamId = streamId;
        this.pingRequest = pingRequest;
        this.payload = payload;
    }

    @Override
    public final long a() {
        q connection = this.connection;
        try {
            if (false) {
                throw (IOException) null;
            }
            // pingRequest.m runs first, then w0.w with 9, then removal from y0 under the
            // connection lock.
            this.pingRequest.m(this.payload);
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
