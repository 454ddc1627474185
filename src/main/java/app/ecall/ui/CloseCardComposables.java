package app.ecall.ui;

import lambda.ComposableLambda;

/**
 * Shared lambda for EcallComposables kind 1, the fixed-colour close icon.
 */
public abstract class CloseCardComposables {
    public static final ComposableLambda composable;

    static {
        EcallComposables closeLambda = EcallComposables.closeLambda;
        composable = new ComposableLambda(closeLambda, 251053069, false);
    }
}
