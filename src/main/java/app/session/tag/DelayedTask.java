package app.session.tag;

import android.os.CountDownTimer;
import app.car.SdkCountdownTimer;
import com.google.crypto.tink.util.Bytes;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * As a primitive set: the entries of one keyset grouped by their output prefix, with the primary
 * entry and the keyset info (see crypto.keyset.PrefixedAead and crypto.registry.KeysetValidator).
 * As an emergency countdown (R8 merged the two): a one-second SdkCountdownTimer (kind 2) over
 * durationMs that runs onTickAction on each tick and onFinishAction at the end.
 */
public final class DelayedTask {

    public final ConcurrentHashMap entries;
    public final Object primary;
    public final Object keysetInfo;

    public final Object onTickAction;
    public final Object onFinishAction;
    public final CountDownTimer timer;

    public DelayedTask(ConcurrentHashMap entries, Object primary, Object keysetInfo) {
        this.entries = entries;
        this.primary = primary;
        this.keysetInfo = keysetInfo;
        this.onTickAction = null;
        this.onFinishAction = null;
        this.timer = null;
    }

    public DelayedTask(long durationMs, kotlin.jvm.functions.Function0 onTick, kotlin.jvm.functions.Function0 onFinish) {
        this.entries = null;
        this.primary = null;
        this.keysetInfo = null;
        this.onTickAction = onTick;
        this.onFinishAction = onFinish;
        this.timer = new SdkCountdownTimer(durationMs, 2, this);
    }

    /** Stops the countdown; its finish action does not run. */
    public final void cancel() {
        timer.cancel();
    }

    /** The entries whose output prefix is prefix, or an empty list. */
    public final List entriesForPrefix(byte[] prefix) {
        List found = (List) entries.get(Bytes.copyFrom(prefix));
        return found != null ? found : Collections.emptyList();
    }
}
