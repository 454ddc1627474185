package app.ui.compose;

/**
 * This is a shared lambda instance created once when the class loads, with a fixed integer.
 */
public abstract class PreviewComposables {
    public static final G0.e lambda1 = new G0.e(PreviewComposablesLambda1.INSTANCE, -1410270852, false);
}
