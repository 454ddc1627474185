/*
 * Holds one shared composable lambda wrapping CardHeaderContent.INSTANCE, built once when the
 * class loads under a fixed key.
 */
package app.ecall.ui;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class HeaderComposables {
    public static final ComposableLambda composable;

    static {
        CardHeaderContent header = CardHeaderContent.INSTANCE;
        composable = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(972462916, false, header);
    }
}
