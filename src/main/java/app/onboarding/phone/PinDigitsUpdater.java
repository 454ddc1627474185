/*
 * A four-argument callback that stores four entered digits as an Integer array in a Compose
 * MutableState and then reports completion and validity.
 */
package app.onboarding.phone;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class PinDigitsUpdater implements Function4 {
    public final MutableState $digitsState;
    public final Function0 $onDigitsEntered;
    public final Function1 $onValidChanged;

    public PinDigitsUpdater(MutableState digitsState, Function0 onDigitsEntered, Function1 onValidChanged) {
        this.$digitsState = digitsState;
        this.$onDigitsEntered = onDigitsEntered;
        this.$onValidChanged = onValidChanged;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third, Object fourth) {
        // Each argument is cast to Integer, so a digit of another type throws before any state
        // changes. The state is set before the callbacks so they read the new digits, and validity
        // is always reported as true.
        this.$digitsState.setValue(new Integer[]{(Integer) first, (Integer) second, (Integer) third, (Integer) fourth});
        this.$onDigitsEntered.invoke();
        this.$onValidChanged.invoke(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
