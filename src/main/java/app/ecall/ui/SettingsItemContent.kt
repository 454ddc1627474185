package app.ecall.ui

import app.common.PinIconPainter
import app.pin.IconImage
import home.countdown.CountdownHost
import v0.G1
import androidx.compose.ui.materializeModifier

/**
 * Lazy-list item content for the settings screen; [kind] selects which entry is drawn.
 */
class SettingsItemContent : kotlin.Function3<Any?, Any?, Any?, Any?> {
    @JvmField
    val kind: Int

    @JvmField
    val iconRes: Int

    @JvmField
    val title: String?

    @JvmField
    val payload: Any?

    constructor(iconRes: Int, title: String?, host: CountdownHost?, kind: Int) {
        // Kind must be 0 to 5 here. Any other value takes the else branch of invoke, which casts
        // payload, here a CountdownHost, to String? and throws ClassCastException for a non-null
        // host.
        this.kind = kind
        this.iconRes = iconRes
        this.title = title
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
                scope as l0.b_2
                val itemComposer = composer as androidx.compose.runtime.Composer
                val changedFlags = (changed as Number).toInt()
                // Nothing changed and the composer may skip this group.
                if ((changedFlags and 0x11) == 16 && (itemComposer as androidx.compose.runtime.Composer).skipping) {
                    itemComposer.skipToGroupEnd()
                } else {
                    val composerImpl = itemComposer as androidx.compose.runtime.Composer
                    composerImpl.startReplaceGroup(775392591)
                    val host = payload as CountdownHost?
                    val hostChanged = composerImpl.changedInstance(host)
                    var onClick = composerImpl.rememberedValue()
                    // A new action is built and passed to i0 only when hostChanged is true or N()
                    // returned the androidx.compose.runtime.Composer.Empty marker. Otherwise the value from N() is reused as the
                    // action.
                    if (hostChanged || onClick === androidx.compose.runtime.Composer.Empty) {
                        // The dialog code is kind + 1, so kinds 0 to 5 map to codes 1 to 6. Keep
                        // this offset when adding or reordering kinds.
                        onClick = ShowDialogAction(host, 1)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    val action = onClick as kotlin.Function0<Any?>
                    composerImpl.endReplaceGroup()
                    SettingsComposables.settingsRow(iconRes, "settings", title, null, action, composerImpl, 54)
                }
            }
            1 -> {
                scope as l0.b_2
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
                        onClick = ShowDialogAction(host, 2)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    val action = onClick as kotlin.Function0<Any?>
                    composerImpl.endReplaceGroup()
                    // Across kinds 0 to 5 only the Y key, the dialog code, the fixed string,
                    // iconRes and title differ. The null and 54 are the same in all six.
                    SettingsComposables.settingsRow(iconRes, "trip-reports", title, null, action, composerImpl, 54)
                }
            }
            2 -> {
                scope as l0.b_2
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
                scope as l0.b_2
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
                        onClick = ShowDialogAction(host, 4)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    val action = onClick as kotlin.Function0<Any?>
                    composerImpl.endReplaceGroup()
                    SettingsComposables.settingsRow(iconRes, "triple-tap-training", title, null, action, composerImpl, 54)
                }
            }
            4 -> {
                scope as l0.b_2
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
                scope as l0.b_2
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
                        onClick = ShowDialogAction(host, 6)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    val action = onClick as kotlin.Function0<Any?>
                    composerImpl.endReplaceGroup()
                    SettingsComposables.settingsRow(iconRes, "about", title, null, action, composerImpl, 54)
                }
            }
            else -> {
                scope as l0.b_2
                val itemComposer = composer as androidx.compose.runtime.Composer
                val changedFlags = (changed as Number).toInt()
                if ((changedFlags and 0x11) == 16 && (itemComposer as androidx.compose.runtime.Composer).skipping) {
                    itemComposer.skipToGroupEnd()
                } else {
                    val modifier = androidx.compose.ui.Modifier
                    // largeSpacing (48) feeds both the title modifier and the description
                    // modifier, so changing it moves both.
                    val largeSpacing = 48f
                    val titleModifier = androidx.compose.foundation.layout.b_2.j(modifier, 0.0f, 24f, 0.0f, largeSpacing, 5)
                    val colorSchemeLocal = v0.K_2.a
                    val composerImpl = itemComposer as androidx.compose.runtime.Composer
                    val titleColor = (composerImpl.consume(colorSchemeLocal) as v0.I_2).i()
                    val fontWeight = x1.k_2.g0_3
                    val titleSize = K4.w0_2.b(25)
                    val titleStyle = s1.I_2(titleColor, titleSize, fontWeight, null, 0L, null, 3, 0L, 16744440)
                    G1.b(
                        title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        titleStyle, itemComposer, 48, 0, 65532
                    )

                    // Layered icon: four tinted background layers with the entry's own icon on top.
                    val boxPolicy = k0.o_2.e(K0.b_2.X, false)
                    val compoundKey = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap
                    val boxModifier = itemComposer.materializeModifier(modifier)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    androidx.compose.runtime.Updater<Any?>(itemComposer).set(boxPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<Any?>(itemComposer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompoundKey = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The compound key is written only when O is true or N() returns something
                    // other than compoundKey.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compoundKey) {
                        com.google.android.gms.internal.measurement.y0_2.s(compoundKey, composerImpl, compoundKey, setCompoundKey)
                    }
                    androidx.compose.runtime.Updater<Any?>(itemComposer).set(boxModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    // Call order is paint order for these five Icon calls. Reordering them changes
                    // which layer covers which.
                    val backgroundLayer = PinIconPainter.painter(2131165415, itemComposer, 6)
                    IconImage.Icon(
                        backgroundLayer, "", null, null, null, 0.0f,
                        c6.c_2.q((composerImpl.consume(colorSchemeLocal) as v0.I_2).c()), itemComposer, 48, 60
                    )
                    IconImage.Icon(
                        PinIconPainter.painter(2131165417, itemComposer, 6), "", null, null, null, 0.0f,
                        c6.c_2.q((composerImpl.consume(colorSchemeLocal) as v0.I_2).d()), itemComposer, 48, 60
                    )
                    // The third and fourth layers share color g(), and the second layer and the
                    // entry icon share d().
                    IconImage.Icon(
                        PinIconPainter.painter(2131165416, itemComposer, 6), "", null, null, null, 0.0f,
                        c6.c_2.q((composerImpl.consume(colorSchemeLocal) as v0.I_2).g()), itemComposer, 48, 60
                    )
                    IconImage.Icon(
                        PinIconPainter.painter(2131165418, itemComposer, 6), "", null, null, null, 0.0f,
                        c6.c_2.q((composerImpl.consume(colorSchemeLocal) as v0.I_2).g()), itemComposer, 48, 60
                    )
                    // Unlike the four fixed layers, this painter takes its resource from iconRes
                    // and gets 0 rather than 6 as its last argument.
                    IconImage.Icon(
                        PinIconPainter.painter(iconRes, itemComposer, 0), "", null, null, null, 0.0f,
                        c6.c_2.q((composerImpl.consume(colorSchemeLocal) as v0.I_2).d()), itemComposer, 48, 60
                    )
                    composerImpl.endNode()

                    val descriptionModifier = androidx.compose.foundation.layout.b_2.j(
                        androidx.compose.foundation.layout.b_2.h(modifier, 20f, 0.0f, 2), 0.0f, largeSpacing, 0.0f, 0.0f, 13
                    )
                    // c() is the same color used for the first background layer.
                    val descriptionColor = (composerImpl.consume(colorSchemeLocal) as v0.I_2).c()
                    val descriptionSize = K4.w0_2.b(15)
                    // Title and description share fontWeight and differ only in color (i() versus
                    // c()) and size (25 versus 15).
                    val descriptionStyle = s1.I_2(descriptionColor, descriptionSize, fontWeight, null, 0L, null, 3, 0L, 16744440)
                    // payload is cast to String?, so a null description is accepted and passed on
                    // to G1.b unchanged.
                    G1.b(
                        payload as String?, descriptionModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, descriptionStyle, itemComposer, 48, 0, 65532
                    )
                }
            }
        }
        return kotlin.Unit
    }

    /**
     * Always kind 6, so invoke takes the else branch and reads payload as the description. It is
     * never cast to CountdownHost.
     */
    constructor(iconRes: Int, title: String?, description: String?) {
        this.kind = 6
        this.title = title
        this.payload = description
        this.iconRes = iconRes
    }
}
