package app.emergency3;

// Namespace: app.emergency3
public abstract class ComposableLambdaHolder {
    /**
     * Each holder is created once at class load with its own constant key. bodyLambda and
     * footerLambda wrap the shared EmptySlotContent instances.
     */
    public static final G0.e headerLambda;
    public static final G0.e bodyLambda;
    public static final G0.e footerLambda;

    static {
        SlotLambda header = SlotLambda.HEADER;

        int key = -205580467;

        boolean tracked = false;

        G0.e headerContent = new G0.e(header, key, tracked);

        headerLambda = headerContent;

        EmptySlotContent emptySlot = EmptySlotContent.emptySlot;

        int key2 = 690637153;

        boolean tracked2 = false;

        G0.e bodyContent = new G0.e(emptySlot, key2, tracked2);

        bodyLambda = bodyContent;

        EmptySlotContent spacer = EmptySlotContent.spacer;

        int key3 = 152688933;

        boolean tracked3 = false;

        G0.e footerContent = new G0.e(spacer, key3, tracked3);

        footerLambda = footerContent;
    }
}
