/*
 * Kind 1 forwards to the back-press handler's callback with its enabled flag, and kind 0 plays the
 * default notification tone for a SoundAlarmHandler's context when enabled. The constructor that
 * is called fixes the kind and target, and invoke casts the target back by kind.
 */
package app.emergency2;

import com.miridex.common.ui.BackPressHandlerKt;
import com.miridex.common.ui.BackPressHandlerKt$BackPressHandler$backCallback$1$1;

import app.effects.AlertSoundManager;

public final class BackPressAction  implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;
    public final boolean enabled;

    public BackPressAction(BackPressHandlerKt$BackPressHandler$backCallback$1$1 target, boolean enabled) {
        this.kind = 1;
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                if (this.enabled) {
                    AlertSoundManager.play(((SoundAlarmHandler) this.target).context);
                }

                return kotlin.Unit.INSTANCE;
            // Any kind other than 0 lands here, so the target must be the back-callback type or
            // the cast throws.
            default:
                return BackPressHandlerKt.handleBackCallback(
                        (BackPressHandlerKt$BackPressHandler$backCallback$1$1) this.target, this.enabled);
        }
    }

    public BackPressAction(boolean enabled, SoundAlarmHandler activeTrip) {
        this.kind = 0;
        this.enabled = enabled;
        this.target = activeTrip;
    }
}
