package app.map.marker

import M4.b5_2
import L4.x4_2
import app.pelvatia.ui.UiSetupFunction
import app.pelvatia.ui.TripItem
import android.graphics.PorterDuffColorFilter
import android.os.Build
import com.google.android.gms.internal.measurement.y0_2
import k0.U_2
import s1.I_2
import v0.G1
import v0.H1_2
import v0.I1_2
import v0.K_2
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.materializeModifier

/**
 * Card content for one trip. It has a title, a date range, an optional note, a caller-supplied
 * footer, and a summary row with an optional icon. The card is clickable only when enabled.
 */
class TripInfoCard(
    @JvmField val enabled: Boolean,
    @JvmField val state: kotlin.Function1<*, *>,
    @JvmField val tripInfo: TripItem,
    @JvmField val textStyle: I_2,
    @JvmField val titleColor: Long,
    @JvmField val subtitleColor: Long,
    @JvmField val footer: androidx.compose.runtime.internal.ComposableLambda
) : kotlin.Function2<Any?, Any?, Any?> {

    override fun invoke(composer: Any?, changed: Any?): Any? {
        val composerBase = composer as androidx.compose.runtime.Composer
        // Skips when the low bits of changed equal 2 and the composer allows it.
        if (((changed as Number).toInt() and 3) == 2 && (composerBase as androidx.compose.runtime.Composer).skipping) {
            (composerBase as androidx.compose.runtime.Composer).skipToGroupEnd()
        } else {
            val composerImpl = composerBase as androidx.compose.runtime.Composer
            composerImpl.startReplaceGroup(-1787123744)
            val empty = androidx.compose.runtime.Composer.Empty
            val modifierCompanion = androidx.compose.ui.Modifier
            val cardModifier: androidx.compose.ui.Modifier
            // Clicks are attached only when enabled. Otherwise the card uses the bare modifier and
            // ignores taps.
            if (enabled) {
                composerImpl.startReplaceGroup(-1787122580)
                val onItemClick = state
                val clickInputsChanged = composerImpl.changed(onItemClick) or composerImpl.changedInstance(tripInfo)
                var clickAction = composerImpl.rememberedValue()
                // The click action is rebuilt when state or tripInfo changes, so a tap always
                // passes the current trip.
                if (clickInputsChanged || clickAction === empty) {
                    clickAction = TripClickAction(onItemClick, tripInfo, 1)
                    composerImpl.updateRememberedValue(clickAction)
                }
                val onClick = clickAction as kotlin.Function0<*>
                composerImpl.endReplaceGroup()
                cardModifier = androidx.compose.foundation.a_2.e(modifierCompanion, false, null, onClick, 7)
            } else {
                cardModifier = modifierCompanion
            }
            composerImpl.endReplaceGroup()
            val top: k0.e = k0.k_2.c
            val start: K0.e = K0.b_2.l0
            // Outer column
            val outerPolicy: k0.w_2 = k0.u_2.a(top, start, composerImpl, 0)
            val outerHash = composerImpl.compoundKeyHash
            val outerLocals: CompositionLocalMap = composerImpl.currentCompositionLocalMap
            val outerModifier: androidx.compose.ui.Modifier = composerImpl.materializeModifier(cardModifier)
            val nodeConstructor: j1.n_2 = androidx.compose.ui.node.ComposeUiNode.Constructor
            composerImpl.startReusableNode()
            // Each layout node below follows the same steps: create on insert or reuse the
            // existing node, then set measure policy, locals, key hash and modifier, in that
            // order.
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy: j1.h_2 = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
            androidx.compose.runtime.Updater<Any?>(composerImpl).set(outerPolicy, setMeasurePolicy)
            val setLocals: j1.h_2 = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
            androidx.compose.runtime.Updater<Any?>(composerImpl).set(outerLocals, setLocals)
            val setCompositeKeyHash: j1.h_2 = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            if (composerImpl.inserting || composerImpl.rememberedValue() != outerHash) {
                y0_2.s(outerHash, composerImpl, outerHash, setCompositeKeyHash)
            }
            val setModifier: j1.h_2 = androidx.compose.ui.node.ComposeUiNode.SetModifier
            androidx.compose.runtime.Updater<Any?>(composerImpl).set(outerModifier, setModifier)
            val fullWidth: androidx.compose.ui.Modifier = androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f)
            val sidePadding = 16f
            val verticalPadding = 12f
            // Full width, padded with sidePadding (16) and verticalPadding (12).
            val detailsPadded: androidx.compose.ui.Modifier = androidx.compose.foundation.layout.b_2.j(fullWidth, sidePadding, 0.0f, 0.0f, verticalPadding, 6)
            // Details column
            val detailsPolicy: k0.w_2 = k0.u_2.a(top, start, composerImpl, 0)
            val detailsHash = composerImpl.compoundKeyHash
            val detailsLocals: CompositionLocalMap = composerImpl.currentCompositionLocalMap
            val detailsModifier: androidx.compose.ui.Modifier = composerImpl.materializeModifier(detailsPadded)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor)
            } else {
                composerImpl.useNode()
            }
            androidx.compose.runtime.Updater<Any?>(composerImpl).set(detailsPolicy, setMeasurePolicy)
            androidx.compose.runtime.Updater<Any?>(composerImpl).set(detailsLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != detailsHash) {
                y0_2.s(detailsHash, composerImpl, detailsHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.Updater<Any?>(composerImpl).set(detailsModifier, setModifier)
            val rowWidth: androidx.compose.ui.Modifier = androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f)
            val spaceBetween: k0.f_2 = k0.k_2.g
            val centerVertically: K0.f_2 = K0.b_2.j0
            // Header row
            val headerPolicy: k0.V_2 = U_2.a(spaceBetween, centerVertically, composerImpl, 6)
            val headerHash = composerImpl.compoundKeyHash
            val headerLocals: CompositionLocalMap = composerImpl.currentCompositionLocalMap
            val headerModifier: androidx.compose.ui.Modifier = composerImpl.materializeModifier(rowWidth)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor)
            } else {
                composerImpl.useNode()
            }
            androidx.compose.runtime.Updater<Any?>(composerImpl).set(headerPolicy, setMeasurePolicy)
            androidx.compose.runtime.Updater<Any?>(composerImpl).set(headerLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != headerHash) {
                y0_2.s(headerHash, composerImpl, headerHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.Updater<Any?>(composerImpl).set(headerModifier, setModifier)
            val textsPadded: androidx.compose.ui.Modifier = androidx.compose.foundation.layout.b_2.j(modifierCompanion, 0.0f, verticalPadding, 0.0f, 0.0f, 13)
            // Text column
            val textsPolicy: k0.w_2 = k0.u_2.a(top, start, composerImpl, 0)
            val textsHash = composerImpl.compoundKeyHash
            val textsLocals: CompositionLocalMap = composerImpl.currentCompositionLocalMap
            val textsModifier: androidx.compose.ui.Modifier = composerImpl.materializeModifier(textsPadded)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor)
            } else {
                composerImpl.useNode()
            }
            androidx.compose.runtime.Updater<Any?>(composerImpl).set(textsPolicy, setMeasurePolicy)
            androidx.compose.runtime.Updater<Any?>(composerImpl).set(textsLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != textsHash) {
                y0_2.s(textsHash, composerImpl, textsHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.Updater<Any?>(composerImpl).set(textsModifier, setModifier)
            val noPadding: androidx.compose.ui.Modifier = androidx.compose.foundation.layout.b_2.f(modifierCompanion, 0f)
            // The title joins the three parts with single spaces. A null part would be printed as
            // "null" by the string template.
            G1.b("${tripInfo.titleStart} ${tripInfo.titleMiddle} ${tripInfo.titleEnd}", noPadding, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                I_2.a(textStyle, 0L, 0L, null, null, 0L, null, 0, titleColor, null, null, 16646143), composerImpl, 48, 0, 65532)
            val localTypography: CompositionLocal<Any?> = I1_2.b
            val subtitleStyle: I_2 = (composerImpl.consume(localTypography) as H1_2).j
            val localColors: CompositionLocal<Any?> = K_2.a
            val subtitleTextColor = (composerImpl.consume(localColors) as v0.I_2).f()
            val subtitleWeight = x1.k_2.d0
            // The subtitle shows "rangeStart - rangeEnd" in the theme text style with
            // subtitleColor.
            G1.b("${tripInfo.rangeStart} - ${tripInfo.rangeEnd}", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                I_2.a(subtitleStyle, subtitleTextColor, subtitleColor, subtitleWeight, null, 0L, null, 0, titleColor, null, null, 16646136), composerImpl, 0, 0, 65534)
            composerImpl.startReplaceGroup(849121477)
            val note = tripInfo.note
            // Without a note, no text node is emitted.
            if (note != null) {
                composerImpl.startReplaceGroup(1299749700)
                var semanticsValue = composerImpl.rememberedValue()
                if (semanticsValue === empty) {
                    // The semantics block takes no inputs, so it is created once and then reused.
                    semanticsValue = UiSetupFunction(3)
                    composerImpl.updateRememberedValue(semanticsValue)
                }
                val semanticsBlock = semanticsValue as kotlin.Function1<*, *>
                composerImpl.endReplaceGroup()
                G1.b(note, q1.k_2.a(modifierCompanion, semanticsBlock), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    I_2.a((composerImpl.consume(localTypography) as H1_2).j, (composerImpl.consume(localColors) as v0.I_2).f(), subtitleColor, subtitleWeight, null, 0L, null, 0, titleColor, null, null,
                        16646136), composerImpl, 0, 0, 65532)
            }
            // Closes the note group, then the text column.
            composerImpl.endReplaceGroup()
            composerImpl.endNode()
            // Footer column
            val footerPolicy: k0.w_2 = k0.u_2.a(top, start, composerImpl, 0)
            val footerHash = composerImpl.compoundKeyHash
            val footerLocals: CompositionLocalMap = composerImpl.currentCompositionLocalMap
            val footerModifier: androidx.compose.ui.Modifier = composerImpl.materializeModifier(modifierCompanion)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor)
            } else {
                composerImpl.useNode()
            }
            androidx.compose.runtime.Updater<Any?>(composerImpl).set(footerPolicy, setMeasurePolicy)
            androidx.compose.runtime.Updater<Any?>(composerImpl).set(footerLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != footerHash) {
                y0_2.s(footerHash, composerImpl, footerHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.Updater<Any?>(composerImpl).set(footerModifier, setModifier)
            // The footer content comes from the caller and is drawn inside its own column.
            footer.invoke(composerImpl, 0)
            // Closes the footer column and then the header row, so the summary row below sits
            // directly in the details column.
            composerImpl.endNode()
            composerImpl.endNode()
            // Full width, with sidePadding on one side only.
            val summaryPadded: androidx.compose.ui.Modifier = androidx.compose.foundation.layout.b_2.j(androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f),
                0.0f, 0.0f, sidePadding, 0.0f, 11)
            // Summary row
            val summaryPolicy: k0.V_2 = U_2.a(spaceBetween, centerVertically, composerImpl, 6)
            val summaryHash = composerImpl.compoundKeyHash
            val summaryLocals: CompositionLocalMap = composerImpl.currentCompositionLocalMap
            val summaryModifier: androidx.compose.ui.Modifier = composerImpl.materializeModifier(summaryPadded)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor)
            } else {
                composerImpl.useNode()
            }
            androidx.compose.runtime.Updater<Any?>(composerImpl).set(summaryPolicy, setMeasurePolicy)
            androidx.compose.runtime.Updater<Any?>(composerImpl).set(summaryLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != summaryHash) {
                y0_2.s(summaryHash, composerImpl, summaryHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.Updater<Any?>(composerImpl).set(summaryModifier, setModifier)
            val summaryStyle: I_2 = I_2.a(textStyle, 0L, 0L, null, null, 0L, null, 0, titleColor, null, null, 16646143)
            G1.b(tripInfo.summary, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, summaryStyle, composerImpl, 0, 0, 65534)
            composerImpl.startReplaceGroup(600333607)
            val iconResId = tripInfo.iconResId
            // No icon is drawn when iconResId is null.
            if (iconResId != null) {
                val painter: W0.c_2 = b5_2.a(iconResId.toInt(), composerImpl, 0)
                val iconModifier: androidx.compose.ui.Modifier = androidx.compose.foundation.layout.c_2.l(modifierCompanion, 18f)
                val tint = (composerImpl.consume(localColors) as v0.I_2).g()
                // On API 29 and above, the tint uses the blend-mode filter. Older versions fall
                // back to a PorterDuffColorFilter with the same tint and mode.
                x4_2.a(painter, "", iconModifier, null, null, 0.0f,
                    R0.l_2(tint, 5,
                        if (Build.VERSION.SDK_INT >= 29) R0.m_2.a.a(tint, 5)
                        else PorterDuffColorFilter(R0.K_2.C(tint), R0.K_2.F(5))), composerImpl, 432, 56)
            }
            // Closes the icon group, the summary row, the details column and the outer column, in
            // that order.
            composerImpl.endReplaceGroup()
            composerImpl.endNode()
            composerImpl.endNode()
            composerImpl.endNode()
        }
        return kotlin.Unit
    }
}
