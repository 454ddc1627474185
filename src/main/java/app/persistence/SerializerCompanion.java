/*
 * Supplies the single EncryptedStringSerializer instance used to JSON-encode EncryptedString
 * values.
 */
package app.persistence;

import kotlinx.serialization.KSerializer;

public final class SerializerCompanion {
    public final KSerializer serializer() {
        return EncryptedStringSerializer.INSTANCE;
    }
}
