package app.telderen;

public abstract class ButtonComposableHolder {
    /**
     * Built once at class load around ButtonContentLambda.INSTANCE.
     */
    public static final androidx.compose.runtime.internal.ComposableLambda composable = new androidx.compose.runtime.internal.ComposableLambdaImpl(-261546611, false, ButtonContentLambda.INSTANCE);
}
