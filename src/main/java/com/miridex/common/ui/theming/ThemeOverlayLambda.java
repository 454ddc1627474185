/*
 * Composable callback that replays captured Colors, content and two ints into ThemeKt. It calls
 * invokeCompanionDarkTheme for selector 0 and invokeCompanionLightTheme otherwise, with the
 * Composer and flags supplied at invoke.
 */
package com.miridex.common.ui.theming;

import androidx.compose.material.Colors;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ThemeOverlayLambda implements Function2 {
    // Selects which of the merged lambda bodies runs.
    public final int selector;
    public final Colors theme;
    public final Function2 content;
    public final int i1;
    public final int i2;

    /**
     * i1 and i2 are passed after theme and content in constructor order, so their positions must
     * match the ThemeKt parameters.
     */
    public ThemeOverlayLambda(Colors theme, Function2 content, int i1, int i2, int selector) {
        this.selector = selector;
        this.theme = theme;
        this.content = content;
        this.i1 = i1;
        this.i2 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Here the casts sit inside each branch, so the selector is read before the arguments are
        // checked.
        switch (selector) {
            case 0:
                Composer $composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return ThemeKt.invokeCompanionDarkTheme(theme, content, i1, i2, $composer, intValue);
            default:
                Composer $composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return ThemeKt.invokeCompanionLightTheme(theme, content, i1, i2, $composer2, intValue2);
        }
    }
}
