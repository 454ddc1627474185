package app.session.tag;

import com.google.crypto.tink.util.Bytes;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * As a primitive set: the entries of one keyset grouped by their output prefix, with the primary
 * entry and the keyset info (see crypto.keyset.PrefixedAead and crypto.registry.KeysetValidator).
 */
public final class DelayedTask {

    public final ConcurrentHashMap entries;
    public final Object primary;
    public final Object keysetInfo;

    public DelayedTask(ConcurrentHashMap entries, Object primary, Object keysetInfo) {
        this.entries = entries;
        this.primary = primary;
        this.keysetInfo = keysetInfo;
    }

    /** The entries whose output prefix is prefix, or an empty list. */
    public final List entriesForPrefix(byte[] prefix) {
        List found = (List) entries.get(Bytes.copyFrom(prefix));
        return found != null ? found : Collections.emptyList();
    }
}
