/*
 * Turns one captured value into a zero-argument action chosen by kind. The choices are three
 * drawer-closing variants, hiding or showing a country menu, or reading the first visible item
 * index of a lazy list.
 */
package com.miridex.common.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Kinds 0 to 4 require value to be a Function1. Any other kind casts value to LazyListState, and a
 * mismatch throws ClassCastException when invoked.
 */
public final class ComposableLambdaFactory implements Function0 {
    public final int kind;
    public final Object value;

    public ComposableLambdaFactory(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kinds 0, 1 and 2 pass the same Function1 to closeDrawer on three different owners,
            // so the kind picks whose closing logic runs. Kinds 3 and 4 are opposites, so swapping
            // them inverts the menu behaviour.
            case 0:
                return ActionSheetKt$ActionSheet$4$1$2.closeDrawer((Function1) this.value);
            case 1:
                return ActionSheetKt.closeDrawer((Function1) this.value);
            case 2:
                return CMSBottomSheetKt.closeDrawer((Function1) this.value);
            case 3:
                return PhoneNumberInputKt.hideCountryMenu((Function1) this.value);
            case 4:
                return PhoneNumberInputKt.showCountryMenu((Function1) this.value);
            default:
                return CMSNumberPickerKt.firstVisibleItemIndex((androidx.compose.foundation.lazy.LazyListState) this.value);
        }
    }
}
