/*
 * Wraps three one-shot connection writes picked by kind. 0 sends a PING acknowledgement that
 * carries streamId and errorCode as its two payload words, and 1 removes streamId from the pending
 * push requests. Any other value sends RST_STREAM with errorCode mapped to an ErrorCode. The ping
 * and reset paths close the whole connection with PROTOCOL_ERROR when the write fails.
 */
package app.http2;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

import java.io.IOException;

import okhttp3.internal.concurrent.Task;

/** Runs one of three connection actions, chosen by {@code kind}. */
public final class ResetStreamTask extends Task {
    /**
     * Selects the branch in runOnce; 2 and every higher or negative value take the reset path.
     */
    public final int kind;
    public final Http2Connection connection;
    public final int streamId;
    /**
     * Raw HTTP/2 code; kind 0 reuses it as the second ping payload word.
     */
    public final int errorCode;

    public ResetStreamTask(String name, Http2Connection connection, int streamId, int errorCode, int kind) {
        super(name, true);
        this.kind = kind;
        this.connection = connection;
        this.streamId = streamId;
        this.errorCode = errorCode;
    }

    @Override
    public final long runOnce() {
        switch (this.kind) {
            case 0:
                {
                    Http2Connection connection = this.connection;
                    try {
                        connection.getWriter().ping(true, this.streamId, this.errorCode);
                    } catch (IOException e) {
                        connection.close$okhttp(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, e);
                    }
                    return -1L;
                }
            case 1:
                {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.errorCode, "errorCode");
                    synchronized (this.connection) {
                        this.connection.currentPushRequests.remove(this.streamId);
                    }
                    return -1L;
                }
            default:
                {
                    Http2Connection connection = this.connection;
                    // fromHttp2 can yield null for a code with no match, and the null check below
                    // then throws before anything is written, outside the IOException catch.
                    ErrorCode statusCode = ErrorCode.Companion.fromHttp2(this.errorCode);
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(statusCode, "statusCode");
                        connection.getWriter().rstStream(this.streamId, statusCode);
                    } catch (IOException e) {
                        connection.close$okhttp(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, e);
                    }
                    // -1 means the queue drops the task after this run.
                    return -1L;
                }
        }
    }
}
