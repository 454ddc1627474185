/*
 * Supplies lazy-list item content that, depending on kind, draws either a tappable settings row or
 * a card with a heading, a layered icon and a description. Compose calls invoke with the item
 * scope, the composer and the changed flags, and every branch first lets a skipping composer jump
 * past its group. Row branches cache a ShowDialogAction built from the host in the composer's slot
 * table and hand it to SettingsComposables.settingsRow. The card branch creates its box layout
 * node directly through the composer and reads each color from LocalColors. payload holds a
 * CountdownHost or a description String, depending on which constructor ran.
 */
package app.ecall.ui

import app.common.PinIconPainter
import app.pin.IconImage
import home.countdown.CountdownHost
import androidx.compose.material.Text
import androidx.compose.ui.materializeModifier
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Lazy-list item content for the settings screen; [kind] selects which entry is drawn.
 */
class SettingsItemContent : kotlin.Function3<Any?, Any?, Any?, Any?> {
    /**
     * Values 0 to 5 pick a settings row. The description constructor always stores 6, and any
     * value outside 0 to 5 reaches the card branch.
     */
    @JvmField
    val kind: Int

    /**
     * Drawable id. It is the row icon for kinds 0 to 5, and in the card branch it is the topmost
     * of the five layered icons, painted with flag 0 where the four fixed layers pass 6.
     */
    @JvmField
    val iconRes: Int

    /**
     * Row label for kinds 0 to 5, and the large centered heading in the card branch. It may be
     * null, since it is typed String?.
     */
    @JvmField
    val title: String?

    @JvmField
    val payload: Any?

    constructor(iconRes: Int, title: String?, host: CountdownHost?, kind: Int) {
        // kind is stored as given, so this constructor expects 0 to 5. The card branch casts
        // payload to String?, so a non-null host combined with any other kind throws
        // ClassCastException there.
        this.kind = kind
        this.iconRes = iconRes
        this.title = title
        // The host is stored in payload, and each row branch casts it back to CountdownHost?
        // before building its action.
        this.payload = host
    }

