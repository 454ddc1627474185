/*
 * Holds two shared composable lambda instances, one wrapping NavigationHolder.DIALOG and one
 * wrapping NavigationHolder.BANNER, each created once when the class is loaded.
 */
package app.telderen;

public abstract class CrashComposableHolder {
    public static final androidx.compose.runtime.internal.ComposableLambda dialogContent = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1186890372, false, NavigationHolder.DIALOG);
    public static final androidx.compose.runtime.internal.ComposableLambda bannerContent = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(2077303795, false, NavigationHolder.BANNER);
}
