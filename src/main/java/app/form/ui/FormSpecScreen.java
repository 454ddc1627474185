/*
 * Stores every argument of FormPagesKt.renderFormPage and replays that call when invoked with a
 * composer. The stored arguments run from the page number and localization manager through the
 * page content block, the primary and secondary actions, and three field change callbacks. Two
 * separate changed flag words are kept, one for each flag parameter renderFormPage takes.
 */
package app.form.ui;

import com.miridex.common.localization.LocalizationManager;
import com.miridex.common.model.ColorSet;
import com.miridex.common.model.FormSpecPage;

import java.util.List;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Re-runs renderFormPage with every argument captured at construction. The flag argument of
 * invoke is only checked for null.
 */
final public class FormSpecScreen implements Function2 {
    final public FormSpecPage page;

    final public ColorSet colorSet;

    final public LocalizationManager manager;

    final public java.lang.Object attachments;

    final public float fraction;

    /**
     * Filled from the constructor's second Function0, while onPrimaryAction takes the first;
     * renderFormPage also gets primary before secondary.
     */
    final public Function0 onSecondaryAction;

    final public Function0 onPrimaryAction;

    final public Function1 onPlateChanged;

    final public Function1 onVinChanged;

    final public Function1 onVehicleTypeChanged;

    /**
     * Set from the constructor's second boolean; renderFormPage receives isFirstPage before it.
     */
    final public boolean isLastPage;

    final public boolean isFirstPage;

    /**
     * The composable page content block, forwarded unchanged to renderFormPage right after the
     * attachments.
     */
    final public Function2 content;

    public final int changed;

    final public int pageNumber;

    public final int changed2;

    @Override
    final public java.lang.Object invoke(java.lang.Object composerArg, java.lang.Object flagsArg) {
        Composer you = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        {
            int number = this.pageNumber;
            LocalizationManager foo = this.manager;
            boolean firstPage = this.isFirstPage;
            boolean bar = this.isLastPage;
            ColorSet baz = this.colorSet;
            float foo1 = this.fraction;
            FormSpecPage formPage = this.page;
            java.lang.Object pageAttachments = this.attachments;
            Function2 pageContent = this.content;
            Function0 primaryAction = this.onPrimaryAction;
            Function0 secondaryAction = this.onSecondaryAction;
            Function1 baz1 = this.onPlateChanged;
            Function1 foo2 = this.onVinChanged;
            Function1 bar1 = this.onVehicleTypeChanged;
            // Only the first flag word gets its lowest bit set before updateChangedFlags, and the
            // second is converted as stored. For example, a stored changed of 6 becomes 7 before
            // conversion, while a changed2 of 6 stays 6.
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            int flags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed2);
            // The argument order here follows renderFormPage, not the field or constructor
            // order. Attachments is held as Object, but the constructor only accepts a List, so
            // the cast holds.
            FormPagesKt.renderFormPage(number, foo, firstPage, bar, baz, foo1, formPage, (List) pageAttachments, pageContent, primaryAction, secondaryAction, baz1, foo2, bar1, you, flags, flags2);
            // Returns Unit whatever renderFormPage does; an exception thrown by it propagates to
            // the caller of invoke.
            return Unit.INSTANCE;
        }
    }

    /**
     * Both flag words are stored as given. The three Function1 callbacks are, in order, plate, VIN
     * and vehicle type.
     */
    public FormSpecScreen(int number, LocalizationManager localizationManager, boolean z, boolean z2, ColorSet colorSet, float f, FormSpecPage formSpecPage, List list, Function2 composableFunction3, Function0 function0, Function0 function02, Function1 function1, Function1 function12, Function1 function13, int i, int i2) {
        pageNumber = number;
        manager = localizationManager;
        isFirstPage = z;
        isLastPage = z2;
        this.colorSet = colorSet;
        fraction = f;
        page = formSpecPage;
        attachments = list;
        content = composableFunction3;
        onPrimaryAction = function0;
        onSecondaryAction = function02;
        onPlateChanged = function1;
        onVinChanged = function12;
        onVehicleTypeChanged = function13;
        changed = i;
        changed2 = i2;
    }
}
