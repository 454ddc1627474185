package app.telderen;

public abstract class ButtonComposableHolder {
    /**
     * Built once at class load around ButtonContentLambda.INSTANCE.
     */
    public static final G0.e composable = new G0.e(ButtonContentLambda.INSTANCE, -261546611, false);
}
