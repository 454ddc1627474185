package app.emergency2;

import app.effects.AlertSoundManager;

/**
 * One class serves two actions, chosen by the constructor: kind 0 plays the alert sound, and kind
 * 1 (BackPressAction.2.java: R8 merged in BackPressHandler's enabled-state update, whose anonymous
 * callback class Java cannot name) forwards a back press.
 */
public final class BackPressAction  implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;
    public final boolean enabled;

    @Override
    public final Object invoke() {
        // When disabled, no sound plays but the call still returns normally.
        if (this.enabled) {
            AlertSoundManager.play(((SoundAlarmHandler) this.target).context);
        }

        return kotlin.Unit.INSTANCE;
    }

    public BackPressAction(boolean enabled, SoundAlarmHandler activeTrip) {
        this.kind = 0;
        this.enabled = enabled;
        this.target = activeTrip;
    }
}