    /**
     * Kinds 0 to 5 each draw one settings row with its own fixed string and a ShowDialogAction
     * click; every other kind draws the titled icon card with a description. Every branch returns
     * kotlin.Unit.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        when (kind) {
            0 -> {
                scope as androidx.compose.foundation.lazy.LazyItemScope
                val itemComposer = composer as androidx.compose.runtime.Composer
                val changedFlags = (changed as Number).toInt()
                // Nothing changed and the composer may skip this group.
                if ((changedFlags and 0x11) == 16 && (itemComposer as androidx.compose.runtime.Composer).skipping) {
                    // Reached when changed is 16, since 16 and 0x11 is 16, and the composer is
                    // skipping. A value of 17 masks to 17 and recomposes the row instead.
                    itemComposer.skipToGroupEnd()
                } else {
                    val composerImpl = itemComposer as androidx.compose.runtime.Composer
                    // Each kind opens its replace group under its own constant key. The group
                    // brackets only the remembered action and is closed before the row is drawn.
                    composerImpl.startReplaceGroup(775392591)
                    val host = payload as CountdownHost?
                    val hostChanged = composerImpl.changedInstance(host)
                    var onClick = composerImpl.rememberedValue()
                    // A new action is built and passed to i0 only when hostChanged is true or N()
                    // returned the androidx.compose.runtime.Composer.Empty marker. Otherwise the value from N() is reused as the
                    // action.
                    if (hostChanged || onClick === androidx.compose.runtime.Composer.Empty) {
                        // The dialog code is always kind plus one: kind 0 passes 1 here and kind 5
                        // passes 6.
                        onClick = ShowDialogAction(host, 1)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    val action = onClick as kotlin.Function0<Any?>
                    composerImpl.endReplaceGroup()
                    // The row receives the icon, this kind's fixed string, the title, null and the
                    // cached action.
                    SettingsComposables.settingsRow(iconRes, "settings", title, null, action, composerImpl, 54)
                }
            }
            1 -> {
                scope as androidx.compose.foundation.lazy.LazyItemScope
                val itemComposer = composer as androidx.compose.runtime.Composer
                val changedFlags = (changed as Number).toInt()
                if ((changedFlags and 0x11) == 16 && (itemComposer as androidx.compose.runtime.Composer).skipping) {
                    itemComposer.skipToGroupEnd()
                } else {
                    val composerImpl = itemComposer as androidx.compose.runtime.Composer
                    composerImpl.startReplaceGroup(775309935)
                    val host = payload as CountdownHost?
                    val hostChanged = composerImpl.changedInstance(host)
                    var onClick = composerImpl.rememberedValue()
                    if (hostChanged || onClick === androidx.compose.runtime.Composer.Empty) {
                        // Kind 1 follows kind 0 step for step. Only the group key, dialog code 2
                        // and the fixed string differ, and the same holds for kinds 2 to 5.
                        onClick = ShowDialogAction(host, 2)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    val action = onClick as kotlin.Function0<Any?>
                    composerImpl.endReplaceGroup()
                    SettingsComposables.settingsRow(iconRes, "trip-reports", title, null, action, composerImpl, 54)
                }
            }
            2 -> {
                scope as androidx.compose.foundation.lazy.LazyItemScope
                val itemComposer = composer as androidx.compose.runtime.Composer
                val changedFlags = (changed as Number).toInt()
                if ((changedFlags and 0x11) == 16 && (itemComposer as androidx.compose.runtime.Composer).skipping) {
                    itemComposer.skipToGroupEnd()
                } else {
                    val composerImpl = itemComposer as androidx.compose.runtime.Composer
                    composerImpl.startReplaceGroup(775319183)
                    val host = payload as CountdownHost?
                    val hostChanged = composerImpl.changedInstance(host)
                    var onClick = composerImpl.rememberedValue()
                    if (hostChanged || onClick === androidx.compose.runtime.Composer.Empty) {
                        onClick = ShowDialogAction(host, 3)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    val action = onClick as kotlin.Function0<Any?>
                    composerImpl.endReplaceGroup()
                    SettingsComposables.settingsRow(iconRes, "user-profile", title, null, action, composerImpl, 54)
                }
            }
            3 -> {
                scope as androidx.compose.foundation.lazy.LazyItemScope
                val itemComposer = composer as androidx.compose.runtime.Composer
                val changedFlags = (changed as Number).toInt()
                if ((changedFlags and 0x11) == 16 && (itemComposer as androidx.compose.runtime.Composer).skipping) {
                    itemComposer.skipToGroupEnd()
                } else {
                    val composerImpl = itemComposer as androidx.compose.runtime.Composer
                    composerImpl.startReplaceGroup(775364509)
                    val host = payload as CountdownHost?
                    val hostChanged = composerImpl.changedInstance(host)
                    var onClick = composerImpl.rememberedValue()
                    if (hostChanged || onClick === androidx.compose.runtime.Composer.Empty) {
                        // Worked case: kind 3 builds ShowDialogAction(host, 4) and labels its row
                        // with triple-tap-training.
                        onClick = ShowDialogAction(host, 4)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    val action = onClick as kotlin.Function0<Any?>
                    composerImpl.endReplaceGroup()
                    SettingsComposables.settingsRow(iconRes, "triple-tap-training", title, null, action, composerImpl, 54)
                }
            }
            4 -> {
                scope as androidx.compose.foundation.lazy.LazyItemScope
                val itemComposer = composer as androidx.compose.runtime.Composer
                val changedFlags = (changed as Number).toInt()
                if ((changedFlags and 0x11) == 16 && (itemComposer as androidx.compose.runtime.Composer).skipping) {
                    itemComposer.skipToGroupEnd()
                } else {
                    val composerImpl = itemComposer as androidx.compose.runtime.Composer
                    composerImpl.startReplaceGroup(775374927)
                    val host = payload as CountdownHost?
                    val hostChanged = composerImpl.changedInstance(host)
                    var onClick = composerImpl.rememberedValue()
                    if (hostChanged || onClick === androidx.compose.runtime.Composer.Empty) {
                        onClick = ShowDialogAction(host, 5)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    val action = onClick as kotlin.Function0<Any?>
                    composerImpl.endReplaceGroup()
                    SettingsComposables.settingsRow(iconRes, "technical-support", title, null, action, composerImpl, 54)
                }
            }
            5 -> {
                scope as androidx.compose.foundation.lazy.LazyItemScope
                val itemComposer = composer as androidx.compose.runtime.Composer
                val changedFlags = (changed as Number).toInt()
                if ((changedFlags and 0x11) == 16 && (itemComposer as androidx.compose.runtime.Composer).skipping) {
                    itemComposer.skipToGroupEnd()
                } else {
                    val composerImpl = itemComposer as androidx.compose.runtime.Composer
                    composerImpl.startReplaceGroup(775383753)
                    val host = payload as CountdownHost?
                    val hostChanged = composerImpl.changedInstance(host)
                    var onClick = composerImpl.rememberedValue()
                    if (hostChanged || onClick === androidx.compose.runtime.Composer.Empty) {
                        // Kind 5 passes the highest row code, 6, and the about string.
                        onClick = ShowDialogAction(host, 6)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    val action = onClick as kotlin.Function0<Any?>
                    composerImpl.endReplaceGroup()
                    SettingsComposables.settingsRow(iconRes, "about", title, null, action, composerImpl, 54)
                }
            }
            else -> {
                scope as androidx.compose.foundation.lazy.LazyItemScope
                val itemComposer = composer as androidx.compose.runtime.Composer
                val changedFlags = (changed as Number).toInt()
                if ((changedFlags and 0x11) == 16 && (itemComposer as androidx.compose.runtime.Composer).skipping) {
                    itemComposer.skipToGroupEnd()
                } else {
                    // Card branch, reached by kind 6 from the description constructor or by any
                    // value outside 0 to 5. It draws the heading, the layered icon and the
                    // description in that order, and it keeps no remembered action.
                    val modifier = androidx.compose.ui.Modifier
                    val largeSpacing = 48f
                    // The heading gets 24 dp above and largeSpacing, 48 dp, below, so 48 dp
                    // separate it from the icon box.
                    val titleModifier = modifier.padding(top = 24f.dp, bottom = largeSpacing.dp)
                    val colorSchemeLocal = androidx.compose.material.LocalColors
                    val composerImpl = itemComposer as androidx.compose.runtime.Composer
                    // Colors are read from LocalColors at composition time, so the heading follows
                    // the current material theme's primaryVariant.
                    val titleColor = (composerImpl.consume(colorSchemeLocal) as androidx.compose.material.Colors).primaryVariant
                    val fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
                    val titleSize = 25.sp
                    val titleStyle = androidx.compose.ui.text.TextStyle(color = titleColor, fontSize = titleSize, fontWeight = fontWeight, textAlign = androidx.compose.ui.text.style.TextAlign.Center)
                    Text(
                        title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        titleStyle, itemComposer, 48, 0, 65532
                    )

                    // Layered icon: four tinted background layers with the entry's own icon on top.
                    val boxPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
                    // Read before the node starts. The hash is later stored on the node only when
                    // inserting or when it differs from the remembered copy.
                    val compoundKey = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap
                    val boxModifier = itemComposer.materializeModifier(modifier)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // Opens the box's layout node. While inserting, a fresh node comes from the
                    // factory; otherwise the existing node is reused. endNode must close it after
                    // the five icons.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    // The policy places every child at the top start and does not propagate min
                    // constraints, so the five icons overlap at one corner rather than stacking.
                    androidx.compose.runtime.Updater<Any?>(itemComposer).set(boxPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<Any?>(itemComposer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompoundKey = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // Worked case: on the first insert the hash is stored and applied. On a later
                    // recomposition at the same position, the remembered hash equals compoundKey,
                    // so the apply is skipped.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compoundKey) {
                        composerImpl.updateRememberedValue(compoundKey); composerImpl.apply(compoundKey, setCompoundKey)
                    }
                    // boxModifier materializes the plain Modifier, so the box has no size of its
                    // own and wraps its children.
                    androidx.compose.runtime.Updater<Any?>(itemComposer).set(boxModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    // Tints run onBackground, onError, onSurface, onSurface, then onError for the
                    // entry's icon. Each layer reads LocalColors again rather than reusing one
                    // Colors value.
                    val backgroundLayer = PinIconPainter.painter(2131165415, itemComposer, 6)
                    IconImage.Icon(
                        backgroundLayer, "", null, null, null, 0.0f,
                        androidx.compose.ui.graphics.ColorFilter.tint((composerImpl.consume(colorSchemeLocal) as androidx.compose.material.Colors).onBackground), itemComposer, 48, 60
                    )
                    IconImage.Icon(
                        PinIconPainter.painter(2131165417, itemComposer, 6), "", null, null, null, 0.0f,
                        androidx.compose.ui.graphics.ColorFilter.tint((composerImpl.consume(colorSchemeLocal) as androidx.compose.material.Colors).onError), itemComposer, 48, 60
                    )
                    IconImage.Icon(
                        PinIconPainter.painter(2131165416, itemComposer, 6), "", null, null, null, 0.0f,
                        androidx.compose.ui.graphics.ColorFilter.tint((composerImpl.consume(colorSchemeLocal) as androidx.compose.material.Colors).onSurface), itemComposer, 48, 60
                    )
                    IconImage.Icon(
                        PinIconPainter.painter(2131165418, itemComposer, 6), "", null, null, null, 0.0f,
                        androidx.compose.ui.graphics.ColorFilter.tint((composerImpl.consume(colorSchemeLocal) as androidx.compose.material.Colors).onSurface), itemComposer, 48, 60
                    )
                    IconImage.Icon(
                        PinIconPainter.painter(iconRes, itemComposer, 0), "", null, null, null, 0.0f,
                        androidx.compose.ui.graphics.ColorFilter.tint((composerImpl.consume(colorSchemeLocal) as androidx.compose.material.Colors).onError), itemComposer, 48, 60
                    )
                    // Closes the node opened by startReusableNode. Without this call the
                    // description Text would be emitted as a child of the box.
                    composerImpl.endNode()

                    // The description gets 20 dp on both sides, then 48 dp on top, so it sits 48
                    // dp below the icon box.
                    val descriptionModifier = modifier.padding(horizontal = 20f.dp).padding(
                        top = largeSpacing.dp
                    )
                    val descriptionColor = (composerImpl.consume(colorSchemeLocal) as androidx.compose.material.Colors).onBackground
                    val descriptionSize = 15.sp
                    val descriptionStyle = androidx.compose.ui.text.TextStyle(color = descriptionColor, fontSize = descriptionSize, fontWeight = fontWeight, textAlign = androidx.compose.ui.text.style.TextAlign.Center)
                    // payload is cast to String? here. The cast accepts null, so a card built with
                    // a null description still composes.
                    Text(
                        payload as String?, descriptionModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, descriptionStyle, itemComposer, 48, 0, 65532
                    )
                }
            }
        }
        return kotlin.Unit
    }

    /**
     * Description form. kind is fixed at 6, so an instance built here always takes the card
     * branch, and payload carries the text drawn under the layered icon.
     */
    constructor(iconRes: Int, title: String?, description: String?) {
        this.kind = 6
        this.title = title
        this.payload = description
        this.iconRes = iconRes
    }
}
