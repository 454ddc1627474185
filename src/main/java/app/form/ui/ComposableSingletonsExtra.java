/*
 * Builds two more shared composable lambda instances at class initialization: LAMBDA_0 draws the
 * kind-2 icon of IconContent and LAMBDA_1 the kind-3 icon, both tinted with the secondary icon
 * color.
 */
package app.form.ui;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ComposableSingletonsExtra {
    public static final ComposableLambda LAMBDA_0;
    public static final ComposableLambda LAMBDA_1;

    static {
        IconContent first = IconContent.CONTENT_2;
        LAMBDA_0 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1198203244, false, first);
        IconContent second = IconContent.CONTENT_3;
        LAMBDA_1 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(340362682, false, second);
    }
}
