package app.ecall.ui;

import app.runtime.internal.ComposableLambdaHolder;

/**
 * Both styles are built once when the class loads and are shared by every caller.
 */
public abstract class ComposableStyles {
    public static final ComposableLambdaHolder primaryButtonStyle;
    public static final ComposableLambdaHolder secondaryButtonStyle;

    static {
        ButtonTextContent buttonTextContent = ButtonTextContent.INSTANCE;
        primaryButtonStyle = new ComposableLambdaHolder(buttonTextContent, 2132433745, false);

        TextButtonContent textButtonContent = TextButtonContent.INSTANCE;
        secondaryButtonStyle = new ComposableLambdaHolder(textButtonContent, -1384794268, false);

        EcallComposables ecallComposables = EcallComposables.screenLambda;
        ComposableLambdaHolder composableLambda = new ComposableLambdaHolder(ecallComposables, -676577354, false);
    }
}
