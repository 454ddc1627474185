/*
 * Two composable bodies in one class, chosen by the variant fixed at construction and shared as
 * emptySlot (0) and spacer (1). Variant 0 shows a LazyColumn whose builder is a
 * DispatchLambda2(8), created once and then remembered. Any other variant draws a Surface, 50 wide
 * with corner radius 8, in the theme background. Its content is ComposableLambdaHolder.bodyLambda,
 * which itself wraps emptySlot. Both variants skip their body when the composer reports nothing to
 * redraw.
 */
package app.emergency3;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.ecall.ui.DispatchLambda2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Namespace: app.emergency3
public final class EmptySlotContent implements Function2 {
    public static final EmptySlotContent emptySlot = new EmptySlotContent(0);

    public static final EmptySlotContent spacer = new EmptySlotContent(1);

    /**
     * 0 selects the list branch; every other value, not only 1, selects the Surface branch.
     */
    public final int variant;

    public EmptySlotContent(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) o1;
                int flags = ((Number) o2).intValue();

                if ((flags & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    composerImpl.Y(-2117859299);

                    Object obj = composerImpl.rememberedValue();

                    // DispatchLambda2(8) is created only when the remembered value is androidx.compose.runtime.Composer.Companion.getEmpty(),
                    // and is reused on later passes.
                    if (obj == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        obj = new DispatchLambda2(8);
                        composerImpl.updateRememberedValue(obj);
                    }

                    Function1 lambda = (Function1) obj;
                    composerImpl.q(false);

                    // The builder is the same remembered object on every pass, so LazyColumn
                    // receives a stable argument.
                    androidx.compose.foundation.lazy.LazyDslKt.LazyColumn(null, null, null, false, null, null, null,
                            false, lambda, composerImpl, 100663296, 0xFF);

                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;

            default:
                // The default branch reuses the composer and flags variables declared under case
                // 0, since both share the switch block's scope.
                composer = (Composer) o1;
                flags = ((Number) o2).intValue();

                if ((flags & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    // This value is the Surface width given to SizeKt.width.
                    int paddingPx = 50;
                    androidx.compose.ui.Modifier modifier = SizeKt.width(androidx.compose.ui.Modifier.Companion, paddingPx);
                    int radiusPx = 8;
                    androidx.compose.foundation.shape.RoundedCornerShape shape = androidx.compose.foundation.shape.RoundedCornerShapeKt.RoundedCornerShape(radiusPx);
                    androidx.compose.runtime.CompositionLocal colorsKey = androidx.compose.material.ColorsKt.getLocalColors();
                    androidx.compose.material.Colors contentColor = (androidx.compose.material.Colors) ((ComposerImpl) composer).consume(colorsKey);
                    long contentColorValue = contentColor.getBackground();
                    float elevation = 0.0F;
                    // bodyLambda wraps emptySlot, so for spacer the chain runs Surface, then
                    // bodyLambda, then variant 0, then its LazyColumn.
                    androidx.compose.runtime.internal.ComposableLambda lambda = ComposableLambdaHolder.bodyLambda;
                    int flagsFinal = 1572870;

                    androidx.compose.material.SurfaceKt.Surface(modifier, shape, contentColorValue, 0L, null, elevation,
                            lambda, composer, flagsFinal, 56);

                    // Both the drawn and the skipped path return Unit.
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
        }
    }
}
