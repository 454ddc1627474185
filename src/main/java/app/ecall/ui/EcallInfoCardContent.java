/*
 * Draws the body of an info card: a semibold title, a body text, a TimePicker whose callback is a
 * FilteringCallback wrapping onDismiss, a full-width main button, and a second text button when
 * countState holds a non-zero number. The two variants differ only in group keys, label
 * composables, the FilteringCallback kind, and the kind given to TimedCallbackAction and
 * StateResetAction. In both, each button ends up calling onCallAction with true and onCancel with
 * a Long. Every callback is cached with remember and is rebuilt only when a value it captures
 * changes.
 */
package app.ecall.ui;

import app.pin.TimePickerKt;
import app.layout.alignment.EmptyModifier;
import androidx.compose.ui.Modifier;
import resources.ResourceColors;
import kotlin.Unit;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.PaddingKt;
import text.TextStyle;
import androidx.compose.material.ButtonColors;
import androidx.compose.ui.graphics.Color;
import androidx.compose.material.ContentColorKt;
import widgets.Surface2;
import androidx.compose.material.TextKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.pelvatia.ui.FilteringCallback;

public final class EcallInfoCardContent implements Function2 {
    /**
     * Chooses the body in invoke. A value of 0 runs the first branch, and every other value runs
     * the second.
     */
    public final int variant;
    public final String title;
    public final String body;
    public final Function1 onDismiss;
    /**
     * Used as a time offset rather than a color. The main button is enabled only when it is
     * non-zero, its click passes the current time plus this value to onCancel, and it is a key of
     * that click's remember group.
     */
    public final long accentColor;
    public final Function1 onCallAction;
    public final Function1 onCancel;
    public final ButtonColors colors;
    public final String caption;
    /**
     * Read on each composition. A non-zero number adds the second button, and writing to this
     * state makes the card recompose.
     */
    public final MutableState countState;
    public final String footerText;

