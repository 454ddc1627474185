package app.form.ui

import M4.c5_2
import com.miridex.common.ui.theming.TextSizes
import com.miridex.common.ui.theming.TextStyles
import k0.W_2
import v0.G1
import v0.I_2
import v0.K_2

internal object CancelButtonLabel : Function3<W_2, androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(rowScope: W_2, composer: androidx.compose.runtime.Composer, i: Int) {
        if ((i and 17) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            // The text is shown without a prefix. Its colour is read from the current theme
            // through the composer, so it follows theme changes, with the same size and font as
            // AddButtonLabel.
            val stringResource = c5_2.a(composer, 2131889803)
            val color = ((composer as androidx.compose.runtime.Composer).consume(K_2.a) as I_2).d()
            val text = TextStyles.Companion.getFontSansSerif()
            val f = TextSizes.Companion.textSizeLarge()
            G1.b(
                stringResource,
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                s1.I_2(color, f, x1.k_2.g0_3, text, 0L, null, 3, 0L, 16744408),
                composer,
                0,
                0,
                65534
            )
        }
    }
}
