package app.ui.compose;

/**
 * These are shared lambda instances created once when the class loads. Each has its own fixed
 * integer.
 */
public abstract class SuccessComposables {
    public static final androidx.compose.runtime.internal.ComposableLambda lambda1 = new androidx.compose.runtime.internal.ComposableLambdaImpl(1903717014, false, SuccessComposablesLambda1.INSTANCE);
    public static final androidx.compose.runtime.internal.ComposableLambda lambda2 = new androidx.compose.runtime.internal.ComposableLambdaImpl(839001002, false, SuccessComposablesLambda2.INSTANCE);
}
