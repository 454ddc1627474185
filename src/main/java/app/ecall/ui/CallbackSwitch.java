/*
 * Adapts one of three HeaderClickHandlers callbacks to a no-argument function. Handing out
 * `CallbackSwitch(handlers, id)` means the handler getter is read only when the function is
 * invoked, not when it is created.
 */
package app.ecall.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackSwitch implements Function0 {
    public final int $r8$classId;
    public final HeaderClickHandlers this$0;

    public CallbackSwitch(HeaderClickHandlers headerClickHandlers, int classId) {
        this.$r8$classId = classId;
        this.this$0 = headerClickHandlers;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Id 0 calls the menu handler and id 1 the incognito handler. Id 2 and any other value
        // both fall through to the nst handler.
        switch (this.$r8$classId) {
            case 0:
                this.this$0.getMenuClick().invoke();
                return Unit.INSTANCE;
            case 1:
                this.this$0.getIncognitoClick().invoke();
                return Unit.INSTANCE;
            case 2:
                this.this$0.getNstClick().invoke();
                return Unit.INSTANCE;
            default:
                this.this$0.getNstClick().invoke();
                return Unit.INSTANCE;
        }
    }
}
