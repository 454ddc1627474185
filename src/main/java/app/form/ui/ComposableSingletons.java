package app.form.ui;

import app.compose.lambda.RestartableLambda;

/**
 * Restartable wrappers are built once at class load, each with its own fixed key, so the same
 * lambda instances are reused on every composition.
 */
public abstract class ComposableSingletons {
    public static final RestartableLambda LAMBDA_0;
    public static final RestartableLambda LAMBDA_1;
    public static final RestartableLambda LAMBDA_2;

    static {
        IconContent first = IconContent.CONTENT_0;
        LAMBDA_0 = new RestartableLambda(first, 1288322226, false);
        AddButtonLabel addLabel = AddButtonLabel.INSTANCE;
        LAMBDA_1 = new RestartableLambda(addLabel, 907603969, false);
        CancelButtonLabel cancelLabel = CancelButtonLabel.INSTANCE;
        LAMBDA_2 = new RestartableLambda(cancelLabel, -1678262304, false);
        IconContent preview = IconContent.CONTENT_1;
        new RestartableLambda(preview, 1171111383, false);
    }
}
