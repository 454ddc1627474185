/*
 * Replays FormPagesKt.renderPageHeader with the page number, localization manager, color set,
 * fraction and page captured at construction, plus the composer passed to invoke. The value of
 * invoke's flag argument is dropped, and the stored changed word with its lowest bit set is used
 * instead.
 */
package app.form.ui;

import com.miridex.common.localization.LocalizationManager;
import com.miridex.common.model.ColorSet;
import com.miridex.common.model.FormSpecPage;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

final public class FormSpecPreview implements Function2 {
    final public FormSpecPage page;

    public final ColorSet colorSet;

    final public LocalizationManager manager;

    final public float fraction;

    public final int changed;

    final public int pageNumber;

    @Override
    final public java.lang.Object invoke(java.lang.Object composerArg, java.lang.Object flagsArg) {
        Composer you = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        {
            // Arguments are read into locals and passed in constructor order, which differs from
            // the field declaration order above.
            int number = this.pageNumber;
            LocalizationManager foo = this.manager;
            ColorSet pageColors = this.colorSet;
            float pageFraction = this.fraction;
            FormSpecPage formPage = this.page;
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            {
                FormPagesKt.renderPageHeader(number, foo, pageColors, pageFraction, formPage, you, flags);
            }
            return Unit.INSTANCE;
        }
    }

    public FormSpecPreview(int number, LocalizationManager localizationManager, ColorSet colorSet, float f, FormSpecPage formSpecPage, int i) {
        pageNumber = number;
        manager = localizationManager;
        this.colorSet = colorSet;
        fraction = f;
        page = formSpecPage;
        // Holds the caller's changed flags as given; the low bit is only added in invoke.
        changed = i;
    }
}
