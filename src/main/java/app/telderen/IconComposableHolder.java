package app.telderen;

public abstract class IconComposableHolder {
    /**
     * Built once at class load around IconContentLambda.ICON.
     */
    public static final androidx.compose.runtime.internal.ComposableLambda composable = new androidx.compose.runtime.internal.ComposableLambdaImpl(986338088, false, IconContentLambda.ICON);
}
