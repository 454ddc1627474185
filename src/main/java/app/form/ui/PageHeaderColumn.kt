/*
 * Composes a column by emitting its layout node directly. The node uses a top-to-bottom,
 * start-aligned measure policy and a theme-coloured background, and renderPageHeader supplies its
 * children. The calls must keep their order: startReusableNode; then createNode when inserting or
 * useNode when reusing; then the property updates; then the children; and last endNode, which
 * closes the node opened here. Changing that order would attach properties or children to the
 * wrong node.
 */
package app.form.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import com.miridex.common.localization.LocalizationManager
import com.miridex.common.model.ColorSet
import com.miridex.common.model.FormSpecPage
import androidx.compose.material.Colors
import androidx.compose.material.LocalColors
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materializeModifier

public class PageHeaderColumn(
    private val index: Int,
    private val localizationManager: LocalizationManager,
    private val colorSet: ColorSet?,
    private val spacing: Float,
    private val pageSpec: FormSpecPage
) : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    public override operator fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        // Skips work when the masked change flags equal 2 and composer.skipping is true.
        if ((changed and 3) == 2 && (composer as androidx.compose.runtime.Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            val composerImpl = composer as androidx.compose.runtime.Composer
            val background = androidx.compose.ui.Modifier.background(
                (composerImpl.consume(LocalColors) as Colors).background, RectangleShape
            )
            // Arrangement.Top with Alignment.Start stacks children from the top edge and aligns
            // each one to the start edge, which is the left in left-to-right layouts.
            val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val compositeKeyHash = composerImpl.compoundKeyHash
            val localMap = composerImpl.currentCompositionLocalMap
            val modifier = composer.materializeModifier(background)
            val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
            // Emit the column's layout node, creating it when inserting
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            // Updater.set writes a value into the node only when inserting or when it differs from
            // the last one applied, so unchanged values cost nothing on recomposition.
            androidx.compose.runtime.Updater<Any?>(composer).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            androidx.compose.runtime.Updater<Any?>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            // The key hash is remembered in the slot table and applied to the node only when the
            // node is new or the hash differs from the remembered one.
            if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.Updater<Any?>(composer).set(modifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)
            // Everything renderPageHeader emits here becomes a child of this column, because the
            // call sits between opening the node and endNode.
            renderPageHeader(index, localizationManager, colorSet, spacing, pageSpec, composer, 0)
            composerImpl.endNode()
        }
    }
}