    /**
     * The final int parameter becomes variant.
     */
    public EcallInfoCardContent(String title, String body, Function1 onDismiss, long j, Function1 onCallAction, Function1 onCancel, ButtonColors colors, String caption, MutableState countState, String footerText, int i) {
        this.variant = i;
        this.title = title;
        this.body = body;
        this.onDismiss = onDismiss;
        this.accentColor = j;
        this.onCallAction = onCallAction;
        this.onCancel = onCancel;
        this.colors = colors;
        this.caption = caption;
        this.countState = countState;
        this.footerText = footerText;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0: {
                // Bits 0 and 1 of the changed mask equal 2 only when the parent reports no change.
                // In that case, if the composer may skip, the whole card is skipped.
                if ((intValue & 3) != 2 || !((Composer) composer).getSkipping()) {
                    Modifier modifier = EmptyModifier.INSTANCE;
                    // A bottom padding of 20 separates the title from the body.
                    Modifier modifier2 = androidx.compose.foundation.layout.PaddingKt.padding(modifier, 0.0f, 0.0f, 0.0f, 20);
                    FontWeight fontWeight = FontWeight.Companion.getSemiBold();
                    long textColor = ResourceColors.getColor(17);
                    TextStyle json = new TextStyle(0L, textColor, fontWeight, null, 0L, null, 0, 0L, 16777209);
                    CompositionLocal compositionLocalKey = ContentColorKt.getLocalContentColor();
                    Composer composer2 = (Composer) composer;
                    // The text color comes from LocalContentColor, and consume subscribes this
                    // composition to it.
                    long value = ((Color) composer2.consume(compositionLocalKey)).getValue();
                    TextKt.Text(this.title, modifier2, value, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, json, composer, 48, 0, 65528);
                    // The body gets 20 on each side and 60 below it.
                    Modifier modifier3 = androidx.compose.foundation.layout.PaddingKt.padding(modifier, 20, 0.0f, 20, 60);
                    TextStyle style = new TextStyle(0L, ResourceColors.getColor(15), null, null, 0L, null, 0, 0L, 16777213);
                    long value2 = ((Color) composer2.consume(compositionLocalKey)).getValue();
                    TextKt.Text(this.body, modifier3, value2, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 1572864, 65528);
                    // A fixed 20 spacer separates the body from the picker, and another one
                    // follows the picker.
                    SpacerKt.Spacer(androidx.compose.foundation.layout.SizeKt.size(modifier, 20), composer, 0);
                    Composer composer2b = (Composer) composer;
                    composer2b.startReplaceableGroup(-645632685);
                    Function1 onDismiss = this.onDismiss;
                    // changed(onDismiss) forces a new wrapper when a different onDismiss instance
                    // arrives. Otherwise the cached FilteringCallback is reused, so the picker
                    // does not receive a new lambda on each recomposition.
                    boolean rememberedValue = composer2b.changed(onDismiss);
                    Object item = composer2b.rememberedValue();
                    Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
                    // On the first run the slot holds the empty sentinel, so the callback is built
                    // at least once.
                    if (rememberedValue || item == empty) {
                        Object part1 = new FilteringCallback(25, onDismiss);
                        composer2b.updateRememberedValue(part1);
                        item = part1;
                    }
                    Function1 onDismiss2 = (Function1) item;
                    composer2b.endReplaceableGroup(false);
                    TimePickerKt.TimePicker(0, 60, onDismiss2, composer, 48, 1);
                    SpacerKt.Spacer(androidx.compose.foundation.layout.SizeKt.size(modifier, 20), composer, 0);
                    PaddingValues contentPadding = PaddingKt.PaddingValues(16);
                    Modifier modifier4 = androidx.compose.foundation.layout.SizeKt.height(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, 1.0f), 64);
                    // For example, an offset of 0 disables the main button, while any other value,
                    // including a negative one, enables it.
                    boolean enabled = this.accentColor != 0;
                    composer2b.startReplaceableGroup(-645620549);
                    Function1 onCallAction = this.onCallAction;
                    boolean rememberedValue2 = composer2b.changed(onCallAction);
                    Function1 onCancel = this.onCancel;
                    // The changed results are combined with the non-short-circuit | so every
                    // changed call runs and records its key in the slot table. With || a later key
                    // would be skipped, and its stored value would fall out of step.
                    boolean rememberedValue3 = composer2b.changed(onCancel) | rememberedValue2;
                    long accentColor = this.accentColor;
                    boolean rememberedValue4 = composer2b.changed(accentColor) | rememberedValue3;
                    Object item2 = composer2b.rememberedValue();
                    if (rememberedValue4 || item2 == empty) {
                        // On click this action calls onCallAction with true and then onCancel with
                        // System.currentTimeMillis() plus the offset. For example, an offset of
                        // 60000 at time T yields T + 60000.
                        Object part1 = new TimedCallbackAction(onCallAction, onCancel, accentColor, 0);
                        composer2b.updateRememberedValue(part1);
                        item2 = part1;
                    }
                    Function0 onClick = (Function0) item2;
                    composer2b.endReplaceableGroup(false);
                    // The button label is held in a remembered composable lambda under a fixed
                    // key, and it renders caption through OutlinedButtonLabel2.
                    ComposableLambda composableLambda = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-830262863, true, new OutlinedButtonLabel2(this.caption), composer, 54);
                    // The button gets the padding of 16, the full-width modifier 64 high, the
                    // enabled flag computed above and the caller's colors.
                    Surface2.Surface(onClick, modifier4, enabled, contentPadding, null, this.colors, composableLambda, composer, 805306416, 344);
                    // A value of zero leaves the second button out, and its remember group is then
                    // not entered at all.
                    if (((Number) this.countState.getValue()).longValue() != 0) {
                        PaddingValues contentPadding2 = PaddingKt.PaddingValues(16);
                        Modifier modifier5 = androidx.compose.foundation.layout.SizeKt.height(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, 1.0f), 64);
                        composer2b.startReplaceableGroup(-645595045);
                        // The action built here calls onCancel with 0 and then onCallAction with
                        // true.
                        boolean rememberedValue5 = composer2b.changed(onCancel) | composer2b.changed(onCallAction);
                        Object item3 = composer2b.rememberedValue();
                        if (rememberedValue5 || item3 == empty) {
                            Object part1 = new StateResetAction(onCancel, onCallAction, 0);
                            composer2b.updateRememberedValue(part1);
                            item3 = part1;
                        }
                        Function0 onClick2 = (Function0) item3;
                        composer2b.endReplaceableGroup(false);
                        Surface2.TextButton(onClick2, modifier5, false, contentPadding2, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1845367563, true, new TextButtonLabel2(this.footerText), composer, 54), composer, 805306416, 476);
                    }
                } else {
                    Composer composer2c = (Composer) composer;
                    composer2c.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                // This branch repeats the first one with different group keys and label
                // composables. The same rules on skipping, callback caching and the countState
                // check apply.
                if ((intValue & 3) != 2 || !((Composer) composer).getSkipping()) {
                    Modifier modifier = EmptyModifier.INSTANCE;
                    Modifier modifier2 = androidx.compose.foundation.layout.PaddingKt.padding(modifier, 0.0f, 0.0f, 0.0f, 20);
                    FontWeight fontWeight = FontWeight.Companion.getSemiBold();
                    long textColor = ResourceColors.getColor(17);
                    TextStyle json = new TextStyle(0L, textColor, fontWeight, null, 0L, null, 0, 0L, 16777209);
                    CompositionLocal compositionLocalKey = ContentColorKt.getLocalContentColor();
                    Composer composer2 = (Composer) composer;
                    long value = ((Color) composer2.consume(compositionLocalKey)).getValue();
                    TextKt.Text(this.title, modifier2, value, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, json, composer, 48, 0, 65528);
                    Modifier modifier3 = androidx.compose.foundation.layout.PaddingKt.padding(modifier, 20, 0.0f, 20, 60);
                    TextStyle style = new TextStyle(0L, ResourceColors.getColor(15), null, null, 0L, null, 0, 0L, 16777213);
                    long value2 = ((Color) composer2.consume(compositionLocalKey)).getValue();
                    TextKt.Text(this.body, modifier3, value2, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 1572864, 65528);
                    SpacerKt.Spacer(androidx.compose.foundation.layout.SizeKt.size(modifier, 20), composer, 0);
                    Composer composer2b = (Composer) composer;
                    composer2b.startReplaceableGroup(-200095995);
                    Function1 onDismiss = this.onDismiss;
                    boolean rememberedValue = composer2b.changed(onDismiss);
                    Object item = composer2b.rememberedValue();
                    Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
                    if (rememberedValue || item == empty) {
                        // Kind 26 of FilteringCallback is used here instead of 25.
                        Object part1 = new FilteringCallback(26, onDismiss);
                        composer2b.updateRememberedValue(part1);
                        item = part1;
                    }
                    Function1 onDismiss2 = (Function1) item;
                    composer2b.endReplaceableGroup(false);
                    TimePickerKt.TimePicker(0, 60, onDismiss2, composer, 48, 1);
                    SpacerKt.Spacer(androidx.compose.foundation.layout.SizeKt.size(modifier, 20), composer, 0);
                    PaddingValues contentPadding = PaddingKt.PaddingValues(16);
                    Modifier modifier4 = androidx.compose.foundation.layout.SizeKt.height(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, 1.0f), 64);
                    boolean enabled = this.accentColor != 0;
                    composer2b.startReplaceableGroup(-200083859);
                    Function1 onCallAction = this.onCallAction;
                    boolean rememberedValue2 = composer2b.changed(onCallAction);
                    Function1 onCancel = this.onCancel;
                    boolean rememberedValue3 = composer2b.changed(onCancel) | rememberedValue2;
                    long accentColor = this.accentColor;
                    boolean rememberedValue4 = composer2b.changed(accentColor) | rememberedValue3;
                    Object item2 = composer2b.rememberedValue();
                    if (rememberedValue4 || item2 == empty) {
                        // Kind 1 of TimedCallbackAction behaves like kind 0: onCallAction gets
                        // true, then onCancel gets the current time plus the offset.
                        Object part1 = new TimedCallbackAction(onCallAction, onCancel, accentColor, 1);
                        composer2b.updateRememberedValue(part1);
                        item2 = part1;
                    }
                    Function0 onClick = (Function0) item2;
                    composer2b.endReplaceableGroup(false);
                    // The label composable here is OutlinedButtonText instead of
                    // OutlinedButtonLabel2.
                    ComposableLambda composableLambda = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(864587505, true, new OutlinedButtonText(this.caption), composer, 54);
                    Surface2.Surface(onClick, modifier4, enabled, contentPadding, null, this.colors, composableLambda, composer, 805306416, 344);
                    if (((Number) this.countState.getValue()).longValue() != 0) {
                        PaddingValues contentPadding2 = PaddingKt.PaddingValues(16);
                        Modifier modifier5 = androidx.compose.foundation.layout.SizeKt.height(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, 1.0f), 64);
                        composer2b.startReplaceableGroup(-200058291);
                        boolean rememberedValue5 = composer2b.changed(onCallAction) | composer2b.changed(onCancel);
                        Object item3 = composer2b.rememberedValue();
                        if (rememberedValue5 || item3 == empty) {
                            // With kind 1 the argument order is swapped, so onCallAction gets true
                            // and then onCancel gets 0. The result matches the first branch, apart
                            // from call order.
                            Object part1 = new StateResetAction(onCallAction, onCancel, 1);
                            composer2b.updateRememberedValue(part1);
                            item3 = part1;
                        }
                        Function0 onClick2 = (Function0) item3;
                        composer2b.endReplaceableGroup(false);
                        // The label composable here is TextButtonText, showing footerText.
                        Surface2.TextButton(onClick2, modifier5, false, contentPadding2, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-308333749, true, new TextButtonText(this.footerText), composer, 54), composer, 805306416, 476);
                    }
                } else {
                    Composer composer2c = (Composer) composer;
                    composer2c.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
