package crypto.registry;

import app.session.tag.DelayedTask;

import crypto.keytype.KeysetInfo;
import crypto.monitor.Monitor;

public final class MonitoringUtil {

    /** The monitor of keysets that are not monitored: it records nothing. */
    public static final Monitor NO_OP_MONITOR = new Monitor() {};

    /** Checks the keyset of primitiveSet (see KeysetValidator) and gives its monitoring annotations. */
    public static KeysetInfo keysetInfoOf(DelayedTask primitiveSet) {
        KeysetValidator.validateKeyset(primitiveSet);
        return (KeysetInfo) primitiveSet.keysetInfo;
    }
}
