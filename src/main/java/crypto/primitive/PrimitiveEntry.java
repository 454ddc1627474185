package crypto.primitive;

/** One key of a primitive set: its primitive, its output prefix and the prefix type. */
public final class PrimitiveEntry {

    public final Object primitive;
    public final byte[] identifier;
    public final int outputPrefixType;

    public PrimitiveEntry(Object primitive, byte[] identifier, int outputPrefixType) {
        this.primitive = primitive;
        this.identifier = identifier;
        this.outputPrefixType = outputPrefixType;
    }
}
