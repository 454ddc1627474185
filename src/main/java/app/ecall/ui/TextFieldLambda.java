/*
 * Restarts ToggleControls.showToggleCard with its captured labels, values, alignment flag,
 * placeholder callback and both masks. Every field is passed on unchanged except the changed mask,
 * which is forced.
 */
package app.ecall.ui;

import androidx.compose.runtime.Composer;

import app.pin.ToggleControls;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextFieldLambda implements Function2 {
    /**
     * The two Strings, the float and the boolean are passed to showToggleCard in constructor
     * order. Keeping that order lets the replay line up with the original call.
     */
    public final String $buttonLabel;
    public final float $buttonLabelLeft;
    public final String $value;
    public final String $valueLeft;
    public final boolean $isLeftAligned;
    public final Function0 $placeholder;
    public final int $$changed;
    /**
     * The defaults mask tells showToggleCard which parameters take their default values. It is
     * passed as is, so a restart keeps the same defaults.
     */
    public final int $$default;

    public TextFieldLambda(String buttonLabel, float buttonLabelLeft, String value, String valueLeft, boolean isLeftAligned, Function0 placeholder, int changed, int defaults) {
        this.$buttonLabel = buttonLabel;
        this.$buttonLabelLeft = buttonLabelLeft;
        this.$value = value;
        this.$valueLeft = valueLeft;
        this.$isLeftAligned = isLeftAligned;
        this.$placeholder = placeholder;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Sets the low bit so the replayed call runs even when all arguments compare equal.
        int iUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // The composer is inserted between the placeholder and the two masks, which matches
        // showToggleCard's parameter list.
        ToggleControls.showToggleCard(this.$buttonLabel, this.$buttonLabelLeft, this.$value, this.$valueLeft, this.$isLeftAligned, this.$placeholder, composer, iUpdateChangedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
