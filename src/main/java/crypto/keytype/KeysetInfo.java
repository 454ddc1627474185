package crypto.keytype;

import java.util.Map;

/** Monitoring annotations of a keyset; empty when the keyset is not monitored. */
public final class KeysetInfo {

    public final Map<String, String> entries;

    public KeysetInfo(Map<String, String> entries) {
        this.entries = entries;
    }
}
