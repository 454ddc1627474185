package app.ecall.ui

import L4.x4_2

import M4.b5_2

import android.graphics.PorterDuffColorFilter
import android.os.Build

import androidx.compose.foundation.layout.FillElement

import com.miridex.common.ui.BadgeKt
import androidx.compose.ui.materializeModifier

/**
 * An icon filling a box, with a count badge drawn over it only when badgeCount is positive.
 */
class BadgeButtonContent(
    val badgeCount: Int
) : kotlin.Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        o as k0.W_2
        val composer = o1 as androidx.compose.runtime.Composer
        val changed = (o2 as Number).toInt()
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
            (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
        } else {
            val alignment = K0.b_2.e0
            val base = androidx.compose.ui.Modifier
            val fill: FillElement = androidx.compose.foundation.layout.c_2.c
            val boxPolicy = k0.o_2.e(alignment, false)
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
            if (q3.inserting || q3.rememberedValue() != boxHash) {
                com.google.android.gms.internal.measurement.y0_2.s(boxHash, q3, boxHash, setHash)
            }
            androidx.compose.runtime.Updater<Any?>(composer).set(boxModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)

            val painter = b5_2.a(2131165401, composer, 6)
            val sized = androidx.compose.foundation.layout.c_2.l(base, 23f)
            q3.startReplaceGroup(294506788)
            var cached = q3.rememberedValue()
            // The semantics lambda is created once and stored. No input is compared, so this call
            // site never replaces it.
            if (cached === androidx.compose.runtime.Composer.Empty) {
                cached = SemanticsLambda(4)
                q3.updateRememberedValue(cached)
            }
            val semantics = cached as kotlin.Function1<Any?, Any?>
            q3.endReplaceGroup()
            val iconModifier = q1.k_2.a(sized, semantics)
            val themeLocal = v0.K_2.a
            val tint = ((composer as androidx.compose.runtime.Composer).consume(themeLocal) as v0.I_2).i()
            x4_2.a(painter, "", iconModifier, null, null, 0f,
                R0.l_2(tint, 5,
                    if (Build.VERSION.SDK_INT >= 29) R0.m_2.a.a(tint, 5)
                    else PorterDuffColorFilter(R0.K_2.C(tint), R0.K_2.F(5))), composer, 48, 56)
            q3.startReplaceGroup(294518696)
            val count = badgeCount
            // Zero or negative counts draw no badge. Group 294518696 is still opened and closed,
            // so the group structure is the same either way.
            if (count > 0) {
                val badgeOffset = 14f
                // The badge is offset by (14, -14) from its base position.
                BadgeKt.Badge_9z6LAg8(androidx.compose.foundation.layout.b_2.c(base, badgeOffset, -badgeOffset), count,
                    R0.K_2.d(4291759121L), R0.t_2.c, composer, 3462)
            }
            q3.endReplaceGroup()
            // Closes the box node.
            q3.endNode()
        }
        return kotlin.Unit
    }
}
