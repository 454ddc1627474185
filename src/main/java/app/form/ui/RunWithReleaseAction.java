/*
 * A no-argument callback that first releases an optional resource and then runs the wrapped
 * action, returning Unit.
 */
package app.form.ui;

import app.input.Releasable;
import app.input.ReleasableHandle;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class RunWithReleaseAction implements Function0 {
    final public Function0 action;
    final public Releasable resource;
    public final int kind;

    @Override
    final public java.lang.Object invoke() {
        // Both kinds take the same steps, release before action, so the kind value does not alter
        // the result.
        switch (kind) {
            case 0: {
                Object bar = this.resource;
                Object foo = this.action;
                {
                    // A null resource is skipped so the action still runs. A non-null one must be
                    // a ReleasableHandle, or the cast throws before the action is reached.
                    if (bar != null) {
                        ((ReleasableHandle) bar).release();
                    }
                    ((Function0) foo).invoke();
                }
                return Unit.INSTANCE;
            }
            default: {
                Object bar2 = this.resource;
                Object foo2 = this.action;
                {
                    if (bar2 != null) {
                        ((ReleasableHandle) bar2).release();
                    }
                    ((Function0) foo2).invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }

    public RunWithReleaseAction(Releasable res, Function0 function, int value) {
        kind = value;
        resource = res;
        action = function;
    }
}
