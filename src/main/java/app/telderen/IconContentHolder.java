/*
 * Holds one shared composable lambda wrapping IconContentLambda.INFO, which delegates to A2_2.a.
 */
package app.telderen;

public abstract class IconContentHolder {
    public static final androidx.compose.runtime.internal.ComposableLambda composable = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1425139444, false, IconContentLambda.INFO);
}
