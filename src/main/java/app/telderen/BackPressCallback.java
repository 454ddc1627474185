/*
 * Back-press callback that starts enabled or disabled according to the constructor's boolean,
 * which is passed straight to OnBackPressedCallback, and that records an integer type.
 */
package app.telderen;

public final class BackPressCallback extends androidx.activity.OnBackPressedCallback {
    public final int type;

    public BackPressCallback(int i, boolean z) {
        super(z);
        this.type = i;
    }

    private final void dismissDialog() {
    }

    private final void cancelAlert() {
    }

    private final void resetState() {
    }

    // Back presses are consumed without any further action.
    public final void handleOnBackPressed() {
        int type = this.type;
    }
}
