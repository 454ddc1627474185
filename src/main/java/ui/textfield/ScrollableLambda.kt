/*
 * Composable function that builds a Modifier.scrollable bound to a TextScrollState, written
 * directly against the Composer's remembered slots inside one replace group. The slots are read in
 * a fixed order. The first is a delta consumer rebuilt when the scroll state changes. The second
 * is a MutableState holding the newest consumer. The third is a ScrollableState created once that
 * calls through to that newest consumer. The fourth is a BoundedScrollableState rebuilt when
 * either state changes. rememberedValue returns slots by position, so every composition must read
 * them in this order and number.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package ui.textfield

import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable

/**
 * Builds the scrollable modifier of a text field. Scroll deltas go to the offset of [TextScrollState].
 */
class ScrollableLambda(
    val scrollState: TextScrollState,
    val enabled: Boolean,
    val interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource
) : Lambda<androidx.compose.ui.Modifier>(3), Function3<androidx.compose.ui.Modifier, androidx.compose.runtime.Composer, Int, androidx.compose.ui.Modifier> {

    override fun invoke(modifier: androidx.compose.ui.Modifier, composer: androidx.compose.runtime.Composer, changed: Int): androidx.compose.ui.Modifier {
        val composerImpl = composer as androidx.compose.runtime.Composer
        composerImpl.startReplaceGroup(805428266)
        // The layout direction is read from the composition local, so a direction change
        // recomposes this modifier.
        val isRtl = composerImpl.consume(androidx.compose.ui.platform.LocalLayoutDirection) == androidx.compose.ui.unit.LayoutDirection.Rtl
        // Reverse direction for a vertical or a left-to-right text field.
        val reverseDirection = scrollState.orientationState.value as Orientation == Orientation.Vertical || !isRtl
        val stateChanged = composerImpl.changed(scrollState)
        var deltaConsumer = composerImpl.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        // The consumer is built on first composition and rebuilt whenever a different
        // TextScrollState is passed in.
        if (stateChanged || deltaConsumer === empty) {
            // The offset moves by the delta, kept between 0 and the maximum; the part used is returned.
            deltaConsumer = { delta: Float ->
                val newOffset = (scrollState.offsetState.floatValue + delta).coerceIn(0.0f, scrollState.maxOffsetState.floatValue)
                val consumed = newOffset - scrollState.offsetState.floatValue
                scrollState.offsetState.floatValue = newOffset
                consumed
            }
            // Example: with offset 10, maximum 50 and delta -30, the new offset is 0 and the
            // consumer returns -10, so the gesture is told only 10 px were used.
            composerImpl.updateRememberedValue(deltaConsumer)
        }
        // Holds the newest consumer, as rememberUpdatedState does.
        var latestConsumer = composerImpl.rememberedValue()
        // Created once; later compositions only overwrite its value.
        if (latestConsumer === empty) {
            latestConsumer = androidx.compose.runtime.mutableStateOf(deltaConsumer)
            composerImpl.updateRememberedValue(latestConsumer)
        }
        (latestConsumer as androidx.compose.runtime.MutableState<Any?>).value = deltaConsumer
        var rememberedScrollable = composerImpl.rememberedValue()
        // The ScrollableState is built once and reads latestConsumer.value on every delta, so a
        // rebuilt consumer takes effect without replacing the gesture state.
        if (rememberedScrollable === empty) {
            val created = androidx.compose.foundation.gestures.ScrollableState { delta -> (latestConsumer.value as (Float) -> Float)(delta) }
            composerImpl.updateRememberedValue(created)
            rememberedScrollable = created
        }
        val scrollableState = rememberedScrollable as androidx.compose.foundation.gestures.ScrollableState
        // or does not short-circuit, so both changed calls always run and the slot sequence stays
        // the same on every composition.
        val boundsChanged = composerImpl.changed(scrollableState) or composerImpl.changed(scrollState)
        var rememberedBounded = composerImpl.rememberedValue()
        if (boundsChanged || rememberedBounded === empty) {
            rememberedBounded = BoundedScrollableState(scrollableState, scrollState)
            composerImpl.updateRememberedValue(rememberedBounded)
        }
        val boundedState = rememberedBounded as BoundedScrollableState

        // Scrolling is enabled only when the field is enabled and the maximum offset is non-zero.
        val result = androidx.compose.ui.Modifier.scrollable(
            boundedState,
            scrollState.orientationState.value as Orientation,
            null,
            // Don't scroll if all the text is already visible
            enabled && scrollState.maxOffsetState.floatValue != 0.0f,
            reverseDirection,
            null,
            interactionSource,
            null
        )
        // Closes the group opened by startReplaceGroup. The function has a single exit, so the two
        // always pair.
        composerImpl.endReplaceGroup()
        return result
    }
}
