package app.ui.compose;

/**
 * These are shared lambda instances created once when the class loads. Each G0.e gets its own
 * fixed integer.
 */
public abstract class TripleTapComposables {
    public static final G0.e lambda1 = new G0.e(TripleTapComposablesLambda1.INSTANCE, -265629839, false);
    public static final G0.e lambda2 = new G0.e(TripleTapComposablesLambda2.INSTANCE, 1816373933, false);
}
