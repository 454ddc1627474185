/*
 * Reports a boolean through $onResult when invoked: variant 0 sends the opposite of the stored
 * value, and other variants send it unchanged.
 */
package app.ui.form;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ToggleAction implements Function0 {
    public final int variant;
    public final boolean $newState;
    public final Function1 $onResult;

    public ToggleAction(Function1 function1, boolean z, int variant) {
        this.variant = variant;
        this.$onResult = function1;
        this.$newState = z;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                // passes the inverted state
                Boolean b = !this.$newState;
                this.$onResult.invoke(b);
                return Unit.INSTANCE;
            }
            default: {
                // With $newState true, variant 0 sends false while this branch sends true; the
                // stored value itself never changes.
                this.$onResult.invoke(Boolean.valueOf(this.$newState));
                return Unit.INSTANCE;
            }
        }
    }
}
