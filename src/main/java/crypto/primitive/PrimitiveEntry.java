package crypto.primitive;

import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.OutputPrefixType;

/**
 * One key of a primitive set: its primitive, its output prefix and the prefix type, with the
 * key's status, id and type URL (read by crypto.registry.KeysetValidator).
 */
public final class PrimitiveEntry {

    public final Object primitive;
    public final byte[] identifier;
    public final int outputPrefixType;
    public final OutputPrefixType outputPrefix;
    public final KeyStatusType status;
    public final int id;
    public final String typeUrl;

    public PrimitiveEntry(Object primitive, byte[] identifier, int outputPrefixType, KeyStatusType status, int id, String typeUrl) {
        this.primitive = primitive;
        this.identifier = identifier;
        this.outputPrefixType = outputPrefixType;
        this.outputPrefix = OutputPrefixType.forNumber(outputPrefixType);
        this.status = status;
        this.id = id;
        this.typeUrl = typeUrl;
    }
}
