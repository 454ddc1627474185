/*
 * Creates two ComposableLambda instances when the class is initialized, wrapping
 * SlotLambda.CONTENT and SlotLambda.FOOTER, and keeps them as contentLambda and footerLambda. Each
 * uses its own fixed key with tracking off, so callers share one object per slot.
 */
package app.emergency3;

// Namespace: app.emergency3
public abstract class EmergencyLambdas {
    public static final androidx.compose.runtime.internal.ComposableLambda contentLambda;
    public static final androidx.compose.runtime.internal.ComposableLambda footerLambda;

    static {
        SlotLambda content = SlotLambda.CONTENT;

        int key = -1870982925;

        boolean tracked = false;

        androidx.compose.runtime.internal.ComposableLambda contentContent = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(key, tracked, content);

        contentLambda = contentContent;

        SlotLambda footer = SlotLambda.FOOTER;

        int key2 = -1149847908;

        boolean tracked2 = false;

        androidx.compose.runtime.internal.ComposableLambda footerContent = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(key2, tracked2, footer);

        footerLambda = footerContent;
    }
}
