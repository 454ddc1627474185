package app.onboarding.phone;

import composable.ComposableLambda;

public abstract class ComposableSingletons {
    public static final ComposableLambda LAMBDA_1;

    static {
        ButtonContent buttonContent = ButtonContent.INSTANCE;
        LAMBDA_1 = new ComposableLambda(buttonContent, 1528095626, false);
        LogoutButtonText logoutButtonText = LogoutButtonText.INSTANCE;
        new ComposableLambda(logoutButtonText, -626470965, false);
    }
}
