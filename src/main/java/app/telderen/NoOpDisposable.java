/*
 * Disposal result for a DisposableEffect whose cleanup does nothing when the effect leaves
 * composition.
 */
package app.telderen;

public final class NoOpDisposable implements androidx.compose.runtime.DisposableEffectResult {
    public final void dispose() {
    }
}
