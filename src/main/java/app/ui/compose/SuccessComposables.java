package app.ui.compose;

/**
 * These are shared lambda instances created once when the class loads. Each has its own fixed
 * integer.
 */
public abstract class SuccessComposables {
    public static final G0.e lambda1 = new G0.e(SuccessComposablesLambda1.INSTANCE, 1903717014, false);
    public static final G0.e lambda2 = new G0.e(SuccessComposablesLambda2.INSTANCE, 839001002, false);
}
