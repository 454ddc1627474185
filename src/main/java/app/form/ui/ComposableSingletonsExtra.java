package app.form.ui;

import app.compose.lambda.RestartableLambda;

/**
 * The same pattern as above, here for the two secondary-coloured icons, kinds 2 and 3 of
 * IconContent.
 */
public abstract class ComposableSingletonsExtra {
    public static final RestartableLambda LAMBDA_0;
    public static final RestartableLambda LAMBDA_1;

    static {
        IconContent first = IconContent.CONTENT_2;
        LAMBDA_0 = new RestartableLambda(first, -1198203244, false);
        IconContent second = IconContent.CONTENT_3;
        LAMBDA_1 = new RestartableLambda(second, 340362682, false);
    }
}
