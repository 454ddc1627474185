/*
 * Fills a lazy list with two entries in order. The first is a plain item holding the page header
 * from FormHeaderContent. The second is a sticky header from FormStickyHeader, which stays pinned
 * at the top while the list scrolls beneath it.
 */
package app.form.ui

import com.miridex.common.localization.LocalizationManager
import com.miridex.common.model.ColorSet
import com.miridex.common.model.FormSpecPage
import app.form.ui.FormStickyHeader

public class FormContentBuilder(
    private val index: Int,
    private val localizationManager: LocalizationManager,
    private val colorSet: ColorSet?,
    private val spacing: Float,
    private val pageSpec: FormSpecPage,
    private val showHeader: Boolean,
    private val onFirstAction: Function1<Any?, Unit>,
    private val onSecondAction: Function3<String, Int, String, Unit>,
    private val onThirdAction: Function1<Any?, Unit>,
    private val items: List<*>,
    private val onFourthAction: Function1<Any?, Unit>
) : Function1<androidx.compose.foundation.lazy.LazyListScope, Unit> {
    public override operator fun invoke(lazyListScope: androidx.compose.foundation.lazy.LazyListScope) {
        val hdr = FormHeaderContent(index, localizationManager, colorSet, spacing, pageSpec)
        lazyListScope.item(content = androidx.compose.runtime.internal.composableLambdaInstance(-279958748, true, hdr))
        // Only localizationManager, showHeader, pageSpec, the four callbacks and items go to the
        // sticky section. index, colorSet and spacing reach only the header item.
        val sections = FormStickyHeader(
            localizationManager, showHeader, pageSpec, onFirstAction,
            onSecondAction, onThirdAction, items, onFourthAction
        )
        lazyListScope.stickyHeader(content = androidx.compose.runtime.internal.composableLambdaInstance(119488801, true, sections))
    }
}
