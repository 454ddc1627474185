package app.http2;

import java.io.IOException;

public abstract class Http2PaddingUtil {
    /** Returns the frame length left after removing the padding; flag 8 marks a padded frame. */
    public static int unpaddedLength(int length, int flags, int padding) throws IOException {
        if ((flags & 8) != 0) {
            // The pad-length byte takes one byte. For example, length 10 with padding 3 leaves 10
            // - 1 - 3 = 6.
            length--;
        }
        // Padding equal to the remaining length is allowed and yields 0.
        if (padding > length) {
            throw new IOException("PROTOCOL_ERROR padding " + padding + " > remaining length " + length);
        }
        return length - padding;
    }
}
