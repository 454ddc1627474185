package app.form.ui

import M4.c5_2
import com.miridex.common.ui.theming.TextSizes
import com.miridex.common.ui.theming.TextStyles
import k0.W_2
import s1.I_2
import v0.G1

internal object AddButtonLabel : Function3<W_2, androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(rowScope: W_2, composer: androidx.compose.runtime.Composer, i: Int) {
        if ((i and 17) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            // Shows the localized label prefixed with "+ " in the large sans-serif style. Unlike
            // CancelButtonLabel, it passes 0L instead of a theme colour.
            val stringResource = c5_2.a(composer, 2131889860)
            val text = TextStyles.Companion.getFontSansSerif()
            val f = TextSizes.Companion.textSizeLarge()
            G1.b(
                "+ " + stringResource,
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                I_2(0L, f, x1.k_2.g0_3, text, 0L, null, 3, 0L, 16744409),
                composer,
                0,
                0,
                65534
            )
        }
    }
}
