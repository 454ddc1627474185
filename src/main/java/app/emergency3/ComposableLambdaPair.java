/*
 * Creates two ComposableLambda instances when the class is initialized, one wrapping
 * TitleContent.INSTANCE and one wrapping IconContent.INSTANCE, and exposes them as titleLambda and
 * iconLambda. Each has a fixed key and tracking turned off, so every reader gets the same object.
 */
package app.emergency3;

// Namespace: app.emergency3
public abstract class ComposableLambdaPair {
    public static final androidx.compose.runtime.internal.ComposableLambda titleLambda;

    public static final androidx.compose.runtime.internal.ComposableLambda iconLambda;

    static {
        TitleContent slotLambda = TitleContent.INSTANCE;

        int key = -827483507;

        boolean tracked = false;

        androidx.compose.runtime.internal.ComposableLambda titleContent = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(key, tracked, slotLambda);

        titleLambda = titleContent;

        IconContent slotLambda2 = IconContent.INSTANCE;

        int key2 = 594200566;

        boolean tracked2 = false;

        androidx.compose.runtime.internal.ComposableLambda iconContent = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(key2, tracked2, slotLambda2);

        iconLambda = iconContent;
    }
}
