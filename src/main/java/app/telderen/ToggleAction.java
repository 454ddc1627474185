package app.telderen;

/**
 * Always calls callback before action. Type 0 passes true; every other type passes false.
 */
public final class ToggleAction implements y9.a_2 {
    public final int type;
    public final y9.k_2 callback;
    public final y9.a_2 action;

    public ToggleAction(y9.k_2 function1, y9.a_2 function0, int i) {
        this.type = i;
        this.callback = function1;
        this.action = function0;
    }

    public final Object invoke() {
        switch (this.type) {
            case 0:
                this.callback.invoke(Boolean.TRUE);
                this.action.invoke();
                return app.kotlin.support.C_2.a;
            case 1:
                this.callback.invoke(Boolean.FALSE);
                this.action.invoke();
                return app.kotlin.support.C_2.a;
            default:
                this.callback.invoke(Boolean.FALSE);
                this.action.invoke();
                return app.kotlin.support.C_2.a;
        }
    }
}
