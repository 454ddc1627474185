package app.telderen;

public abstract class IconComposableHolder {
    /**
     * Built once at class load around IconContentLambda.ICON.
     */
    public static final G0.e composable = new G0.e(IconContentLambda.ICON, 986338088, false);
}
