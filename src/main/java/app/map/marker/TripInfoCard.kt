/*
 * Builds one trip card by calling the Compose Composer directly. A column is made clickable only
 * when enabled is true. It holds a padded details column with two rows. The header row puts a
 * column of title, date range and optional note texts beside a column that runs the footer lambda.
 * The summary row holds the summary text and an optional tinted icon. Every layout node goes
 * through the same steps: start a reusable node, create or reuse it, set its policy, locals, key
 * hash and modifier, emit children, then endNode. Each start call must stay paired with its
 * matching end call.
 */
package app.map.marker

import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.Image
import app.pelvatia.ui.UiSetupFunction
import app.pelvatia.ui.TripItem
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Colors
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.toPorterDuffMode
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.ui.text.TextStyle
import androidx.compose.material.Text
import androidx.compose.material.Typography
import androidx.compose.material.LocalTypography
import androidx.compose.material.LocalColors
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.materializeModifier

/**
 * A Function2 taking a Composer and a changed mask. titleColor is only used as the lineHeight of
 * all four texts. subtitleColor is only used as the fontSize of the subtitle and the note.
 */
class TripInfoCard(
    @JvmField val enabled: Boolean,
    @JvmField val state: kotlin.Function1<*, *>,
    @JvmField val tripInfo: TripItem,
    @JvmField val textStyle: TextStyle,
    @JvmField val titleColor: Long,
    @JvmField val subtitleColor: Long,
    @JvmField val footer: androidx.compose.runtime.internal.ComposableLambda
) : kotlin.Function2<Any?, Any?, Any?> {

    /**
     * Emits the card into the given composer and always returns Unit. Both arguments are cast, so
     * anything other than a Composer and a Number throws ClassCastException.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val composerBase = composer as androidx.compose.runtime.Composer
        // When the low two bits of changed equal 2 and the composer reports skipping, the whole
        // body is skipped and the existing nodes are kept.
        if (((changed as Number).toInt() and 3) == 2 && (composerBase as androidx.compose.runtime.Composer).skipping) {
            (composerBase as androidx.compose.runtime.Composer).skipToGroupEnd()
        } else {
            val composerImpl = composerBase as androidx.compose.runtime.Composer
            // This replace group brackets only the click choice, so the enabled and disabled
            // branches do not share slots.
            composerImpl.startReplaceGroup(-1787123744)
            val empty = androidx.compose.runtime.Composer.Empty
            val modifierCompanion = androidx.compose.ui.Modifier
            val cardModifier: androidx.compose.ui.Modifier
            if (enabled) {
                composerImpl.startReplaceGroup(-1787122580)
                val onItemClick = state
                // Uses the non-short-circuit or, so both checks run on every pass and the
                // composer's stored comparisons stay in step even when the first check already
                // reports a change.
                val clickInputsChanged = composerImpl.changed(onItemClick) or composerImpl.changedInstance(tripInfo)
                var clickAction = composerImpl.rememberedValue()
                // Builds a new TripClickAction only when state or the tripInfo instance changed,
                // or when this slot is still empty. Otherwise the remembered action is reused, so
                // clickable keeps the same lambda across recompositions.
                if (clickInputsChanged || clickAction === empty) {
                    clickAction = TripClickAction(onItemClick, tripInfo, 1)
                    composerImpl.updateRememberedValue(clickAction)
                }
                val onClick = clickAction as kotlin.Function0<*>
                composerImpl.endReplaceGroup()
                cardModifier = modifierCompanion.clickable(onClick = onClick)
            } else {
                // When disabled, the bare Modifier companion is used, so the column has no click
                // handling at all.
                cardModifier = modifierCompanion
            }
            composerImpl.endReplaceGroup()
            val top: Arrangement.Vertical = Arrangement.Top
            val start: Alignment.Horizontal = Alignment.Start
            // Outer column
            val outerPolicy: MeasurePolicy = columnMeasurePolicy(top, start, composerImpl, 0)
            // The compound key hash, locals and materialized modifier are all read before
            // startReusableNode, so they belong to the enclosing position and not to the new node.
            val outerHash = composerImpl.compoundKeyHash
            val outerLocals: CompositionLocalMap = composerImpl.currentCompositionLocalMap
            val outerModifier: androidx.compose.ui.Modifier = composerImpl.materializeModifier(cardModifier)
            val nodeConstructor: kotlin.Function0<ComposeUiNode> = androidx.compose.ui.node.ComposeUiNode.Constructor
            // On the first composition the node is created from the ComposeUiNode constructor. On
            // later passes useNode reuses the node already at this position.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy: kotlin.Function2<ComposeUiNode, MeasurePolicy, Unit> = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
            // Updater.set applies a setter only when the node is being inserted or the value
            // differs from the stored one, so unchanged values cause no node writes.
            androidx.compose.runtime.Updater<Any?>(composerImpl).set(outerPolicy, setMeasurePolicy)
            val setLocals: kotlin.Function2<ComposeUiNode, CompositionLocalMap, Unit> = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
            androidx.compose.runtime.Updater<Any?>(composerImpl).set(outerLocals, setLocals)
            val setCompositeKeyHash: kotlin.Function2<ComposeUiNode, Int, Unit> = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            // The key hash is written on insertion, or when the remembered hash differs from the
            // current one. For example, a stored 5 and a current 7 store 7 and apply it to the
            // node.
            if (composerImpl.inserting || composerImpl.rememberedValue() != outerHash) {
                composerImpl.updateRememberedValue(outerHash); composerImpl.apply(outerHash, setCompositeKeyHash)
            }
            val setModifier: kotlin.Function2<ComposeUiNode, androidx.compose.ui.Modifier, Unit> = androidx.compose.ui.node.ComposeUiNode.SetModifier
            androidx.compose.runtime.Updater<Any?>(composerImpl).set(outerModifier, setModifier)
            val fullWidth: androidx.compose.ui.Modifier = modifierCompanion.fillMaxWidth(1.0f)
            val sidePadding = 16f
            val verticalPadding = 12f
            // The details column fills the width, with a 16dp start inset and a 12dp bottom inset.
            // It has no top or end inset here.
            val detailsPadded: androidx.compose.ui.Modifier = fullWidth.padding(start = sidePadding.dp, bottom = verticalPadding.dp)
            // Details column
            val detailsPolicy: MeasurePolicy = columnMeasurePolicy(top, start, composerImpl, 0)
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
                composerImpl.updateRememberedValue(detailsHash); composerImpl.apply(detailsHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.Updater<Any?>(composerImpl).set(detailsModifier, setModifier)
            // The header row spreads its two children apart with SpaceBetween: the text column
            // stays at the start and the footer column goes to the end, both centred vertically.
            val rowWidth: androidx.compose.ui.Modifier = modifierCompanion.fillMaxWidth(1.0f)
            val spaceBetween: Arrangement.Horizontal = Arrangement.SpaceBetween
            val centerVertically: Alignment.Vertical = Alignment.CenterVertically
            // Header row
            val headerPolicy: MeasurePolicy = rowMeasurePolicy(spaceBetween, centerVertically, composerImpl, 6)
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
                composerImpl.updateRememberedValue(headerHash); composerImpl.apply(headerHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.Updater<Any?>(composerImpl).set(headerModifier, setModifier)
            // The text column gets only the 12dp top padding, so together with the details column
            // the texts sit 16dp from the start edge and 12dp from the top.
            val textsPadded: androidx.compose.ui.Modifier = modifierCompanion.padding(top = verticalPadding.dp)
            // Text column
            val textsPolicy: MeasurePolicy = columnMeasurePolicy(top, start, composerImpl, 0)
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
                composerImpl.updateRememberedValue(textsHash); composerImpl.apply(textsHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.Updater<Any?>(composerImpl).set(textsModifier, setModifier)
            val noPadding: androidx.compose.ui.Modifier = modifierCompanion.padding(0f.dp)
            // Joins the three title parts with single spaces. For example, "A", "to" and "B" show
            // as "A to B". The style is the card's textStyle with titleColor as line height.
            Text("${tripInfo.titleStart} ${tripInfo.titleMiddle} ${tripInfo.titleEnd}", noPadding, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                textStyle.copy(lineHeight = titleColor), composerImpl, 48, 0, 65532)
            val localTypography: CompositionLocal<Any?> = LocalTypography
            // The subtitle style starts from the theme's body2 and onSecondary color, read from
            // the composition locals at this point.
            val subtitleStyle: TextStyle = (composerImpl.consume(localTypography) as Typography).body2
            val localColors: CompositionLocal<Any?> = LocalColors
            val subtitleTextColor = (composerImpl.consume(localColors) as Colors).onSecondary
            val subtitleWeight = FontWeight.Normal
            // Shows the range as start, spaced dash, end. For example, rangeStart 3 and rangeEnd 7
            // show as "3 - 7". The font size comes from subtitleColor and the weight is forced to
            // Normal.
            Text("${tripInfo.rangeStart} - ${tripInfo.rangeEnd}", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                subtitleStyle.copy(color = subtitleTextColor, fontSize = subtitleColor, fontWeight = subtitleWeight, lineHeight = titleColor), composerImpl, 0, 0, 65534)
            // This replace group wraps the note branch, so its slots appear only when a note
            // exists and are removed cleanly when it becomes null.
            composerImpl.startReplaceGroup(849121477)
            val note = tripInfo.note
            if (note != null) {
                composerImpl.startReplaceGroup(1299749700)
                var semanticsValue = composerImpl.rememberedValue()
                // The semantics block has no inputs to compare, so it is built once when the slot
                // is empty and then reused for the life of this position.
                if (semanticsValue === empty) {
                    semanticsValue = UiSetupFunction(3)
                    composerImpl.updateRememberedValue(semanticsValue)
                }
                val semanticsBlock = semanticsValue as kotlin.Function1<*, *>
                composerImpl.endReplaceGroup()
                // The note copies the subtitle's styling exactly, but reads typography and colors
                // from the locals again instead of reusing subtitleStyle.
                Text(note, modifierCompanion.semantics(properties = semanticsBlock), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (composerImpl.consume(localTypography) as Typography).body2.copy(color = (composerImpl.consume(localColors) as Colors).onSecondary, fontSize = subtitleColor, fontWeight = subtitleWeight, lineHeight = titleColor
                        ), composerImpl, 0, 0, 65532)
            }
            composerImpl.endReplaceGroup()
            // Closes the text column. The footer column that follows becomes the header row's
            // second child.
            composerImpl.endNode()
            // Footer column
            val footerPolicy: MeasurePolicy = columnMeasurePolicy(top, start, composerImpl, 0)
            val footerHash = composerImpl.compoundKeyHash
            val footerLocals: CompositionLocalMap = composerImpl.currentCompositionLocalMap
            // The footer column gets the bare Modifier, so its size comes only from what the
            // footer lambda emits.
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
                composerImpl.updateRememberedValue(footerHash); composerImpl.apply(footerHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.Updater<Any?>(composerImpl).set(footerModifier, setModifier)
            // The footer lambda receives this composer and a changed value of 0, and its content
            // is placed inside the footer column.
            footer.invoke(composerImpl, 0)
            // The first endNode closes the footer column.
            composerImpl.endNode()
            // Closes the header row. The summary row below then becomes the details column's
            // second child.
            composerImpl.endNode()
            // The summary row fills the width with a 16dp end inset. Together with the details
            // column's 16dp start inset, this gives equal side margins.
            val summaryPadded: androidx.compose.ui.Modifier = modifierCompanion.fillMaxWidth(1.0f).padding(
                end = sidePadding.dp)
            // Summary row
            val summaryPolicy: MeasurePolicy = rowMeasurePolicy(spaceBetween, centerVertically, composerImpl, 6)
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
                composerImpl.updateRememberedValue(summaryHash); composerImpl.apply(summaryHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.Updater<Any?>(composerImpl).set(summaryModifier, setModifier)
            // The summary text uses the same style as the title, the card's textStyle with
            // titleColor as line height.
            val summaryStyle: TextStyle = textStyle.copy(lineHeight = titleColor)
            Text(tripInfo.summary, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, summaryStyle, composerImpl, 0, 0, 65534)
            composerImpl.startReplaceGroup(600333607)
            val iconResId = tripInfo.iconResId
            // The icon appears only when iconResId is non-null. The replace group around it keeps
            // its slots separate from the summary text's.
            if (iconResId != null) {
                // iconResId is converted with toInt before being loaded as a drawable resource.
                val painter: androidx.compose.ui.graphics.painter.Painter = painterResource(iconResId.toInt(), composerImpl, 0)
                val iconModifier: androidx.compose.ui.Modifier = modifierCompanion.size(18.dp)
                val tint = (composerImpl.consume(localColors) as Colors).onSurface
                // Draws the icon at 18dp with an empty content description. It is tinted with the
                // theme's onSurface color using SrcIn, so the tint replaces the icon's colours
                // while keeping its shape. From SDK 29 the filter is built through
                // BlendModeColorFilterHelper; on older versions a PorterDuffColorFilter with the
                // matching PorterDuff mode is used.
                Image(painter, "", iconModifier, null, null, 0.0f,
                    androidx.compose.ui.graphics.BlendModeColorFilter(tint, BlendMode.SrcIn,
                        if (Build.VERSION.SDK_INT >= 29) androidx.compose.ui.graphics.BlendModeColorFilterHelper.BlendModeColorFilter(tint, BlendMode.SrcIn)
                        else PorterDuffColorFilter(tint.toArgb(), BlendMode.SrcIn.toPorterDuffMode())), composerImpl, 432, 56)
            }
            composerImpl.endReplaceGroup()
            composerImpl.endNode()
            composerImpl.endNode()
            // These three endNode calls close, in order, the summary row, the details column and
            // the outer column. Their count must match the three nodes still open.
            composerImpl.endNode()
        }
        return kotlin.Unit
    }
}
