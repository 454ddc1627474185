package app.emergency3;

// Namespace: app.emergency3
public abstract class ComposableLambdaPair {
    /**
     * Both holders are created once at class load around the shared TitleContent and IconContent
     * instances, each with a constant key.
     */
    public static final G0.e titleLambda;

    public static final G0.e iconLambda;

    static {
        TitleContent slotLambda = TitleContent.INSTANCE;

        int key = -827483507;

        boolean tracked = false;

        G0.e titleContent = new G0.e(slotLambda, key, tracked);

        titleLambda = titleContent;

        IconContent slotLambda2 = IconContent.INSTANCE;

        int key2 = 594200566;

        boolean tracked2 = false;

        G0.e iconContent = new G0.e(slotLambda2, key2, tracked2);

        iconLambda = iconContent;
    }
}
