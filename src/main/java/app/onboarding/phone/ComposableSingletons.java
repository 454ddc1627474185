package app.onboarding.phone;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ComposableSingletons {
    public static final ComposableLambda LAMBDA_1;

    static {
        ButtonContent buttonContent = ButtonContent.INSTANCE;
        LAMBDA_1 = new androidx.compose.runtime.internal.ComposableLambdaImpl(1528095626, false, buttonContent);
        LogoutButtonText logoutButtonText = LogoutButtonText.INSTANCE;
        new androidx.compose.runtime.internal.ComposableLambdaImpl(-626470965, false, logoutButtonText);
    }
}
