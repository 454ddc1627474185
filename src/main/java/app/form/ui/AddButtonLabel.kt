/*
 * Supplies the content of a button row as a composable function: a string resource prefixed with
 * "+ ", drawn in bold, centred, large sans-serif text.
 */
package app.form.ui

import androidx.compose.ui.res.stringResource
import com.miridex.common.ui.theming.TextSizes
import com.miridex.common.ui.theming.TextStyles
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material.Text

internal object AddButtonLabel : Function3<RowScope, androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(rowScope: RowScope, composer: androidx.compose.runtime.Composer, i: Int) {
        // When the flags masked with 17 equal 16 and the composer is skipping, the earlier output
        // is kept and nothing is read or drawn.
        if ((i and 17) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            // The text is looked up through the composer, so it uses whatever resources are
            // current at composition time.
            val stringResource = stringResource(2131889860, composer, 0)
            val text = TextStyles.Companion.getFontSansSerif()
            val f = TextSizes.Companion.textSizeLarge()
            Text(
                "+ " + stringResource,
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                TextStyle(fontSize = f, fontWeight = FontWeight.Bold, fontFamily = text, textAlign = TextAlign.Center),
                composer,
                0,
                0,
                65534
            )
        }
    }
}
