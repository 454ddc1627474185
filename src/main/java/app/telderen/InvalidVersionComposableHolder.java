package app.telderen;

public abstract class InvalidVersionComposableHolder {
    /**
     * Built once at class load around DetectionProcessor.INSTANCE.
     */
    public static final androidx.compose.runtime.internal.ComposableLambda composable = new androidx.compose.runtime.internal.ComposableLambdaImpl(-730796502, false, DetectionProcessor.INSTANCE);
}
