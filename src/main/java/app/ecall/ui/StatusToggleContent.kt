package app.ecall.ui

import L4.x4_2

import M4.b5_2

import android.content.Context

import androidx.compose.foundation.layout.VerticalAlignElement

import actions.ActionLambda

import java.util.Locale

import v0.G1

import widgets.StatusSwitch
import androidx.compose.ui.materializeModifier

/**
 * Status card content: a padded column holding a row with an uppercase label, a row of two stacked
 * icons with the caption, and a switch whose click callback is remembered.
 */
class StatusToggleContent(
    val isOn: Boolean,
    val title: String,
    val subtitle: String,
    val onClick: kotlin.Function0<Any?>,
    val context: Context,
    val titleFontSize: Long,
    val subtitleFontSize: Long,
    val caption: String,
) : kotlin.Function2<Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as androidx.compose.runtime.Composer
        // Skip recomposition when nothing changed and the composer allows it
        if (((o1 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.Composer).skipping) {
            (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
        } else {
            val base = androidx.compose.ui.Modifier
            val horizontal = 28f
            val bottom = 16f
            // Padding is 28 on both sides, 12 on top and 16 at the bottom; the bottom value is
            // reused for the spacer before the caption.
            val padded = androidx.compose.foundation.layout.b_2.i(base, horizontal, 12f, horizontal, bottom)
            val columnPolicy = k0.u_2.a(k0.k_2.c, K0.b_2.l0, composer, 0)
            val q2 = composer as androidx.compose.runtime.Composer
            val columnHash = q2.compoundKeyHash
            val columnLocals = q2.currentCompositionLocalMap
            val columnModifier = composer.materializeModifier(padded)
            val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
            // Each nested node repeats this sequence: open it, take one of two branches on q2.inserting,
            // then set policy, locals, hash and modifier in that order. Each q2.startReusableNode() here is
            // matched by a later q2.endNode().
            q2.startReusableNode()
            if (q2.inserting) {
                q2.createNode(factory)
            } else {
                q2.useNode()
            }
            val setPolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
            androidx.compose.runtime.Updater<Any?>(composer).set(columnPolicy, setPolicy)
            val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
            androidx.compose.runtime.Updater<Any?>(composer).set(columnLocals, setLocals)
            val setHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            // The hash setter runs only on the q2.inserting branch or when the stored value differs from
            // columnHash, so an unchanged hash is not written again.
            if (q2.inserting || q2.rememberedValue() != columnHash) {
                com.google.android.gms.internal.measurement.y0_2.s(columnHash, q2, columnHash, setHash)
            }
            val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
            androidx.compose.runtime.Updater<Any?>(composer).set(columnModifier, setModifier)

            val fullWidth = androidx.compose.foundation.layout.c_2.c(base, 1.0f)
            val rowArrangement = k0.k_2.b
            val rowAlignment = K0.b_2.j0
            val rowPolicy = k0.U_2.a(rowArrangement, rowAlignment, composer, 6)
            val rowHash = q2.compoundKeyHash
            val rowLocals = q2.currentCompositionLocalMap
            val rowModifier = composer.materializeModifier(fullWidth)
            q2.startReusableNode()
            if (q2.inserting) {
                q2.createNode(factory)
            } else {
                q2.useNode()
            }
            androidx.compose.runtime.Updater<Any?>(composer).set(rowPolicy, setPolicy)
            androidx.compose.runtime.Updater<Any?>(composer).set(rowLocals, setLocals)
            if (q2.inserting || q2.rememberedValue() != rowHash) {
                com.google.android.gms.internal.measurement.y0_2.s(rowHash, q2, rowHash, setHash)
            }
            androidx.compose.runtime.Updater<Any?>(composer).set(rowModifier, setModifier)

            val label = if (isOn) {
                // Both labels are uppercased with Locale.ROOT so the text does not change with the
                // device locale, such as the Turkish dotted i.
                context.resources.getString(2131886579).uppercase(Locale.ROOT)
            } else {
                context.resources.getString(2131886578).uppercase(Locale.ROOT)
            }
            val gap = 8f
            val labelModifier = androidx.compose.foundation.layout.b_2.j(base, 0f, 0f, gap, 0f, 11)
            val weight = x1.k_2.g0_3
            val titleStyle = s1.I_2(0L, titleFontSize, weight, null, 0L, null, 0, 0L, 16777209)
            val themeLocal = v0.K_2.a
            G1.b(label, labelModifier, (q2.consume(themeLocal) as v0.I_2).f(), 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, titleStyle, composer, 48, 0, 65528)
            // Closes the row opened above. Four nodes are opened (column, row, icons, box) and
            // q2.endNode() runs four times.
            q2.endNode()

            val iconsModifier = androidx.compose.foundation.layout.b_2.d(
                androidx.compose.foundation.layout.b_2.j(base, 0f, 0f, 0f, gap, 7), 0f, -8f, 1)
            val iconsPolicy = k0.U_2.a(k0.k_2.a, rowAlignment, composer, 0)
            val iconsHash = q2.compoundKeyHash
            val iconsLocals = q2.currentCompositionLocalMap
            val iconsNodeModifier = composer.materializeModifier(iconsModifier)
            q2.startReusableNode()
            if (q2.inserting) {
                q2.createNode(factory)
            } else {
                q2.useNode()
            }
            androidx.compose.runtime.Updater<Any?>(composer).set(iconsPolicy, setPolicy)
            androidx.compose.runtime.Updater<Any?>(composer).set(iconsLocals, setLocals)
            if (q2.inserting || q2.rememberedValue() != iconsHash) {
                com.google.android.gms.internal.measurement.y0_2.s(iconsHash, q2, iconsHash, setHash)
            }
            androidx.compose.runtime.Updater<Any?>(composer).set(iconsNodeModifier, setModifier)

            val boxSize = androidx.compose.foundation.layout.c_2.o(base, 48f)
            val boxAlignment = K0.b_2.k0
            // Both 42 icons below are drawn in order into this 48 node.
            val boxModifier = boxSize.e(VerticalAlignElement(boxAlignment))
            val boxPolicy = k0.o_2.e(K0.b_2.X, false)
            val boxHash = q2.compoundKeyHash
            val boxLocals = q2.currentCompositionLocalMap
            val boxNodeModifier = composer.materializeModifier(boxModifier)
            q2.startReusableNode()
            if (q2.inserting) {
                q2.createNode(factory)
            } else {
                q2.useNode()
            }
            androidx.compose.runtime.Updater<Any?>(composer).set(boxPolicy, setPolicy)
            androidx.compose.runtime.Updater<Any?>(composer).set(boxLocals, setLocals)
            if (q2.inserting || q2.rememberedValue() != boxHash) {
                com.google.android.gms.internal.measurement.y0_2.s(boxHash, q2, boxHash, setHash)
            }
            androidx.compose.runtime.Updater<Any?>(composer).set(boxNodeModifier, setModifier)

            val firstPainter = b5_2.a(2131165441, composer, 6)
            val iconSize = 42f
            x4_2.a(firstPainter, "", androidx.compose.foundation.layout.c_2.l(base, iconSize), null, null, 0f,
                c6.c_2.q((q2.consume(themeLocal) as v0.I_2).g()), composer, 432, 56)
            x4_2.a(b5_2.a(2131165439, composer, 6), "", androidx.compose.foundation.layout.c_2.l(base, iconSize), null,
                null, 0f, c6.c_2.q(R0.K_2.d(4290953922L)), composer, 1573296, 56)
            q2.endNode()

            k0.d_2.b(androidx.compose.foundation.layout.c_2.o(base, bottom), composer)
            val captionStyle = s1.I_2(0L, subtitleFontSize, weight, null, 0L, null, 0, 0L, 16777209)
            val captionColor = (q2.consume(themeLocal) as v0.I_2).f()
            G1.b(caption, null, captionColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                captionStyle, composer, 0, 0, 65530)
            q2.endNode()

            // Remembered click callback, recreated when onClick changes
            q2.startReplaceGroup(440472778)
            val action = onClick
            val changed = q2.changed(action)
            var cached = q2.rememberedValue()
            // The callback is rebuilt when q2.f reports a new onClick or when nothing is stored
            // yet (androidx.compose.runtime.Composer.Empty). Otherwise the switch gets the same object on every recomposition.
            if (changed || cached === androidx.compose.runtime.Composer.Empty) {
                cached = ActionLambda(17, action)
                q2.updateRememberedValue(cached)
            }
            val rememberedClick = cached as kotlin.Function0<Any?>
            // Closes the group opened by q2.startReplaceGroup(440472778).
            q2.endReplaceGroup()
            StatusSwitch.render(isOn, title, subtitle, rememberedClick, composer, 0)
            q2.endNode()
        }
        return kotlin.Unit
    }
}
