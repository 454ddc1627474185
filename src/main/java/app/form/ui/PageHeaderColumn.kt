package app.form.ui

import com.google.android.gms.internal.measurement.y0_2
import com.miridex.common.localization.LocalizationManager
import com.miridex.common.model.ColorSet
import com.miridex.common.model.FormSpecPage
import v0.I_2
import v0.K_2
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
            val background = androidx.compose.foundation.a_2.b(
                androidx.compose.ui.Modifier, (composerImpl.consume(K_2.a) as I_2).a(), R0.K_2.a
            )
            val measurePolicy = k0.u_2.a(k0.k_2.c, K0.b_2.l0, composer, 0)
            val compositeKeyHash = composerImpl.compoundKeyHash
            val localMap = composerImpl.currentCompositionLocalMap
            val modifier = composer.materializeModifier(background)
            val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
            // Emit the column's layout node, creating it when inserting
            composerImpl.startReusableNode()
            // When O is set the node is created with the factory. Otherwise the existing node is
            // reused.
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            androidx.compose.runtime.Updater<Any?>(composer).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            androidx.compose.runtime.Updater<Any?>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only on creation or when it differs from the stored one.
            if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                y0_2.s(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.Updater<Any?>(composer).set(modifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)
            // The header is rendered after the node properties are set so it lands inside this
            // column.
            renderPageHeader(index, localizationManager, colorSet, spacing, pageSpec, composer, 0)
            // Ends the node started at c0(). These two calls must stay paired.
            composerImpl.endNode()
        }
    }
}
