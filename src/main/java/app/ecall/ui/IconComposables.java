/*
 * Holds one shared composable lambda whose body is the 36 by 36 tinted icon case of
 * EcallComposables, made once at class load.
 */
package app.ecall.ui;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class IconComposables {
    public static final ComposableLambda composable;

    static {
        EcallComposables icon = EcallComposables.iconLambda;
        composable = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1424408589, false, icon);
    }
}
