package app.checklist.ui

import M4.c5_2
import com.miridex.common.ui.theming.TextSizes
import com.miridex.common.ui.theming.TextStyles
import k0.W_2
import s1.I_2
import v0.G1
import x1.k_2
import androidx.compose.runtime.Composer

object ButtonContent : (W_2, Composer, Int) -> Unit {
	override fun invoke(scope: W_2, composer: Composer, changed: Int) {
		// Skips the body through S() only when the changed bits give 16 under mask 0x11 and E()
		// agrees.
		if ((changed and 0x11) == 16 && (composer as Composer).skipping) {
			composer.skipToGroupEnd()
		} else {
			val text = c5_2.a(composer, 2131889861)

			val font = TextStyles.fontSansSerif
			val textSize = TextSizes.textSizeLarge()
			val fontWeight = k_2.g0_3
			// Only the text and the I_2 style vary; every other argument is passed as zero, null
			// or false.
			G1.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, I_2(0L, textSize, fontWeight, font, 0L, null, 3, 0L, 16744409), composer, 0, 0, 65534)
		}
	}
}
