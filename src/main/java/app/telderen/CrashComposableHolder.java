package app.telderen;

public abstract class CrashComposableHolder {
    /**
     * Both are built once at class load, each around its own NavigationHolder entry.
     */
    public static final androidx.compose.runtime.internal.ComposableLambda dialogContent = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1186890372, false, NavigationHolder.DIALOG);
    public static final androidx.compose.runtime.internal.ComposableLambda bannerContent = new androidx.compose.runtime.internal.ComposableLambdaImpl(2077303795, false, NavigationHolder.BANNER);
}
