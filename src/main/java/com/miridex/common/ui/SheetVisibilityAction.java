/*
 * Passes the captured visible flag to one of two static computations by kind: kind 0 gets the
 * action sheet's horizontal padding, and any other kind gets the bottom-sheet drawer offset.
 */
package com.miridex.common.ui;

import kotlin.jvm.functions.Function0;

public final class SheetVisibilityAction implements Function0 {
    public final int kind;
    public final boolean visible;

    public SheetVisibilityAction(int kind, boolean visible) {
        this.kind = kind;
        this.visible = visible;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ActionSheetKt.sheetHorizontalPadding(this.visible);
            default:
                return CMSBottomSheetKt.getDrawerOffset(this.visible);
        }
    }
}
