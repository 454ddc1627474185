package app.telderen;

public abstract class CrashComposableHolder {
    /**
     * Both are built once at class load, each around its own NavigationHolder entry.
     */
    public static final G0.e dialogContent = new G0.e(NavigationHolder.DIALOG, -1186890372, false);
    public static final G0.e bannerContent = new G0.e(NavigationHolder.BANNER, 2077303795, false);
}
