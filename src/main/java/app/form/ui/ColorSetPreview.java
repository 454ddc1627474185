/*
 * Calls FormPagesKt.renderBarGradient again with the color set and fraction captured at
 * construction, the composer handed to invoke, and the stored changed word with its lowest bit
 * set.
 */
package app.form.ui;

import com.miridex.common.model.ColorSet;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

final public class ColorSetPreview implements Function2 {
    final public float fraction;

    final public ColorSet set;

    public final int changed;

    @Override
    final public java.lang.Object invoke(java.lang.Object composerArg, java.lang.Object flagsArg) {
        Composer foo = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        {
            ColorSet foo1 = this.set;
            // Set and fraction are passed in that order, matching the constructor rather than the
            // field declaration order.
            float setFraction = this.fraction;
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            FormPagesKt.renderBarGradient(foo1, setFraction, foo, flags);
        }
        return Unit.INSTANCE;
    }

    public ColorSetPreview(ColorSet it, float f, int i) {
        set = it;
        fraction = f;
        changed = i;
    }
}
