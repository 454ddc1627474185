/*
 * Holds one shared composable lambda wrapping HeaderIconBuilder.INSTANCE, created once at class
 * load.
 */
package app.telderen;

public abstract class NoCoverageComposableHolder {
    public static final androidx.compose.runtime.internal.ComposableLambda composable = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-2015540154, false, HeaderIconBuilder.INSTANCE);
}
