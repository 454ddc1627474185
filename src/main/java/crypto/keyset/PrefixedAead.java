/*
 * Combines the AEAD primitives of one primitive set into a single Aead, so text encrypted under
 * any entry in the set can still be decrypted. The set is read on every call and never copied, so
 * it must stay valid for the life of this object. PrefixedAeadManager creates instances.
 */
package crypto.keyset;

import com.google.crypto.tink.subtle.Bytes;
import app.session.tag.DelayedTask;

import crypto.keytype.KeysetInfo;
import crypto.monitor.Monitor;
import com.google.crypto.tink.Aead;
import crypto.primitive.PrimitiveEntry;
import crypto.primitive.Prefixes;
import crypto.registry.MonitoringClient;
import crypto.registry.MonitoringClientHolder;
import crypto.registry.MonitoringUtil;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;

/**
 * A wrapper for the AEAD primitives of a given primitive set.
 *
 * <p>Encryption uses the primary entry and prepends its identifier to the ciphertext. Decryption
 * first tries the entries whose identifier matches the 5-byte prefix of the ciphertext, then the
 * entries without a prefix on the whole ciphertext.
 */
public final class PrefixedAead implements Aead {
    public final DelayedTask primitiveSet;
    public final Monitor primaryMonitor;
    public final Monitor fallbackMonitor;

    public PrefixedAead(final DelayedTask primitiveSet) {
        this.primitiveSet = primitiveSet;
        boolean annotationsAreEmpty = ((KeysetInfo) primitiveSet.keysetInfo).entries.isEmpty();
        Monitor noOpMonitor = MonitoringUtil.NO_OP_MONITOR;
        if (!annotationsAreEmpty) {
            MonitoringClient registeredClient = (MonitoringClient) MonitoringClientHolder.GLOBAL.clientRef.get();
            MonitoringClient client = registeredClient == null ? MonitoringClientHolder.DEFAULT_CLIENT : registeredClient;
            MonitoringUtil.keysetInfoOf(primitiveSet);
            // In either branch, both monitors are the no-op monitor.
            this.primaryMonitor = noOpMonitor;
            this.fallbackMonitor = noOpMonitor;
        } else {
            this.primaryMonitor = noOpMonitor;
            this.fallbackMonitor = noOpMonitor;
        }
    }

    @Override
    public final byte[] encrypt(final byte[] plaintext, final byte[] associatedData)
            throws GeneralSecurityException {
        try {
            byte[] identifier = ((PrimitiveEntry) primitiveSet.primary).identifier;
            // Output is the primary identifier followed by the inner ciphertext. Example: a 5-byte
            // identifier and a 28-byte inner ciphertext give 33 bytes, which decrypt later splits
            // at byte 5.
            byte[] ciphertext =
                    Bytes.concat(
                            identifier == null ? null : Arrays.copyOf(identifier, identifier.length),
                            ((Aead) ((PrimitiveEntry) primitiveSet.primary).primitive).encrypt(plaintext, associatedData));
            int outputPrefixType = ((PrimitiveEntry) primitiveSet.primary).outputPrefixType;
            return ciphertext;
        } catch (GeneralSecurityException failure) {
            throw failure;
        }
    }

    @Override
    public final byte[] decrypt(final byte[] ciphertext, final byte[] associatedData)
            throws GeneralSecurityException {
        // Strictly longer than 5, so a ciphertext of exactly 5 bytes, which has no body after a
        // prefix, goes straight to the raw entries.
        if (ciphertext.length > 5) {
            // Example: for 33 bytes, bytes 0 to 4 form the lookup prefix and the remaining 28
            // bytes are decrypted.
            byte[] prefix = Arrays.copyOf(ciphertext, 5);
            byte[] ciphertextNoPrefix =
                    Arrays.copyOfRange(
                            ciphertext, 5, ciphertext.length);
            List<PrimitiveEntry> entries = (List<PrimitiveEntry>) primitiveSet.entriesForPrefix(prefix);
            // Entries sharing the prefix are tried in list order and the first success wins. Each
            // failure is logged at info level and the next entry is tried.
            for (PrimitiveEntry entry : entries) {
                try {
                    byte[] decrypted = ((Aead) entry.primitive).decrypt(ciphertextNoPrefix, associatedData);
                    return decrypted;
                } catch (GeneralSecurityException e) {
                    PrefixedAeadManager.LOGGER.info("ciphertext prefix matches a key, but cannot decrypt: " + e);
                }
            }
        }

        // Also reached when a prefix matched but every matching entry failed. Raw entries receive
        // the whole ciphertext, prefix bytes included.
        List<PrimitiveEntry> rawEntries = (List<PrimitiveEntry>) primitiveSet.entriesForPrefix(Prefixes.EMPTY);
        for (PrimitiveEntry rawEntry : rawEntries) {
            try {
                // Raw failures are swallowed without logging, and the loop moves on to the next
                // raw entry.
                byte[] decrypted = ((Aead) rawEntry.primitive).decrypt(ciphertext, associatedData);
                return decrypted;
            } catch (GeneralSecurityException ignored) {
            }
        }
        // Thrown when no entry decrypts, including when there are no matching or raw entries at
        // all. The individual causes are not attached.
        throw new GeneralSecurityException("decryption failed");
    }
}
