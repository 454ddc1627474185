/*
 * Composes a tinted icon inside a row slot. The drawable and the replace-group key are chosen by
 * variant: 0 and 1 each get their own values, and every other variant shares a third pair. The
 * tint is the theme's onPrimary while toggleState holds true and primaryVariant otherwise. Because
 * toggleState is read from the shared Ref each time invoke runs, the tint follows its current
 * value.
 */
package app.ecall.ui

import androidx.annotation.DrawableRes

import kotlin.jvm.internal.Ref

import widgets.TintedIcon

class IconButtonContent(
    val toggleState: Ref.BooleanRef,
    val variant: Int
) : kotlin.Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        o as androidx.compose.foundation.layout.RowScope
        val composer = o1 as androidx.compose.runtime.Composer
        val changed = (o2 as Number).toInt()
        @DrawableRes
        val iconRes = when (variant) {
            0 -> 2131165410
            1 -> 2131165409
            else -> 2131165381
        }
        val groupKey = when (variant) {
            0 -> -1000066365
            1 -> -1000034045
            else -> -1000098503
        }
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.Composer).skipping) {
            (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
        } else {
            val themeLocal = androidx.compose.material.LocalColors
            val q2 = composer as androidx.compose.runtime.Composer
            val c = (q2.consume(themeLocal) as androidx.compose.material.Colors).primaryVariant
            q2.startReplaceGroup(groupKey)
            val color = if (toggleState.element) { (q2.consume(themeLocal) as androidx.compose.material.Colors).onPrimary } else { c }
            q2.endReplaceGroup()
            TintedIcon.render(iconRes, color, q2, 6)
        }
        return kotlin.Unit
    }
}
