package app.telderen;

public abstract class IconContentHolder {
    /**
     * Built once at class load around IconContentLambda.INFO.
     */
    public static final G0.e composable = new G0.e(IconContentLambda.INFO, 1425139444, false);
}
