/*
 * Composable callback that calls CommonComponents.Companion again with a captured title. It uses
 * cardTitle for selector 0 and cardDescription otherwise, and always returns Unit.
 */
package com.miridex.common.ui.theming;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class CommonComponentsLambda implements Function2 {
    // Selects which of the merged lambda bodies runs.
    public final int selector;
    public final CommonComponents.Companion companion;
    public final String title;
    public final int i;

    public CommonComponentsLambda(CommonComponents.Companion companion, String title, int i, int selector) {
        this.selector = selector;
        this.companion = companion;
        this.title = title;
        this.i = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        // The incoming flags are unboxed but never used; both branches rebuild the flags from the
        // captured i.
        int intValue = ((Integer) obj2).intValue();
        switch (selector) {
            case 0:
                Composer $composer2 = $composer;
                // Bit 0 is set on the captured flags before updateChangedFlags, so i = 2 gives 3.
                // The other branch does the same.
                companion.cardTitle(title, $composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.i | 1)); return kotlin.Unit.INSTANCE;
            default:
                Composer $composer3 = $composer;
                companion.cardDescription(title, $composer3, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.i | 1)); return kotlin.Unit.INSTANCE;
        }
    }
}
