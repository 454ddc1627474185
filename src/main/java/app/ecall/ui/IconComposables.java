package app.ecall.ui;

import lambda.ComposableLambda;

/**
 * Shared lambda for EcallComposables kind 0, the tinted icon.
 */
public abstract class IconComposables {
    public static final ComposableLambda composable;

    static {
        EcallComposables icon = EcallComposables.iconLambda;
        composable = new ComposableLambda(icon, 1424408589, false);
    }
}
