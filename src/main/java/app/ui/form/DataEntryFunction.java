/*
 * Holds the arguments of one of two composables for Compose to replay: variant 0 draws
 * EntryFields.entryField and variant 1 draws PhoneEntryScreen.Screen. Each constructor fixes the
 * variant, and several fields are typed as Object or Function because the two variants keep
 * different types in the same slot. invoke casts each slot back to the type its variant stored, so
 * those casts and the constructors must stay in step.
 */
package app.ui.form;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Function;
import kotlin.Unit;
import app.layout.Modifier;
import app.onboarding.phone.PhoneEntryScreen;
import app.state.FieldState;

public final class DataEntryFunction implements Function2 {
    public final int variant;
    public final String $config;
    public final Object $modifier;
    public final String $text;
    public final Object $visible;
    public final boolean $isValid;
    public final int $$changed;
    public final Function $onValueChange;
    public final boolean $enabled;
    public final Object $value;

    /**
     * Sets variant 1; parameters come in the same order that PhoneEntryScreen.Screen takes them.
     */
    public DataEntryFunction(String str, String str2, Function3 function3, boolean z, boolean z2, Function0 function0, Function0 function02, String str3, int i) {
        // Variant 1 stores a Function3 in $onValueChange, Function0 values in $value and
        // $visible, and a String in $modifier.
        this.variant = 1;
        this.$text = str;
        this.$config = str2;
        this.$onValueChange = function3;
        this.$isValid = z;
        this.$enabled = z2;
        this.$value = function0;
        this.$visible = function02;
        this.$modifier = str3;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the two constructors set variant, to 0 or 1, so the default branch is always the
        // phone screen.
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int update = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                String str2 = this.$config;
                Modifier modifier = (Modifier) this.$modifier;
                // For variant 0, $onValueChange is a Function1, $value a FieldState, $visible an
                // Integer and $modifier a Modifier, as set by the second constructor.
                EntryFields.entryField(this.$isValid, (Function1) this.$onValueChange, this.$enabled, this.$text, (FieldState) this.$value, str2, (Integer) this.$visible, modifier, composer, update);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int update = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                PhoneEntryScreen.Screen(this.$text, this.$config, (Function3) this.$onValueChange, this.$isValid, this.$enabled, (Function0) this.$value, (Function0) this.$visible, (String) this.$modifier, composer, update);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Sets variant 0; its arguments come in the order EntryFields.entryField takes them, not in
     * field declaration order.
     */
    public DataEntryFunction(boolean z, Function1 function1, boolean z2, String str, FieldState fieldState, String str2, Integer num, Modifier modifier, int i) {
        this.variant = 0;
        this.$isValid = z;
        this.$onValueChange = function1;
        this.$enabled = z2;
        this.$text = str;
        this.$value = fieldState;
        this.$config = str2;
        this.$visible = num;
        this.$modifier = modifier;
        this.$$changed = i;
    }
}
