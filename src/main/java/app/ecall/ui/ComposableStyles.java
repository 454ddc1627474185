/*
 * Builds shared composable lambda instances once, when the class is first initialized. Each
 * instance pairs a fixed integer key with a singleton content object.
 */
package app.ecall.ui;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ComposableStyles {
    public static final ComposableLambda primaryButtonStyle;
    public static final ComposableLambda secondaryButtonStyle;

    static {
        ButtonTextContent buttonTextContent = ButtonTextContent.INSTANCE;
        // The second argument is Compose's tracked flag; false creates an untracked instance. Both
        // style fields share one instance per class for the whole process.
        primaryButtonStyle = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(2132433745, false, buttonTextContent);

        TextButtonContent textButtonContent = TextButtonContent.INSTANCE;
        secondaryButtonStyle = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1384794268, false, textButtonContent);

        EcallComposables ecallComposables = EcallComposables.screenLambda;
        ComposableLambda composableLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-676577354, false, ecallComposables);
    }
}
