package app.contacts;

import k1.P0_2;
import k1.m0_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs the held action, if any; every index behaves the same.
 */
public final class ActionInvoker implements Function0 {
    public final P0_2 action;
    /**
     * Only selects a switch branch, and all branches do the same.
     */
    public final int index;

    public ActionInvoker(P0_2 p0_2, int i) {
        this.index = i;
        this.action = p0_2;
    }

    @Override
    public final Object invoke() {
        // A null action makes every index a no-op. A non-null action must be an m0_2, otherwise
        // the cast throws ClassCastException.
        switch (this.index) {
            case 0:
                P0_2 action0 = this.action;
                if (action0 != null) {
                    ((m0_2) action0).a();
                }
                return Unit.INSTANCE;
            case 1:
                P0_2 action1 = this.action;
                if (action1 != null) {
                    ((m0_2) action1).a();
                }
                return Unit.INSTANCE;
            case 2:
                P0_2 action2 = this.action;
                if (action2 != null) {
                    ((m0_2) action2).a();
                }
                return Unit.INSTANCE;
            case 3:
                P0_2 action3 = this.action;
                if (action3 != null) {
                    ((m0_2) action3).a();
                }
                return Unit.INSTANCE;
            case 4:
                P0_2 action4 = this.action;
                if (action4 != null) {
                    ((m0_2) action4).a();
                }
                return Unit.INSTANCE;
            case 5:
                P0_2 action5 = this.action;
                if (action5 != null) {
                    ((m0_2) action5).a();
                }
                return Unit.INSTANCE;
            default:
                P0_2 action6 = this.action;
                if (action6 != null) {
                    ((m0_2) action6).a();
                }
                return Unit.INSTANCE;
        }
    }
}
