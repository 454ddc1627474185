/*
 * Holds one shared composable lambda whose body is the size-reporting icon case of
 * EcallComposables, created once at class load under a fixed key.
 */
package app.ecall.ui;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class EmptyListComposables {
    public static final ComposableLambda composable;

    static {
        EcallComposables infoCard = EcallComposables.infoCardLambda;
        composable = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1435810493, false, infoCard);
    }
}
