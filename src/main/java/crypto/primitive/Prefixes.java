package crypto.primitive;

public final class Prefixes {

    /** The output prefix of keys that add none to their ciphertexts. */
    public static final byte[] EMPTY = new byte[0];
}
