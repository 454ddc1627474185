/*
 * Holds one shared composable lambda wrapping DetectionProcessor.INSTANCE, created once at class
 * load.
 */
package app.telderen;

public abstract class InvalidVersionComposableHolder {
    public static final androidx.compose.runtime.internal.ComposableLambda composable = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-730796502, false, DetectionProcessor.INSTANCE);
}
