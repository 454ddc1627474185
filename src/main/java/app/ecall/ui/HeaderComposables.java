package app.ecall.ui;

import lambda.ComposableLambda;

/**
 * Shared lambda wrapping CardHeaderContent, created once when the class loads.
 */
public abstract class HeaderComposables {
    public static final ComposableLambda composable;

    static {
        CardHeaderContent header = CardHeaderContent.INSTANCE;
        composable = new ComposableLambda(header, 972462916, false);
    }
}
