/*
 * Creates Compose lambda wrappers once at class load. LAMBDA_1 wraps the ButtonContent singleton
 * under a fixed key, and a second wrapper is made for LogoutButtonText.
 */
package app.onboarding.phone;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ComposableSingletons {
    public static final ComposableLambda LAMBDA_1;

    static {
        ButtonContent buttonContent = ButtonContent.INSTANCE;
        LAMBDA_1 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1528095626, false, buttonContent);
        LogoutButtonText logoutButtonText = LogoutButtonText.INSTANCE;
        androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-626470965, false, logoutButtonText);
    }
}
