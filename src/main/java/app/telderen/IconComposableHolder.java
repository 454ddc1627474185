/*
 * Holds one shared composable lambda wrapping IconContentLambda.ICON, which draws the white-tinted
 * image.
 */
package app.telderen;

public abstract class IconComposableHolder {
    public static final androidx.compose.runtime.internal.ComposableLambda composable = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(986338088, false, IconContentLambda.ICON);
}
