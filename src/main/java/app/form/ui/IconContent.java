/*
 * Provides four shared composable blocks selected by kind. Kinds 0, 2 and 3 each draw one icon
 * from a drawable resource, tinted with a color read from LocalContent. Kind 1 renders a sample
 * form page with the companion colors, FormPagesKt.samplePage, no items and remembered placeholder
 * callbacks. The public constants are the only instances built here, one per kind, and
 * ComposableSingletons and ComposableSingletonsExtra wrap them. Every branch tests the composer's
 * skipping state first and returns Unit either way.
 */
package app.form.ui;

import app.car.ValueSupplier;

import app.pin.IconImage;

import app.common.PinIconPainter;

import android.graphics.PorterDuffColorFilter;
import android.os.Build;

import com.miridex.common.model.ColorSet;
import com.miridex.common.model.FormSpecPage;
import com.miridex.common.ui.theming.BrandColorsKt;

import app.collections.EmptyItems;
import app.events.IndexedCallback;
import app.graphics.BlendTint;
import app.graphics.ColorFactory;
import app.graphics.NativeFilters;
import kotlin.Unit;
import app.painter.ImagePainter;

import app.theme.ContentColor;
import app.theme.LocalContent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

final public class IconContent implements Function2 {
    public static final IconContent CONTENT_0 = new IconContent(0);
    public static final IconContent CONTENT_1 = new IconContent(1);
    public static final IconContent CONTENT_2 = new IconContent(2);
    public static final IconContent CONTENT_3 = new IconContent(3);

    /**
     * 0, 1 and 2 pick their own branch of invoke; any other value draws the kind-3 icon.
     */
    public final int kind;

