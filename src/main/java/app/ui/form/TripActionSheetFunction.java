/*
 * Keeps the arguments of one of two composables for Compose to replay: variant 0 draws
 * FormFields.editTextField and variant 1 draws TripActionSheetKt.TripActionSheet. Each constructor
 * fixes its variant, and most fields hold different types depending on which one was used. The two
 * branches also handle the change masks differently.
 */
package app.ui.form;

import com.miridex.common.ui.TripActionSheetKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Function;
import kotlin.Unit;
import app.state.FieldState;
import app.text.TextStyle;
import app.util.Callback;

import java.io.Serializable;

public final class TripActionSheetFunction implements Function2 {
    public final int variant;
    /**
     * Holds a String in variant 0 and a Boolean in variant 1; likewise $field holds a Callback or
     * a Function0, $isEditMode a FieldState or a Function0, $onSave a Function1 or a Function0,
     * and $title a TextStyle or a Boolean.
     */
    public final Object $editConfig;
    public final boolean $editMode;
    public final Object $field;
    public final String $iconRes;
    public final Object $isEditMode;
    public final boolean $isValid;
    public final Function0 $onCancel;
    public final Function $onSave;
    public final Serializable $title;
    public final int $$changed;
    /**
     * A second change mask, passed on without modification in both branches.
     */
    public final int $$changed1;

    /**
     * Sets variant 0; parameters follow the order editTextField takes them, minus the composer.
     */
    public TripActionSheetFunction(TextStyle textStyle, boolean z, String str, FieldState fieldState, Function1 function1, String str2, Callback callback, Function0 function0, boolean z2, int i,
            int i2) {
        this.variant = 0;
        this.$title = textStyle;
        this.$isValid = z;
        this.$iconRes = str;
        this.$isEditMode = fieldState;
        this.$onSave = function1;
        this.$editConfig = str2;
        this.$field = callback;
        this.$onCancel = function0;
        this.$editMode = z2;
        this.$$changed = i;
        this.$$changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Only $$changed gets the lowest bit and updateChangedFlags, e.g. 16 becomes 17
                // first, while $$changed1 goes to editTextField as stored.
                int update = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                TextStyle textStyle = (TextStyle) this.$title;
                boolean z = this.$isValid;
                String str = this.$iconRes;
                FieldState fieldState = (FieldState) this.$isEditMode;
                Function1 function1 = (Function1) this.$onSave;
                String str2 = (String) this.$editConfig;
                Callback callback = (Callback) this.$field;
                Function0 function0 = this.$onCancel;
                boolean z2 = this.$editMode;
                int changed1 = this.$$changed1;
                FormFields.editTextField(textStyle, z, str, fieldState, function1, str2, callback, function0, z2, composer, update, changed1);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                // Unboxes the Integer from Compose; a null here throws NullPointerException.
                int intValue = (Integer) obj2;
                // Unlike variant 0, this branch applies no updateChangedFlags: both stored masks
                // and the Integer from invoke go to TripActionSheet as they are, and its result is
                // returned in place of Unit.
                return TripActionSheetKt.TripActionSheet(this.$iconRes, this.$isValid, (Boolean) this.$title, (Boolean) this.$editConfig, this.$onCancel, (Function0) this.$isEditMode, (Function0) this.$onSave,
                        this.$editMode, (Function0) this.$field, this.$$changed, this.$$changed1, composer, intValue);
            }
        }
    }

    /**
     * Sets variant 1; parameters follow TripActionSheet's order up to and including the two masks.
     */
    public TripActionSheetFunction(String str, boolean z, Boolean title, Boolean editConfig, Function0 function0, Function0 isEditMode, Function0 onSave, boolean z2, Function0 field,
            int i, int i2) {
        this.variant = 1;
        this.$iconRes = str;
        this.$isValid = z;
        this.$title = title;
        this.$editConfig = editConfig;
        this.$onCancel = function0;
        this.$isEditMode = isEditMode;
        this.$onSave = onSave;
        this.$editMode = z2;
        this.$field = field;
        this.$$changed = i;
        this.$$changed1 = i2;
    }
}
