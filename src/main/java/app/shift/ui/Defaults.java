/*
 * Holds one composable lambda, built once at class load from the DefaultStyleBlock singleton with
 * tracking turned off.
 */
package app.shift.ui;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class Defaults
{

    public static final ComposableLambda defaultStyle;

    static {
        DefaultStyleBlock block = DefaultStyleBlock.instance;
        defaultStyle = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1557740102, false, block);
    }
}
