package app.persistence;

import app.serialization.KSerializer;

public final class SerializerCompanion {
    /**
     * Always returns the single EncryptedStringSerializer instance.
     */
    public final KSerializer serializer() {
        return EncryptedStringSerializer.INSTANCE;
    }
}
