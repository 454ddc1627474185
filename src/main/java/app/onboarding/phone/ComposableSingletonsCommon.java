/*
 * Creates Compose lambda wrappers once at class load, each under its own fixed key. LAMBDA_1 wraps
 * ErrorTextComposable, LAMBDA_2 wraps ResendButtonText, and a third wrapper is made for
 * LogoutButtonTextAlt.
 */
package app.onboarding.phone;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ComposableSingletonsCommon {
    public static final ComposableLambda LAMBDA_1;
    public static final ComposableLambda LAMBDA_2;

    static {
        ErrorTextComposable errorText = ErrorTextComposable.INSTANCE;
        LAMBDA_1 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1891467142, false, errorText);
        ResendButtonText resendButtonText = ResendButtonText.INSTANCE;
        LAMBDA_2 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-608773541, false, resendButtonText);
        LogoutButtonTextAlt logoutButtonText = LogoutButtonTextAlt.INSTANCE;
        androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-399212115, false, logoutButtonText);
    }
}
