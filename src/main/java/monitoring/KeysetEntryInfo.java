/*
 * Holds one keyset entry's status, numeric id, key type and prefix in immutable fields, each set
 * once in the constructor.
 */
package monitoring;

import com.google.crypto.tink.KeyStatus;

/** What monitoring records of one keyset entry (see crypto.registry.KeysetValidator). */
public final class KeysetEntryInfo {

    public final KeyStatus status;
    public final int keyId;
    public final String keyType;
    public final String keyPrefix;

    public KeysetEntryInfo(KeyStatus status, int keyId, String keyType, String keyPrefix) {
        this.status = status;
        this.keyId = keyId;
        this.keyType = keyType;
        this.keyPrefix = keyPrefix;
    }
}
