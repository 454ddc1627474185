package app.ui.compose;

/**
 * These are shared lambda instances created once when the class loads. Each androidx.compose.runtime.internal.ComposableLambda gets its own
 * fixed integer.
 */
public abstract class TripleTapComposables {
    public static final androidx.compose.runtime.internal.ComposableLambda lambda1 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-265629839, false, TripleTapComposablesLambda1.INSTANCE);
    public static final androidx.compose.runtime.internal.ComposableLambda lambda2 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1816373933, false, TripleTapComposablesLambda2.INSTANCE);
}
