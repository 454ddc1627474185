/*
 * Holds one shared composable lambda whose body is the close-icon case of EcallComposables,
 * created once in the static initializer under a fixed key.
 */
package app.ecall.ui;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class CloseCardComposables {
    public static final ComposableLambda composable;

    static {
        EcallComposables closeLambda = EcallComposables.closeLambda;
        composable = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(251053069, false, closeLambda);
    }
}