    @Override
    final public java.lang.Object invoke(java.lang.Object composerArg, java.lang.Object flagsArg) {
        Composer it = (Composer) composerArg;
        int you = ((java.lang.Number) flagsArg).intValue();
        {
            switch (kind) {
                case 0:
                    // Flags of 6 mask to 2 and can skip, while 7 masks to 3 and always draws.
                    if ((you & 3) == 2 && ((Composer) it).getSkipping()) {
                        ((Composer) it).skipToGroupEnd();
                    } else {
                        // The painter comes from a fixed drawable resource, and the tint color
                        // comes from the current ContentColor's iconColor, so the icon follows the
                        // theme in effect at this point.
                        ImagePainter foo = PinIconPainter.painter(2131165364, it, 6);
                        // On the older path the long color is converted by ColorFactory.toArgb,
                        // since PorterDuffColorFilter takes an int color.
                        long bar = ((ContentColor) ((Composer) it).consume(LocalContent.current)).iconColor();
                        // API 29+ builds the tint natively, older versions use a PorterDuff filter
                        IconImage.Icon(foo, "", null, null, null, 0.0f, new BlendTint(bar, 5, Build.VERSION.SDK_INT >= 29 ? NativeFilters.INSTANCE.create(bar, 5) : new PorterDuffColorFilter(ColorFactory.toArgb(bar), ColorFactory.toPorterDuffMode(5))), it, 48, 60);
                    }
                    return Unit.INSTANCE;
                case 1:
                    if ((you & 3) == 2 && ((Composer) it).getSkipping()) {
                        ((Composer) it).skipToGroupEnd();
                    } else {
                        // The sample uses the companion palette and the shared samplePage, with
                        // EmptyItems as the page's list.
                        ColorSet foo1 = BrandColorsKt.getCompanionColors();
                        FormSpecPage bar1 = FormPagesKt.samplePage;
                        EmptyItems baz = EmptyItems.INSTANCE;
                        ((Composer) it).startReplaceGroup(-311268146);
                        java.lang.Object bar2 = ((Composer) it).rememberedValue();
                        // getEmpty is the marker rememberedValue returns for a slot that has never
                        // been written, which triggers the one-time creation below.
                        Object foo3 = androidx.compose.runtime.Composer.Companion.getEmpty();
                        // Each callback is created once and then remembered by the composer
                        if (bar2 == foo3) {
                            bar2 = new NoOpStringPairHandler();
                            ((Composer) it).updateRememberedValue(bar2);
                        }
                        // Each remembered slot sits in its own replace group with a distinct key,
                        // and every startReplaceGroup is closed by endReplaceGroup before the next
                        // opens. Removing or reordering a pair would shift which remembered object
                        // each slot reads back.
                        Function3 foo4 = (Function3) bar2;
                        ((Composer) it).endReplaceGroup(); ((Composer) it).startReplaceGroup(-311266398); java.lang.Object foo5 = ((Composer) it).rememberedValue();
                        if (foo5 == foo3) {
                            // Both Function0 slots get separate instances of the same supplier kind.
                            foo5 = new ValueSupplier(2);
                            ((Composer) it).updateRememberedValue(foo5);
                        }
                        // The casts hold because each slot is only ever written with the object
                        // created just above it.
                        Function0 bar4 = (Function0) foo5;
                        ((Composer) it).endReplaceGroup(); ((Composer) it).startReplaceGroup(-311265342); java.lang.Object baz2 = ((Composer) it).rememberedValue();
                        if (baz2 == foo3) {
                            baz2 = new ValueSupplier(2);
                            ((Composer) it).updateRememberedValue(baz2);
                        }
                        Function0 fizz1 = (Function0) baz2;
                        ((Composer) it).endReplaceGroup(); ((Composer) it).startReplaceGroup(-311262942); java.lang.Object fizz2 = ((Composer) it).rememberedValue();
                        if (fizz2 == foo3) {
                            // The three Function1 slots differ only in the index given to
                            // IndexedCallback.
                            fizz2 = new IndexedCallback(22);
                            ((Composer) it).updateRememberedValue(fizz2);
                        }
                        // IndexedCallback 22 fills the first Function1 slot, 23 the second and 24
                        // the third.
                        Function1 buzz1 = (Function1) fizz2;
                        ((Composer) it).endReplaceGroup(); ((Composer) it).startReplaceGroup(-311264094); java.lang.Object baz3 = ((Composer) it).rememberedValue();
                        if (baz3 == foo3) {
                            baz3 = new IndexedCallback(23);
                            ((Composer) it).updateRememberedValue(baz3);
                        }
                        Function1 foo6 = (Function1) baz3;
                        ((Composer) it).endReplaceGroup(); ((Composer) it).startReplaceGroup(-311262366); java.lang.Object fizz3 = ((Composer) it).rememberedValue();
                        if (fizz3 == foo3) {
                            fizz3 = new IndexedCallback(24);
                            ((Composer) it).updateRememberedValue(fizz3);
                        }
                        Function1 buzz2 = (Function1) fizz3;
                        ((Composer) it).endReplaceGroup();
                        // Passes literal 0, null, false and true before the colors and a fraction
                        // of 0.5f. Then come the sample page, the empty items, the six remembered
                        // callbacks, the composer and two fixed flag words.
                        FormPagesKt.formSpecPageContent(0, null, false, true, foo1, 0.5f, bar1, baz, foo4, bar4, fizz1, buzz1, foo6, buzz2, it, 918777270, 3510);
                    }
                    return Unit.INSTANCE;
                case 2:
                    if ((you & 3) == 2 && ((Composer) it).getSkipping()) {
                        ((Composer) it).skipToGroupEnd();
                    } else {
                        ImagePainter foo7 = PinIconPainter.painter(2131165398, it, 6);
                        // Kind 2 differs from kind 0 in its drawable and in taking
                        // secondaryIconColor instead of iconColor; the tint is built the same way.
                        long bar6 = ((ContentColor) ((Composer) it).consume(LocalContent.current)).secondaryIconColor();
                        IconImage.Icon(foo7, "", null, null, null, 0.0f, new BlendTint(bar6, 5, Build.VERSION.SDK_INT >= 29 ? NativeFilters.INSTANCE.create(bar6, 5) : new PorterDuffColorFilter(ColorFactory.toArgb(bar6), ColorFactory.toPorterDuffMode(5))), it, 48, 60);
                    }
                    return Unit.INSTANCE;
                default:
                    if ((you & 3) == 2 && ((Composer) it).getSkipping()) {
                        ((Composer) it).skipToGroupEnd();
                    } else {
                        ImagePainter foo8 = PinIconPainter.painter(2131165373, it, 6);
                        // Kind 3, also reached by any other kind value, uses a third drawable with
                        // the same secondary color as kind 2.
                        long bar7 = ((ContentColor) ((Composer) it).consume(LocalContent.current)).secondaryIconColor();
                        IconImage.Icon(foo8, "", null, null, null, 0.0f, new BlendTint(bar7, 5, Build.VERSION.SDK_INT >= 29 ? NativeFilters.INSTANCE.create(bar7, 5) : new PorterDuffColorFilter(ColorFactory.toArgb(bar7), ColorFactory.toPorterDuffMode(5))), it, 48, 60);
                    }
                    return Unit.INSTANCE;
            }
        }
    }

    public IconContent(int value) {
        kind = value;
    }
}
