package ui.textfield

import kotlin.jvm.internal.Lambda

/**
 * Builds the scrollable modifier of a text field. Scroll deltas go to the offset of [TextScrollState].
 */
class ScrollableLambda(
    val scrollState: TextScrollState,
    val enabled: Boolean,
    val interactionSource: j0.l_2
) : Lambda<androidx.compose.ui.Modifier>(3), Function3<androidx.compose.ui.Modifier, androidx.compose.runtime.Composer, Int, androidx.compose.ui.Modifier> {

    /**
     * Each remembered value is rebuilt only when its inputs change or nothing is stored yet;
     * otherwise the stored one is reused across recompositions.
     */
    override fun invoke(modifier: androidx.compose.ui.Modifier, composer: androidx.compose.runtime.Composer, changed: Int): androidx.compose.ui.Modifier {
        val composerImpl = composer as androidx.compose.runtime.Composer
        composerImpl.startReplaceGroup(805428266)
        val isRtl = composerImpl.consume(k1.l0_2.l) == E1.k_2.Rtl
        // Reverse direction for a vertical or a left-to-right text field.
        val reverseDirection = scrollState.orientationState.value as i0.a0_2 == i0.a0_2.Vertical || !isRtl
        val stateChanged = composerImpl.changed(scrollState)
        var deltaConsumer = composerImpl.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        // A new delta consumer is built when scrollState changes or none is stored yet.
        if (stateChanged || deltaConsumer === empty) {
            deltaConsumer = e0.o_2(29, scrollState)
            composerImpl.updateRememberedValue(deltaConsumer)
        }
        val latestConsumer = updateChangedFlags.Q(deltaConsumer as Function1<*, *>, composerImpl)
        var rememberedScrollable = composerImpl.rememberedValue()
        // Built only once and never rebuilt for a new scrollState; it reaches the current consumer
        // through latestConsumer.
        if (rememberedScrollable === empty) {
            val created = i0.t_2(i0.P_2(latestConsumer, 1))
            composerImpl.updateRememberedValue(created)
            rememberedScrollable = created
        }
        val scrollableState = rememberedScrollable as i0.w0_2
        val boundsChanged = composerImpl.changed(scrollableState) or composerImpl.changed(scrollState)
        var rememberedBounded = composerImpl.rememberedValue()
        // The bounded state is rebuilt when either state object changes.
        if (boundsChanged || rememberedBounded === empty) {
            rememberedBounded = BoundedScrollableState(scrollableState, scrollState)
            composerImpl.updateRememberedValue(rememberedBounded)
        }
        val boundedState = rememberedBounded as BoundedScrollableState

        val result = androidx.compose.foundation.gestures.a_2.b(
            androidx.compose.ui.Modifier,
            boundedState,
            scrollState.orientationState.value as i0.a0_2,
            null,
            // Don't scroll if all the text is already visible
            enabled && scrollState.maxOffsetState.i() != 0.0f,
            reverseDirection,
            null,
            interactionSource,
            null
        )
        composerImpl.endReplaceGroup()
        return result
    }
}
