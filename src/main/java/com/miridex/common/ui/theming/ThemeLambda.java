/*
 * Composable callback that wraps captured content in one of two ThemeKt entry points:
 * invokeCompanionTheme for selector 0 and invokePreviewTheme otherwise. It passes the captured int
 * along with the Composer and flags from invoke.
 */
package com.miridex.common.ui.theming;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ThemeLambda implements Function2 {
    // Selects which of the merged lambda bodies runs.
    public final int selector;
    public final Function2 content;
    public final int i;

    public ThemeLambda(Function2 content, int i, int selector) {
        this.selector = selector;
        this.content = content;
        this.i = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        // Unboxing runs before the switch, so a null second argument throws for both selectors.
        int intValue = ((Integer) obj2).intValue();
        switch (selector) {
            case 0:
                Composer $composer2 = $composer;
                return ThemeKt.invokeCompanionTheme(content, this.i, $composer2, intValue);
            default:
                Composer $composer3 = $composer;
                return ThemeKt.invokePreviewTheme(content, this.i, $composer3, intValue);
        }
    }
}
