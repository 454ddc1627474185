/*
 * A Compose DisposableEffect result that holds an int position; dispose only reads that position
 * and has no other effect.
 */
package app.onboarding.phone;

import androidx.compose.runtime.DisposableEffectResult;

public final class PositionDisposable implements DisposableEffectResult {
    public final int position;

    public PositionDisposable(int position) {
        this.position = position;
    }

    private final void noopFirst() {
    }

    private final void noopSecond() {
    }

    @Override
    public final void dispose() {
        int value = this.position;
    }
}
