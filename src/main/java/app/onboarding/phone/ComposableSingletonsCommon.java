package app.onboarding.phone;

import composable.ComposableLambda;

public abstract class ComposableSingletonsCommon {
    public static final ComposableLambda LAMBDA_1;
    public static final ComposableLambda LAMBDA_2;

    static {
        ErrorTextComposable errorText = ErrorTextComposable.INSTANCE;
        LAMBDA_1 = new ComposableLambda(errorText, -1891467142, false);
        ResendButtonText resendButtonText = ResendButtonText.INSTANCE;
        LAMBDA_2 = new ComposableLambda(resendButtonText, -608773541, false);
        LogoutButtonTextAlt logoutButtonText = LogoutButtonTextAlt.INSTANCE;
        new ComposableLambda(logoutButtonText, -399212115, false);
    }
}
