package app.telderen;

public abstract class InvalidVersionComposableHolder {
    /**
     * Built once at class load around DetectionProcessor.INSTANCE.
     */
    public static final G0.e composable = new G0.e(DetectionProcessor.INSTANCE, -730796502, false);
}
