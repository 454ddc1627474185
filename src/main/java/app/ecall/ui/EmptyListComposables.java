package app.ecall.ui;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Shared lambda for EcallComposables kind 2, the clickable info icon.
 */
public abstract class EmptyListComposables {
    public static final ComposableLambda composable;

    static {
        EcallComposables infoCard = EcallComposables.infoCardLambda;
        composable = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1435810493, false, infoCard);
    }
}
