package app.emergency3;

// Namespace: app.emergency3
public abstract class EmergencyLambdas {
    /**
     * Built once when the class loads; every caller shares these two instances, each with its own
     * fixed key.
     */
    public static final G0.e contentLambda;
    public static final G0.e footerLambda;

    static {
        SlotLambda content = SlotLambda.CONTENT;

        int key = -1870982925;

        boolean tracked = false;

        G0.e contentContent = new G0.e(content, key, tracked);

        contentLambda = contentContent;

        SlotLambda footer = SlotLambda.FOOTER;

        int key2 = -1149847908;

        boolean tracked2 = false;

        G0.e footerContent = new G0.e(footer, key2, tracked2);

        footerLambda = footerContent;
    }
}
