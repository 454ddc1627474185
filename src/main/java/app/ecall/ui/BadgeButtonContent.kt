/*
 * Composes a row slot that shows a 23 dp icon centred in a full-size box and, when badgeCount is
 * positive, a badge shifted 14 dp right and 14 dp up from it. invoke unpacks the RowScope,
 * Composer and change flags from its three untyped arguments, then builds the box node by hand: it
 * opens a reusable node, sets the measure policy, composition locals, key hash and modifier, emits
 * the children and closes the node. The icon's semantics lambda is held in a remembered slot, and
 * two replace groups keep that slot and the optional badge in stable positions across
 * recompositions.
 */
package app.ecall.ui

import androidx.compose.foundation.Image

import androidx.compose.ui.res.painterResource

import android.graphics.PorterDuffColorFilter
import android.os.Build

import androidx.compose.foundation.layout.FillElement

import com.miridex.common.ui.BadgeKt
import androidx.compose.ui.materializeModifier
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.toPorterDuffMode
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.fillMaxSize

class BadgeButtonContent(
    val badgeCount: Int
) : kotlin.Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        o as androidx.compose.foundation.layout.RowScope
        val composer = o1 as androidx.compose.runtime.Composer
        val changed = (o2 as Number).toInt()
        // When the masked change flags equal 16 and the composer reports skipping, the whole body
        // is skipped and the earlier output is kept; any other flag value recomposes.
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
            (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
        } else {
            val alignment = androidx.compose.ui.Alignment.Center
            val base = androidx.compose.ui.Modifier
            val fill: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier.fillMaxSize()
            val boxPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(alignment, false)
            val q3 = composer as androidx.compose.runtime.Composer
            val boxHash = q3.compoundKeyHash
            val boxLocals = q3.currentCompositionLocalMap
            val boxModifier = composer.materializeModifier(fill)
            val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
            q3.startReusableNode()
            if (q3.inserting) {
                q3.createNode(factory)
            } else {
                q3.useNode()
            }
            androidx.compose.runtime.Updater<Any?>(composer).set(boxPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            androidx.compose.runtime.Updater<Any?>(composer).set(boxLocals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
            val setHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only on first insertion or when it differs from the value
            // stored in the slot, so an unchanged hash is not applied again.
            if (q3.inserting || q3.rememberedValue() != boxHash) {
                q3.updateRememberedValue(boxHash); q3.apply(boxHash, setHash)
            }
            androidx.compose.runtime.Updater<Any?>(composer).set(boxModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)

            val painter = painterResource(2131165401, composer, 6)
            val sized = base.size(23f.dp)
            q3.startReplaceGroup(294506788)
            var cached = q3.rememberedValue()
            // Composer.Empty marks a slot with nothing stored yet, so SemanticsLambda(4) is built
            // on first composition and the same instance is reused afterwards.
            if (cached === androidx.compose.runtime.Composer.Empty) {
                cached = SemanticsLambda(4)
                q3.updateRememberedValue(cached)
            }
            val semantics = cached as kotlin.Function1<Any?, Any?>
            q3.endReplaceGroup()
            val iconModifier = sized.clearAndSetSemantics(semantics)
            val themeLocal = androidx.compose.material.LocalColors
            val tint = ((composer as androidx.compose.runtime.Composer).consume(themeLocal) as androidx.compose.material.Colors).primaryVariant
            // The tint comes from the theme's primaryVariant. On API 29 and above a platform
            // blend-mode filter is built; on older versions a PorterDuffColorFilter in SrcIn mode
            // is built from the tint's ARGB value.
            Image(painter, "", iconModifier, null, null, 0f,
                androidx.compose.ui.graphics.BlendModeColorFilter(tint, 5,
                    if (Build.VERSION.SDK_INT >= 29) androidx.compose.ui.graphics.BlendModeColorFilterHelper.BlendModeColorFilter(tint, 5)
                    else PorterDuffColorFilter(tint.toArgb(), androidx.compose.ui.graphics.BlendMode.SrcIn.toPorterDuffMode())), composer, 48, 56)
            q3.startReplaceGroup(294518696)
            val count = badgeCount
            // A count of zero or below draws no badge, but the surrounding replace group is still
            // opened and closed, so the group structure is the same either way.
            if (count > 0) {
                val badgeOffset = 14f
                BadgeKt.Badge_9z6LAg8(base.offset(badgeOffset.dp, (-badgeOffset).dp), count,
                    androidx.compose.ui.graphics.Color(4291759121L), androidx.compose.ui.graphics.Color.White, composer, 3462)
            }
            q3.endReplaceGroup()
            q3.endNode()
        }
        return kotlin.Unit
    }
}
