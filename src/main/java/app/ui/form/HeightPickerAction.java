/*
 * Turns the values of two NumberPickers into a height string and reports it. Variant 0 formats
 * feet and inches, while variant 1 adds the second picker as hundredths to the first. Either way,
 * the text goes into a new FieldState passed to $value, and then $onConfirm is called with false.
 */
package app.ui.form;

import android.widget.NumberPicker;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.state.FieldState;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class HeightPickerAction implements Function0 {
    public final int variant;
    public final Function1 $onConfirm;
    public final NumberPicker $primaryUnitPicker;
    public final NumberPicker $secondaryUnitPicker;
    public final Function1 $value;

    /**
     * This constructor sets variant 1 and the other sets variant 0; only the order of the four
     * arguments tells them apart, with the pickers first here and a Function1 first there.
     */
    public HeightPickerAction(NumberPicker numberPicker, NumberPicker numberPicker2, Function1 function1, Function1 function12) {
        this.variant = 1;
        this.$primaryUnitPicker = numberPicker;
        this.$secondaryUnitPicker = numberPicker2;
        this.$value = function1;
        this.$onConfirm = function12;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                // feet and inches, e.g. 5' 7"
                NumberPicker numberPicker = this.$primaryUnitPicker;
                NumberPicker numberPicker2 = this.$secondaryUnitPicker;
                FieldState fieldState2 = new FieldState(6, 0L, numberPicker.getValue() + "' " + numberPicker2.getValue() + "\"");
                this.$value.invoke(fieldState2);
                this.$onConfirm.invoke(false);
                return Unit.INSTANCE;
            }
            default: {
                // whole part plus hundredths, rounded up to three decimals
                double value = this.$primaryUnitPicker.getValue();
                double total = this.$secondaryUnitPicker.getValue() * 0.01d + value;
                // Going through String.valueOf keeps the printed decimal rather than the binary
                // expansion. UP then rounds away from zero at the third decimal, so
                // 1.2300000000000002 becomes 1.231 while 5.07 stays 5.07.
                double doubleValue = new BigDecimal(String.valueOf(total)).setScale(3, RoundingMode.UP).doubleValue();
                FieldState fieldState = new FieldState(6, 0L, "" + doubleValue);
                this.$value.invoke(fieldState);
                this.$onConfirm.invoke(false);
                return Unit.INSTANCE;
            }
        }
    }

    public HeightPickerAction(Function1 function1, NumberPicker numberPicker, NumberPicker numberPicker2, Function1 function12) {
        this.variant = 0;
        this.$value = function1;
        this.$primaryUnitPicker = numberPicker;
        this.$secondaryUnitPicker = numberPicker2;
        this.$onConfirm = function12;
    }
}
