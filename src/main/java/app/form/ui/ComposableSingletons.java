/*
 * Wraps shared composable blocks that take no arguments in composable lambda instances once, when
 * the class is initialized, so every reader of the static fields gets the same object.
 */
package app.form.ui;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ComposableSingletons {
    public static final ComposableLambda LAMBDA_0;
    public static final ComposableLambda LAMBDA_1;
    public static final ComposableLambda LAMBDA_2;

    static {
        IconContent first = IconContent.CONTENT_0;
        // LAMBDA_0 draws the kind-0 icon, while LAMBDA_1 and LAMBDA_2 wrap the AddButtonLabel and
        // CancelButtonLabel singletons under fixed keys.
        LAMBDA_0 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1288322226, false, first);
        AddButtonLabel addLabel = AddButtonLabel.INSTANCE;
        LAMBDA_1 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(907603969, false, addLabel);
        CancelButtonLabel cancelLabel = CancelButtonLabel.INSTANCE;
        LAMBDA_2 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1678262304, false, cancelLabel);
        IconContent preview = IconContent.CONTENT_1;
        androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1171111383, false, preview);
    }
}
