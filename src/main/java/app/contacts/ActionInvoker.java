/*
 * Hides the software keyboard through the controller given at construction. The index only chooses
 * a switch branch, and each branch, default included for indexes outside 0 to 5, makes the same
 * null-checked hide() call and returns Unit.
 */
package app.contacts;

import androidx.compose.ui.platform.SoftwareKeyboardController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs the held action, if any; every index behaves the same.
 */
public final class ActionInvoker implements Function0 {
    /**
     * May be null; invoke then skips the hide call and still returns Unit, so callers need no
     * check of their own.
     */
    public final SoftwareKeyboardController action;
    /**
     * Any int is accepted: 0 to 5 pick a numbered case, and every other value, negative ones
     * included, falls to default.
     */
    public final int index;

    public ActionInvoker(SoftwareKeyboardController p0_2, int i) {
        this.index = i;
        this.action = p0_2;
    }

    @Override
    public final Object invoke() {
        // Example: index 3 and index 42 both end with action.hide() when the controller is set,
        // and both just return Unit.INSTANCE when it is null.
        switch (this.index) {
            case 0:
                SoftwareKeyboardController action0 = this.action;
                if (action0 != null) {
                    ((SoftwareKeyboardController) action0).hide();
                }
                return Unit.INSTANCE;
            case 1:
                SoftwareKeyboardController action1 = this.action;
                if (action1 != null) {
                    ((SoftwareKeyboardController) action1).hide();
                }
                return Unit.INSTANCE;
            case 2:
                SoftwareKeyboardController action2 = this.action;
                if (action2 != null) {
                    ((SoftwareKeyboardController) action2).hide();
                }
                return Unit.INSTANCE;
            case 3:
                SoftwareKeyboardController action3 = this.action;
                if (action3 != null) {
                    ((SoftwareKeyboardController) action3).hide();
                }
                return Unit.INSTANCE;
            case 4:
                SoftwareKeyboardController action4 = this.action;
                if (action4 != null) {
                    ((SoftwareKeyboardController) action4).hide();
                }
                return Unit.INSTANCE;
            case 5:
                SoftwareKeyboardController action5 = this.action;
                if (action5 != null) {
                    ((SoftwareKeyboardController) action5).hide();
                }
                return Unit.INSTANCE;
            default:
                SoftwareKeyboardController action6 = this.action;
                if (action6 != null) {
                    ((SoftwareKeyboardController) action6).hide();
                }
                return Unit.INSTANCE;
        }
    }
}
