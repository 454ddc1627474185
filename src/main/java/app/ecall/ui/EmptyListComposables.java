package app.ecall.ui;

import lambda.ComposableLambda;

/**
 * Shared lambda for EcallComposables kind 2, the clickable info icon.
 */
public abstract class EmptyListComposables {
    public static final ComposableLambda composable;

    static {
        EcallComposables infoCard = EcallComposables.infoCardLambda;
        composable = new ComposableLambda(infoCard, -1435810493, false);
    }
}
