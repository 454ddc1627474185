package app.ui.compose;

/**
 * These are shared lambda instances created once when the class loads. Each has its own fixed
 * integer.
 */
public abstract class SuccessComposables {
    public static final androidx.compose.runtime.internal.ComposableLambda lambda1 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1903717014, false, SuccessComposablesLambda1.INSTANCE);
    public static final androidx.compose.runtime.internal.ComposableLambda lambda2 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(839001002, false, SuccessComposablesLambda2.INSTANCE);
}
