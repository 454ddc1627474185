package app.telderen;

public abstract class NoCoverageComposableHolder {
    /**
     * Built once at class load around HeaderIconBuilder.INSTANCE.
     */
    public static final G0.e composable = new G0.e(HeaderIconBuilder.INSTANCE, -2015540154, false);
}
