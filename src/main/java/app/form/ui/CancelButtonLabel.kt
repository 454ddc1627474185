/*
 * Supplies the content of a button row as a composable function: a string resource in bold,
 * centred, large sans-serif text, coloured with the theme's onError colour.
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
import androidx.compose.material.Colors
import androidx.compose.material.LocalColors

internal object CancelButtonLabel : Function3<RowScope, androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(rowScope: RowScope, composer: androidx.compose.runtime.Composer, i: Int) {
        // This is the same skip test as the add label: masked flags of 16 with a skipping composer
        // leave the previous output in place.
        if ((i and 17) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            val stringResource = stringResource(2131889803, composer, 0)
            // The colour is read from the LocalColors value in scope where the label is composed,
            // so a different Colors provided higher in the tree changes the text colour.
            val color = ((composer as androidx.compose.runtime.Composer).consume(LocalColors) as Colors).onError
            val text = TextStyles.Companion.getFontSansSerif()
            val f = TextSizes.Companion.textSizeLarge()
            Text(
                stringResource,
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                TextStyle(color = color, fontSize = f, fontWeight = FontWeight.Bold, fontFamily = text, textAlign = TextAlign.Center),
                composer,
                0,
                0,
                65534
            )
        }
    }
}
