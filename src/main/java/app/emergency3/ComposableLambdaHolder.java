/*
 * Builds three ComposableLambda instances once, when the class is initialized, and keeps them in
 * static finals. headerLambda wraps SlotLambda.HEADER, bodyLambda wraps EmptySlotContent.emptySlot
 * and footerLambda wraps EmptySlotContent.spacer. Each uses its own fixed key with tracking off.
 */
package app.emergency3;

// Namespace: app.emergency3
public abstract class ComposableLambdaHolder {
    public static final androidx.compose.runtime.internal.ComposableLambda headerLambda;
    public static final androidx.compose.runtime.internal.ComposableLambda bodyLambda;
    public static final androidx.compose.runtime.internal.ComposableLambda footerLambda;

    static {
        SlotLambda header = SlotLambda.HEADER;

        int key = -205580467;

        boolean tracked = false;

        androidx.compose.runtime.internal.ComposableLambda headerContent = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(key, tracked, header);

        headerLambda = headerContent;

        EmptySlotContent emptySlot = EmptySlotContent.emptySlot;

        int key2 = 690637153;

        boolean tracked2 = false;

        androidx.compose.runtime.internal.ComposableLambda bodyContent = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(key2, tracked2, emptySlot);

        bodyLambda = bodyContent;

        EmptySlotContent spacer = EmptySlotContent.spacer;

        int key3 = 152688933;

        boolean tracked3 = false;

        // spacer draws a Surface whose content is bodyLambda, so footerLambda nests the emptySlot
        // list inside that Surface. bodyLambda is already assigned at this point, and spacer reads
        // it only when it is invoked.
        androidx.compose.runtime.internal.ComposableLambda footerContent = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(key3, tracked3, spacer);

        footerLambda = footerContent;
    }
}
