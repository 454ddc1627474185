/*
 * Builds the body of a status toggle panel by emitting Compose layout nodes directly into the
 * given Composer. A padded column holds, in order, a full-width row with the uppercased on/off
 * label at its end, then a second row with a 48 dp box of two overlapping icons followed by a
 * spacer and the caption, and finally a StatusSwitch. Each node is opened, configured, filled with
 * its children and closed, so the start and end calls must stay properly nested. The click
 * callback passed to the switch is kept in a remembered slot keyed on onClick.
 */
package app.ecall.ui

import androidx.compose.foundation.Image

import androidx.compose.ui.res.painterResource

import android.content.Context

import androidx.compose.foundation.layout.VerticalAlignElement

import actions.ActionLambda

import java.util.Locale

import androidx.compose.material.Text

import widgets.StatusSwitch
import androidx.compose.ui.materializeModifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.dp

/**
 * titleFontSize sizes the on/off label and subtitleFontSize sizes the caption; title and subtitle
 * are passed only to StatusSwitch.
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
            // Padding is 28 dp on both sides, 12 dp on top and 16 dp at the bottom. The 16 dp
            // value is reused later as the spacer width.
            val padded = base.padding(horizontal.dp, 12f.dp, horizontal.dp, bottom.dp)
            val columnPolicy = androidx.compose.foundation.layout.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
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
                q2.updateRememberedValue(columnHash); q2.apply(columnHash, setHash)
            }
            val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
            androidx.compose.runtime.Updater<Any?>(composer).set(columnModifier, setModifier)

            // The first row fills the column's width and arranges its content at the end, so the
            // single label sits against the right edge, vertically centred.
            val fullWidth = base.fillMaxWidth(1.0f)
            val rowArrangement = androidx.compose.foundation.layout.Arrangement.End
            val rowAlignment = androidx.compose.ui.Alignment.CenterVertically
            val rowPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(rowArrangement, rowAlignment, composer, 6)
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
                q2.updateRememberedValue(rowHash); q2.apply(rowHash, setHash)
            }
            androidx.compose.runtime.Updater<Any?>(composer).set(rowModifier, setModifier)

            // The label depends only on isOn. Both strings are uppercased with Locale.ROOT, so the
            // result does not vary with the device locale's casing rules.
            val label = if (isOn) {
                context.resources.getString(2131886579).uppercase(Locale.ROOT)
            } else {
                context.resources.getString(2131886578).uppercase(Locale.ROOT)
            }
            val gap = 8f
            // The 8 dp gap is used twice: as the label's end padding and as the second row's
            // bottom padding.
            val labelModifier = base.padding(end = gap.dp)
            val weight = androidx.compose.ui.text.font.FontWeight.Bold
            val titleStyle = androidx.compose.ui.text.TextStyle(fontSize = titleFontSize, fontWeight = weight)
            val themeLocal = androidx.compose.material.LocalColors
            // The label uses the theme's onSecondary colour, the same colour used later for the
            // caption.
            Text(label, labelModifier, (q2.consume(themeLocal) as androidx.compose.material.Colors).onSecondary, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, titleStyle, composer, 48, 0, 65528)
            // Closes the row opened above. Four nodes are opened (column, row, icons, box) and
            // q2.endNode() runs four times.
            q2.endNode()

            // The negative y offset lifts the second row by 8 dp while its 8 dp bottom padding is
            // kept. Its items start at the left and are centred vertically.
            val iconsModifier = base.padding(bottom = gap.dp).offset(
                y = (-8f).dp)
            val iconsPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, rowAlignment, composer, 0)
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
                q2.updateRememberedValue(iconsHash); q2.apply(iconsHash, setHash)
            }
            androidx.compose.runtime.Updater<Any?>(composer).set(iconsNodeModifier, setModifier)

            // The box is 48 dp wide and aligned to the bottom of the row through
            // VerticalAlignElement. Its own TopStart policy places both icons at its top-left
            // corner, so they overlap.
            val boxSize = base.width(48f.dp)
            val boxAlignment = androidx.compose.ui.Alignment.Bottom
            val boxModifier = boxSize.then(VerticalAlignElement(boxAlignment))
            val boxPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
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
                q2.updateRememberedValue(boxHash); q2.apply(boxHash, setHash)
            }
            androidx.compose.runtime.Updater<Any?>(composer).set(boxNodeModifier, setModifier)

            // Each icon is 42 dp square inside the 48 dp box. The first is tinted with the theme's
            // onSurface and the second with a fixed colour.
            val firstPainter = painterResource(2131165441, composer, 6)
            val iconSize = 42f
            Image(firstPainter, "", base.size(iconSize.dp), null, null, 0f,
                androidx.compose.ui.graphics.ColorFilter.tint((q2.consume(themeLocal) as androidx.compose.material.Colors).onSurface), composer, 432, 56)
            Image(painterResource(2131165439, composer, 6), "", base.size(iconSize.dp), null,
                null, 0f, androidx.compose.ui.graphics.ColorFilter.tint(androidx.compose.ui.graphics.Color(4290953922L)), composer, 1573296, 56)
            // Closes the box; the spacer and caption that follow still belong to the second row.
            q2.endNode()

            // The spacer reuses the 16 dp bottom padding value as its width, separating the box
            // from the caption.
            androidx.compose.foundation.layout.Spacer(base.width(bottom.dp), composer, 0)
            val captionStyle = androidx.compose.ui.text.TextStyle(fontSize = subtitleFontSize, fontWeight = weight)
            val captionColor = (q2.consume(themeLocal) as androidx.compose.material.Colors).onSecondary
            Text(caption, null, captionColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                captionStyle, composer, 0, 0, 65530)
            // Closes the second row, so the switch below becomes a direct child of the column.
            q2.endNode()

            // Remembered click callback, recreated when onClick changes
            q2.startReplaceGroup(440472778)
            val action = onClick
            val changed = q2.changed(action)
            var cached = q2.rememberedValue()
            // The callback is rebuilt when q2.f reports a new onClick or when nothing is stored
            // yet (androidx.compose.runtime.Composer.Empty). Otherwise the switch gets the same object on every recomposition.
            if (changed || cached === androidx.compose.runtime.Composer.Empty) {
                // The stored callback holds the onClick captured when it was built. That is why it
                // must be rebuilt whenever changed reports a different onClick; otherwise the
                // switch would keep calling the old handler.
                cached = ActionLambda(17, action)
                q2.updateRememberedValue(cached)
            }
            val rememberedClick = cached as kotlin.Function0<Any?>
            // Closes the group opened by q2.startReplaceGroup(440472778).
            q2.endReplaceGroup()
            // The switch receives isOn, title and subtitle directly and is the last child of the
            // column, which the final endNode closes.
            StatusSwitch.render(isOn, title, subtitle, rememberedClick, composer, 0)
            q2.endNode()
        }
        return kotlin.Unit
    }
}
