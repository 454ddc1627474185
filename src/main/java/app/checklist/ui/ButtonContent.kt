/*
 * Renders a button label inside a row as a single bold, large, centered sans-serif Text. The
 * label's string comes from a resource, and the whole body is skipped when Compose reports that
 * nothing has changed.
 */
package app.checklist.ui

import androidx.compose.ui.res.stringResource
import com.miridex.common.ui.theming.TextSizes
import com.miridex.common.ui.theming.TextStyles
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material.Text
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.runtime.Composer

object ButtonContent : (RowScope, Composer, Int) -> Unit {
	override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
		// When the changed flags masked with 0x11 equal 16 and the composer is skipping, the
		// earlier output is kept. Otherwise the resource is looked up and the Text is emitted
		// again.
		if ((changed and 0x11) == 16 && (composer as Composer).skipping) {
			composer.skipToGroupEnd()
		} else {
			val text = stringResource(2131889861, composer, 0)

			val font = TextStyles.fontSansSerif
			val textSize = TextSizes.textSizeLarge()
			val fontWeight = FontWeight.Bold
			// Only the text and the TextStyle vary; every other argument is passed as zero, null
			// or false.
			Text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyle(fontSize = textSize, fontWeight = fontWeight, fontFamily = font, textAlign = TextAlign.Center), composer, 0, 0, 65534)
		}
	}
}
