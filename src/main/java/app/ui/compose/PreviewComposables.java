/*
 * Holds one shared composable lambda, which is built once when the class loads and wraps
 * PreviewComposablesLambda1.
 */
package app.ui.compose;

public abstract class PreviewComposables {
    public static final androidx.compose.runtime.internal.ComposableLambda lambda1 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1410270852, false, PreviewComposablesLambda1.INSTANCE);
}
