/*
 * Holds one shared composable lambda wrapping ButtonIconContent.INSTANCE, built once when the
 * class loads under a fixed key and with tracking off.
 */
package app.ecall.ui;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class CloseIconComposables {
    public static final ComposableLambda composable;

    static {
        ButtonIconContent buttonIconContent = ButtonIconContent.INSTANCE;
        composable = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1938349648, false, buttonIconContent);
    }
}
