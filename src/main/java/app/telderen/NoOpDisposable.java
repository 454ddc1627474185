package app.telderen;

/**
 * dispose() does nothing, so calling it again or never has no effect.
 */
public final class NoOpDisposable implements y0.F_2 {
    public final void dispose() {
    }
}
