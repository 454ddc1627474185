/*
 * Holds one shared composable lambda instance that wraps ButtonContentLambda.INSTANCE for reuse as
 * static content.
 */
package app.telderen;

public abstract class ButtonComposableHolder {
    public static final androidx.compose.runtime.internal.ComposableLambda composable = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-261546611, false, ButtonContentLambda.INSTANCE);
}
