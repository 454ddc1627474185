package app.form.ui

import com.miridex.common.localization.LocalizationManager
import com.miridex.common.model.ColorSet
import com.miridex.common.model.FormSpecPage
import v0.I_2
import v0.K_2
import v0.Y_2

public class FormHeaderContent(
    private val index: Int,
    private val localizationManager: LocalizationManager,
    private val colorSet: ColorSet?,
    private val spacing: Float,
    private val pageSpec: FormSpecPage
) : Function3<l0.b_2, androidx.compose.runtime.Composer, Int, Unit> {
    /**
     * Skips work when the masked change flags equal 16 and composer.skipping is true. Otherwise it lays
     * out PageHeaderColumn on a background taken from the current theme colour.
     */
    public override operator fun invoke(itemScope: l0.b_2, composer: androidx.compose.runtime.Composer, changed: Int) {
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            val background = androidx.compose.foundation.a_2.b(
                androidx.compose.ui.Modifier, ((composer as androidx.compose.runtime.Composer).consume(K_2.a) as I_2).a(), R0.K_2.a
            )
            Y_2.j(
                background, null, 0L, 0L, null, 0.0f,
                androidx.compose.runtime.internal.rememberComposableLambda(-2085707424, true, PageHeaderColumn(index, localizationManager, colorSet, spacing, pageSpec), composer, 54),
                composer, 1572864, 62
            )
        }
    }
}
