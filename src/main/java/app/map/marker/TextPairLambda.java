/*
 * Restarts a composable that renders two strings. Mode 0 calls TextPairContent.content and any
 * other mode calls FormTextPairContent.content. Both receive first and second in that order, plus
 * the saved flags with their low bit set and adjusted by updateChangedFlags.
 */
package app.map.marker;

import app.maps.support.TextPairContent;

import app.ui.form.FormTextPairContent;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class TextPairLambda implements Function2 {
    // Selects which composable this restart lambda calls again.
    public final int mode;
    public final String first;
    public final String second;
    public final int changedFlags;

    /**
     * Parameters come in the order flags, mode, first, second, which differs from the field order.
     */
    public TextPairLambda(int changedFlags, int mode, String first, String second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int i = mode;
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        switch (i) {
            case 0: {
                int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                TextPairContent.content(first, second, composer, updated);
                return Unit.INSTANCE;
            }
            // Catches mode 1 and any other nonzero mode.
            default: {
                int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                FormTextPairContent.content(first, second, composer, updated);
                return Unit.INSTANCE;
            }
        }
    }
}
