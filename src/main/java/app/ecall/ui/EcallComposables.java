/*
 * Provides four Compose content bodies in one class, picked by the kind value fixed in each of the
 * four shared instances: a 36 by 36 tinted icon, a close icon with a fixed tint, an icon that
 * reports its size to a remembered callback, and a lockout sheet with remembered callbacks. Each
 * body receives the Composer and a changed mask, and it skips itself when the mask reports no
 * change and the composer allows skipping. The icon bodies build a tint filter that uses the
 * platform blend-mode filter from API 29 and a Porter-Duff filter below that level.
 */
package app.ecall.ui;

import app.pin.IconImage;
import app.pin.PinScreens;

import app.common.PinIconPainter;

import android.graphics.PorterDuffColorFilter;
import android.os.Build;

import kotlin.Unit;
import app.car.ValueSupplier;
import app.pelvatia.ui.UiSetupFunction;
import app.layout.alignment.EmptyModifier;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.OnRemeasuredModifierKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.material.ContentColorKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.BlendModeColorFilter;
import androidx.compose.ui.graphics.BlendModeColorFilterHelper;
import androidx.compose.ui.graphics.painter.Painter;
import pinentry.PinCallback;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EcallComposables implements Function2 {
    public static final EcallComposables iconLambda = new EcallComposables(0);
    public static final EcallComposables closeLambda = new EcallComposables(1);
    public static final EcallComposables infoCardLambda = new EcallComposables(2);
    public static final EcallComposables screenLambda = new EcallComposables(3);
    /**
     * Selects the body in invoke. Kinds 0, 1 and 2 match the first three instances, and any other
     * value, including 3, runs the lockout sheet.
     */
    public final int kind;

    public EcallComposables(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;

        switch(i) {
            case 0: //iconLambda
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // The low two bits of the changed mask equal 2 only when nothing changed. In that
                // case, if skipping is allowed, the group is skipped; otherwise the icon is drawn
                // again.
                if ((intValue & 3) != 2 || !((Composer) composer).getSkipping()) {
                    Painter painter = PinIconPainter.painter(2131165364, composer, 6);
                    // The tint follows the current LocalContentColor. It is read through consume,
                    // so the icon recomposes when that color changes.
                    CompositionLocal compositionLocalKey = ContentColorKt.getLocalContentColor();
                    long color = ((Color) ((Composer) composer).consume(compositionLocalKey)).getValue();
                    // From API 29 the Android filter is built by the blend-mode helper. Earlier
                    // releases get a PorterDuffColorFilter made from the ARGB form of the same
                    // color and the matching Porter-Duff mode.
                    BlendModeColorFilter colorFilterSpec = new BlendModeColorFilter(color, 5, Build.VERSION.SDK_INT >= 29 ? BlendModeColorFilterHelper.INSTANCE.BlendModeColorFilter(color, 5) : new PorterDuffColorFilter(ColorKt.toArgb(color), androidx.compose.ui.graphics.AndroidBlendMode_androidKt.toPorterDuffMode(5)));
                    // An empty content description is passed, and the modifier fixes the icon at
                    // 36 by 36.
                    IconImage.Icon(painter, "", androidx.compose.foundation.layout.SizeKt.size(EmptyModifier.INSTANCE, 36, 36), null, null, 0.0f, colorFilterSpec, composer, 432, 56);
                } else {
                    Composer composer2 = (Composer) composer;
                    composer2.skipToGroupEnd();
                }
                return unit;
            case 1: //closeLambda
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) != 2 || !((Composer) composer2).getSkipping()) {
                    Painter painter = PinIconPainter.painter(2131165364, composer2, 6);
                    // Unlike the other icon bodies, this tint is a fixed color and does not follow
                    // LocalContentColor.
                    long colorOf = ColorKt.Color(4291759121L);
                    BlendModeColorFilter colorFilterSpec = new BlendModeColorFilter(colorOf, 5, Build.VERSION.SDK_INT >= 29 ? BlendModeColorFilterHelper.INSTANCE.BlendModeColorFilter(colorOf, 5) : new PorterDuffColorFilter(ColorKt.toArgb(colorOf), androidx.compose.ui.graphics.AndroidBlendMode_androidKt.toPorterDuffMode(5)));
                    String contentDescription = "Close eCall info-card";
                    // The description supplies accessibility text. Unlike the first case, no size
                    // modifier is passed.
                    IconImage.Icon(painter, contentDescription, null, null, null, 0.0f, colorFilterSpec, composer2, 1572912, 60);
                } else {
                    Composer composer2b = (Composer) composer2;
                    composer2b.skipToGroupEnd();
                }
                return unit;
            case 2: //infoCardLambda
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                if ((intValue3 & 3) != 2 || !((Composer) composer3).getSkipping()) {
                    Painter painter2 = PinIconPainter.painter(2131165374, composer3, 6);
                    Modifier modifier = EmptyModifier.INSTANCE;
                    Composer composer2c = (Composer) composer3;
                    // The replaceable group under its own key keeps the remembered callback in a
                    // stable slot, so the same instance comes back on every recomposition. The
                    // getEmpty sentinel marks the first run, when the callback is created.
                    composer2c.startReplaceableGroup(1528132775);
                    Object rememberedValue = composer2c.rememberedValue();
                    Object empty4 = androidx.compose.runtime.Composer.Companion.getEmpty();
                    if (rememberedValue == empty4) {
                        rememberedValue = new UiSetupFunction(28);
                        composer2c.updateRememberedValue(rememberedValue);
                    }
                    Function1 clickListener = (Function1) rememberedValue;
                    composer2c.endReplaceableGroup(false);
                    Composer composer2d = (Composer) composer2c;
                    // The remembered callback is attached as an onSizeChanged listener. No click
                    // handling is added to the modifier.
                    Modifier clickable = OnRemeasuredModifierKt.onSizeChanged(modifier, clickListener);
                    long color2 = ((Color) composer2d.consume(ContentColorKt.getLocalContentColor())).getValue();
                    BlendModeColorFilter colorFilterSpec2 = new BlendModeColorFilter(color2, 5, Build.VERSION.SDK_INT >= 29 ? BlendModeColorFilterHelper.INSTANCE.BlendModeColorFilter(color2, 5) : new PorterDuffColorFilter(ColorKt.toArgb(color2), androidx.compose.ui.graphics.AndroidBlendMode_androidKt.toPorterDuffMode(5)));
                    String contentDescription = "";
                    IconImage.Icon(painter2, contentDescription, clickable, null, null, 0.0f, colorFilterSpec2, composer2c, 48, 56);
                } else {
                    Composer composer2e = (Composer) composer3;
                    composer2e.skipToGroupEnd();
                }
                return unit;
            default: //screenLambda
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Number) obj2).intValue();
                if ((intValue4 & 3) != 2 || !((Composer) composer4).getSkipping()) {
                    Integer[] initialPinError = new Integer[0];
                    Composer composer2f = (Composer) composer4;
                    composer2f.startReplaceableGroup(1152389108);
                    Object rememberedValue2 = composer2f.rememberedValue();
                    Object empty5 = androidx.compose.runtime.Composer.Companion.getEmpty();
                    // Both callbacks are built once on first composition and then reused. Each
                    // sits in its own replaceable group so their slots stay apart.
                    if (rememberedValue2 == empty5) {
                        rememberedValue2 = new ValueSupplier(2);
                        composer2f.updateRememberedValue(rememberedValue2);
                    }
                    Function0 onBack = (Function0) rememberedValue2;
                    composer2f.endReplaceableGroup(false); composer2f.startReplaceableGroup(1152390180); Object rememberedValue3 = composer2f.rememberedValue();
                    // The sentinel fetched for the first group is reused for this check, since
                    // both reads return the same Composer.Empty object.
                    if (rememberedValue3 == empty5) {
                        rememberedValue3 = new PinCallback(29);
                        composer2f.updateRememberedValue(rememberedValue3);
                    }
                    Function2 onDialogDismiss = (Function2) rememberedValue3;
                    composer2f.endReplaceableGroup(false);
                    PinScreens.LockoutSheet(0L, false, initialPinError, onBack, onDialogDismiss, composer4, 27702);
                } else {
                    Composer composer5 = (Composer) composer4;
                    // Skipping leaves the sheet emitted earlier unchanged.
                    composer5.skipToGroupEnd();
                }
                return unit;
        }
    }
}
