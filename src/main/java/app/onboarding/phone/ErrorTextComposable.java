/*
 * A composable body that draws one localized error message in the theme's error colour, or skips
 * itself when Compose reports that nothing changed.
 */
package app.onboarding.phone;

import app.common.StringResources;

import kotlin.Unit;

import androidx.compose.material.Colors;
import androidx.compose.material.ColorsKt;
import androidx.compose.material.TextKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;

import kotlin.jvm.functions.Function2;

public final class ErrorTextComposable implements Function2 {
    public static final ErrorTextComposable INSTANCE = new ErrorTextComposable();

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        // Skips only when the low two bits of changed equal 2 and the composer is skipping. For
        // example, changed 2 with skipping true jumps to the group end, while changed 0 or a
        // composer that is not skipping draws the text.
        if ((((Number) changed).intValue() & 3) != 2 || !((Composer) composer).getSkipping()) {
            String text = StringResources.stringResource(composer, 2131889741);
            CompositionLocal colorsKey = ColorsKt.getLocalColors();
            TextKt.Text(text, null, ((Colors) ((Composer) composer).consume(colorsKey)).getError(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
        } else {
            ((Composer) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
