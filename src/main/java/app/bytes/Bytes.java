/*
 * Wraps a byte array as a value whose equality, hash and text form follow its contents. The
 * factory rejects null and copies the input, so later edits to the caller's array do not show
 * through.
 */
package app.bytes;

import com.google.crypto.tink.subtle.Hex;

import java.util.Arrays;

public final class Bytes {

    public final byte[] data;

    /**
     * Copies the first length bytes of data; a length larger than data.length throws
     * IndexOutOfBoundsException.
     */
    public Bytes(int length, byte[] data) {
        this.data = new byte[length];
        System.arraycopy(data, 0, this.data, 0, length);
    }

    public static Bytes of(byte[] data) {
        if (data == null) {
            throw new NullPointerException("data must be non-null");
        }
        int length = data.length;
        return new Bytes(length, data);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof Bytes)) return false;
        return Arrays.equals(((Bytes) other).data, this.data);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public final String toString() {
        return "Bytes(" + Hex.encode(data) + ')';
    }
}
