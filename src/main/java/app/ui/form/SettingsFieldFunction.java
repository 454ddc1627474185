/*
 * Keeps the arguments of one of two form fields for Compose to redraw: variant 0 shows
 * SelectionFields.selectionField and any other variant shows FormItems.textAreaField. A single
 * constructor takes the variant from its caller, and $value1 and $action change type with it, so
 * the caller must pass values that match the chosen variant.
 */
package app.ui.form;

import app.common.FormItems;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Function;
import kotlin.Unit;

public final class SettingsFieldFunction implements Function2 {
    public final int variant;
    public final boolean $canEdit;
    public final String $description;
    public final String $label;
    public final Function1 $onClick;
    /**
     * An Integer for variant 0 and a String for the text area; a mismatch throws
     * ClassCastException in invoke.
     */
    public final Object $value1;
    public final String $value2;
    public final int $$changed;
    /**
     * A Function0 for variant 0 and a Function1 for the text area, hence the common supertype.
     */
    public final Function $action;

    public SettingsFieldFunction(boolean z, String str, String str2, String str3, Object obj, Function1 function1, Function functionBase, int i, int variant) {
        this.variant = variant;
        this.$canEdit = z;
        this.$label = str;
        this.$description = str2;
        this.$value2 = str3;
        this.$value1 = obj;
        this.$onClick = function1;
        this.$action = functionBase;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The lowest bit is ORed into the stored mask before updateChangedFlags, e.g. 8
                // becomes 9.
                int update = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                String str3 = this.$value2;
                Function1 function1 = this.$onClick;
                Function0 function0 = (Function0) this.$action;
                SelectionFields.selectionField(this.$canEdit, this.$label, this.$description, str3, (Integer) this.$value1, function1, function0, composer, update);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int update = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                FormItems.textAreaField(this.$canEdit, this.$label, this.$description, this.$value2, (String) this.$value1, this.$onClick, (Function1) this.$action, composer, update);
                return Unit.INSTANCE;
            }
        }
    }
}
