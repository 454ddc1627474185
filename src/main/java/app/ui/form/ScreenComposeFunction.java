/*
 * Stores the arguments of one of six form composables so Compose can call it again: a date field,
 * a field editor, a picker field, a value dialog, a calendar month view or a text field, chosen by
 * variant. The first constructor takes the variant from its caller for the date field and the
 * field editor, and each other constructor fixes one variant. The value fields are shared across
 * variants and their names do not describe their contents, so invoke casts each one back to the
 * type its constructor stored.
 */
package app.ui.form;

import android.content.Context;

import app.calendar.CalendarMonthView;
import app.calendar2.CalendarUiState;
import app.common.FormItems;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.layout.alignment.LayoutModifier;
import app.pin.FieldEditor;
import app.state.FieldState;
import app.util.Callback;

import java.time.LocalDate;
import java.time.YearMonth;

public final class ScreenComposeFunction implements Function2 {
    public final int variant;
    public final boolean $canEdit;
    /**
     * Holds a String hint for variants 0, 1, 2 and 5, a Callback for variant 3 and a
     * LayoutModifier for variant 4.
     */
    public final Object $hint;
    public final Function1 $onValueChange;
    /**
     * Holds a LocalDate for variants 0 and 4, a FieldState for 1, a Function0 for 2 and 3, and a
     * Function1 for 5.
     */
    public final Object $value;
    /**
     * Holds a Context for variants 0 and 1, a FieldState for 2 and 3, a CalendarUiState for 4 and
     * a String for 5.
     */
    public final Object $$this$editDisplayField;
    /**
     * Holds a String label for variants 0, 1, 2 and 5, a Function1 for 3 and a YearMonth for 4.
     */
    public final Object $label;
    public final int $$changed;

    /**
     * The caller must pass variant 0 with a LocalDate value or 1 with a FieldState value; any
     * other number reaches a branch whose casts expect other types.
     */
    public ScreenComposeFunction(Context context, boolean z, String str, Object obj, Function1 function1, String str2, int i, int variant) {
        this.variant = variant;
        this.$$this$editDisplayField = context;
        this.$canEdit = z;
        this.$label = str;
        this.$value = obj;
        this.$onValueChange = function1;
        this.$hint = str2;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every branch sets the lowest bit of the stored change mask and passes it through
        // updateChangedFlags before calling its composable, e.g. a stored 2 becomes 3.
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int update = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                Context context = (Context) this.$$this$editDisplayField;
                boolean z = this.$canEdit;
                String str = (String) this.$label;
                LocalDate localDate = (LocalDate) this.$value;
                Function1 function1 = this.$onValueChange;
                String str2 = (String) this.$hint;
                DateFieldEditor.editDateField(context, z, str, localDate, function1, str2, composer, update);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int update = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                FieldEditor.editField((Context) this.$$this$editDisplayField, this.$canEdit, (String) this.$label, (FieldState) this.$value, this.$onValueChange, (String) this.$hint, composer, update);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int update = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // pickerField takes the FieldState third and the Function0 last, after the hint.
                PickerFields.pickerField(this.$canEdit, (String) this.$label, (FieldState) this.$$this$editDisplayField, this.$onValueChange, (String) this.$hint, (Function0) this.$value, composer, update);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int update = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                Callback callback = (Callback) this.$hint;
                Function0 function0 = (Function0) this.$value;
                // valueDialog gets the FieldState first, then the two Function1 values, the flag,
                // the Callback and the Function0.
                ValueDialogs.valueDialog((FieldState) this.$$this$editDisplayField, this.$onValueChange, (Function1) this.$label, this.$canEdit, callback, function0, composer, update);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int update = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                LocalDate localDate = (LocalDate) this.$value;
                CalendarUiState calendarUiState = (CalendarUiState) this.$$this$editDisplayField;
                YearMonth yearMonth = (YearMonth) this.$label;
                LayoutModifier layoutModifier = (LayoutModifier) this.$hint;
                // monthView takes the flag, the LocalDate, the CalendarUiState, the callback, the
                // YearMonth and the LayoutModifier, in that order.
                CalendarMonthView.monthView(this.$canEdit, localDate, calendarUiState, this.$onValueChange, yearMonth, layoutModifier, composer, update);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int update = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // Reached by variant 5; the String in $$this$editDisplayField goes fourth and the
                // Function1 in $value goes last.
                FormItems.textField(this.$canEdit, (String) this.$label, (String) this.$hint, (String) this.$$this$editDisplayField, this.$onValueChange, (Function1) this.$value, composer, update);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Sets variant 3, for the value dialog.
     */
    public ScreenComposeFunction(FieldState fieldState, Function1 onValueChange, Function1 label, boolean z, Callback hint, Function0 value, int changed) {
        this.variant = 3;
        this.$$this$editDisplayField = fieldState;
        this.$onValueChange = onValueChange;
        this.$label = label;
        this.$canEdit = z;
        this.$hint = hint;
        this.$value = value;
        this.$$changed = changed;
    }

    /**
     * Sets variant 5, for the text field.
     */
    public ScreenComposeFunction(boolean z, String label, String hint, String str, Function1 onValueChange, Function1 value, int changed) {
        this.variant = 5;
        this.$canEdit = z;
        this.$label = label;
        this.$hint = hint;
        this.$$this$editDisplayField = str;
        this.$onValueChange = onValueChange;
        this.$value = value;
        this.$$changed = changed;
    }

    /**
     * Sets variant 2, for the picker field.
     */
    public ScreenComposeFunction(boolean z, String label, FieldState fieldState, Function1 onValueChange, String hint, Function0 value, int changed) {
        this.variant = 2;
        this.$canEdit = z;
        this.$label = label;
        this.$$this$editDisplayField = fieldState;
        this.$onValueChange = onValueChange;
        this.$hint = hint;
        this.$value = value;
        this.$$changed = changed;
    }

    /**
     * Sets variant 4, for the calendar month view.
     */
    public ScreenComposeFunction(boolean z, LocalDate value, CalendarUiState calendarUiState, Function1 onValueChange, YearMonth label, LayoutModifier hint, int changed) {
        this.variant = 4;
        this.$canEdit = z;
        this.$value = value;
        this.$$this$editDisplayField = calendarUiState;
        this.$onValueChange = onValueChange;
        this.$label = label;
        this.$hint = hint;
        this.$$changed = changed;
    }
}
