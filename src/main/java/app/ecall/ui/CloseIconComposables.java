package app.ecall.ui;

import lambda.ComposableLambda;

/**
 * Built once when the class loads; every caller shares this one lambda.
 */
public abstract class CloseIconComposables {
    public static final ComposableLambda composable;

    static {
        ButtonIconContent buttonIconContent = ButtonIconContent.INSTANCE;
        composable = new ComposableLambda(buttonIconContent, 1938349648, false);
    }
}
