/*
 * Zero-argument action that feeds fixed values to two stored callbacks, chosen by kind. Kind 0
 * gives the first callback 0L and the second true; kind 1 gives true and 0L; kind 2 gives false
 * and true; any other value gives IncognitoState.None and null.
 */
package app.ecall.ui;

import incognito.IncognitoState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateResetAction implements Function0 {
    public final int kind;
    public final Function1 timerSetter;
    public final Function1 flagSetter;

    public StateResetAction(Function1 function1, Function1 function1Arg, int i) {
        this.kind = i;
        // The field names fit kind 0 only. For kind 1 the first callback receives the Boolean and
        // the second receives the Long.
        this.timerSetter = function1;
        this.flagSetter = function1Arg;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                this.timerSetter.invoke(0L);
                this.flagSetter.invoke(true);
                return Unit.INSTANCE;
            }
            case 1: {
                this.timerSetter.invoke(true);
                this.flagSetter.invoke(0L);
                return Unit.INSTANCE;
            }
            case 2: {
                this.timerSetter.invoke(false);
                this.flagSetter.invoke(true);
                return Unit.INSTANCE;
            }
            default: {
                this.timerSetter.invoke(IncognitoState.None);
                this.flagSetter.invoke(null);
                return Unit.INSTANCE;
            }
        }
    }
}
