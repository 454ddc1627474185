/*
 * Renders a form page's header inside a lazy-list item. It wraps PageHeaderColumn in a Surface and
 * passes it the same five values this class received, unchanged. FormContentBuilder creates it as
 * the first list item.
 */
package app.form.ui

import com.miridex.common.localization.LocalizationManager
import com.miridex.common.model.ColorSet
import com.miridex.common.model.FormSpecPage
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Colors
import androidx.compose.material.LocalColors
import androidx.compose.material.Surface
import androidx.compose.ui.graphics.RectangleShape

public class FormHeaderContent(
    private val index: Int,
    private val localizationManager: LocalizationManager,
    private val colorSet: ColorSet?,
    private val spacing: Float,
    private val pageSpec: FormSpecPage
) : Function3<LazyItemScope, androidx.compose.runtime.Composer, Int, Unit> {
    /**
     * Skips work when the masked change flags equal 16 and composer.skipping is true. Otherwise it lays
     * out PageHeaderColumn on a background taken from the current theme colour.
     */
    public override operator fun invoke(itemScope: LazyItemScope, composer: androidx.compose.runtime.Composer, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            // The background colour is read from LocalColors on each composition. PageHeaderColumn
            // paints that same colour again on its own column.
            val background = androidx.compose.ui.Modifier.background(
                ((composer as androidx.compose.runtime.Composer).consume(LocalColors) as Colors).background, RectangleShape
            )
            // The header content is wrapped with rememberComposableLambda. The same lambda object
            // is then kept across recompositions while its block is replaced by the newly built
            // PageHeaderColumn.
            Surface(
                background, null, 0L, 0L, null, 0.0f,
                androidx.compose.runtime.internal.rememberComposableLambda(-2085707424, true, PageHeaderColumn(index, localizationManager, colorSet, spacing, pageSpec), composer, 54),
                composer, 1572864, 62
            )
        }
    }
}
