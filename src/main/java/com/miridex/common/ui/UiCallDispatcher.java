/*
 * Single-argument callback that dispatches on an int fixed at construction to one of nine static
 * helpers across the common UI files. The selector also decides the argument type: Integer,
 * Boolean, SemanticsPropertyReceiver or DrawScope. A caller builds it with the selector of the
 * helper it needs. If the selector and argument type do not match, the error only shows at invoke,
 * as a ClassCastException.
 */
package com.miridex.common.ui;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class UiCallDispatcher implements Function1 {
    // Selects which of the merged lambda bodies runs.
    public final int selector;

    @Override
    public final Object invoke(Object obj) {
        switch (selector) {
            case 0:
                // Selectors 0 and 6 both take an Integer, and 2 and 3 both take a Boolean, so the
                // argument type alone does not identify the branch.
                Integer index = (Integer) obj;
                return CMSNumberPickerKt$PreviewNumberPicker$1.ignoreSelection(index);
            case 1:
                // Selectors 1 and 7 both take a semantics receiver, each for a different
                // MostRecentTrip helper.
                SemanticsPropertyReceiver $this$clearAndSetSemantics = (SemanticsPropertyReceiver) obj;
                return ComposableSingletons$MostRecentTripKt$1.applySemantics($this$clearAndSetSemantics);
            case 2:
                Boolean bool = (Boolean) obj;
                return ComposableSingletons$ToggleRowKt$1.onToggleChanged(bool);
            case 3:
                Boolean bool2 = (Boolean) obj;
                return ComposableSingletons$ToggleRowKt$2.onToggleChanged(bool2);
            case 4:
                // Selectors 4 and 5 take a DrawScope and cast it inline.
                return ActionSheetRowKt.drawRow((DrawScope) obj);
            case 5:
                return ActionSheetTitleKt.drawTitle((DrawScope) obj);
            case 6:
                Integer intValue = (Integer) obj;
                return CMSAnimatedContentKt.identity(intValue);
            case 7:
                SemanticsPropertyReceiver $this$semantics = (SemanticsPropertyReceiver) obj;
                return MostRecentTripKt.applyTextSemantics($this$semantics);
            // Any selector outside 0 to 7, negatives included, lands here and expects a DrawScope
            // receiver.
            default:
                DrawScope $this$drawBehind = (DrawScope) obj;
                return ToggleRowKt.drawToggleShadowLines($this$drawBehind);
        }
    }

    public UiCallDispatcher(int i) {
        this.selector = i;
    }
}
