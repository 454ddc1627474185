/*
 * Action that first reports a boolean to the callback and then runs a second action. Type 0
 * reports true, while type 1 and any other type report false.
 */
package app.telderen;

public final class ToggleAction implements kotlin.jvm.functions.Function0 {
    public final int type;
    public final kotlin.jvm.functions.Function1 callback;
    public final kotlin.jvm.functions.Function0 action;

    public ToggleAction(kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function0 function0, int i) {
        this.type = i;
        this.callback = function1;
        this.action = function0;
    }

    /**
     * The callback always runs before the action in each branch, so if the callback throws, the
     * action does not run.
     */
    public final Object invoke() {
        switch (this.type) {
            case 0:
                this.callback.invoke(Boolean.TRUE);
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            case 1:
                this.callback.invoke(Boolean.FALSE);
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            default:
                this.callback.invoke(Boolean.FALSE);
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
