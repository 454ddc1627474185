/*
 * A Compose scroll picker that shows items as 32dp text rows in a 64x96dp box, enlarging and fully
 * drawing the row whose item index equals the list's first visible index. A custom fling feeds
 * decayed scroll deltas to the list, then reports that index through onSelected and jumps the list
 * to it. On first composition a positive selectedIndex is scrolled to and reported.
 */
package com.miridex.common.ui

import android.annotation.SuppressLint
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.animateDecay
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch

@SuppressLint("FrequentlyChangingValue")
@Composable
fun CMSNumberPicker(
    items: List<Any>,
    selectedIndex: Int = 0,
    onSelected: (Int) -> Unit,
) {
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // Derived so that rows recompose only when the index changes, not on every pixel of scroll
    // offset.
    val firstVisibleIndex by remember { derivedStateOf { listState.firstVisibleItemIndex } }
    val flingDecay = rememberSplineBasedDecay<Float>()
    val flingBehavior = object : FlingBehavior {
        override suspend fun ScrollScope.performFling(initialVelocity: Float): Float {
            var lastValue = 0f
            var velocityLeft = initialVelocity
            // The decay runs from 0 at the fling velocity, and each frame scrolls only the change
            // since the previous frame; values 0, 40, 65 give scrollBy(40) then scrollBy(25).
            AnimationState(initialValue = 0f, initialVelocity = initialVelocity).animateDecay(flingDecay) {
                val delta = value - lastValue
                scrollBy(delta)
                lastValue = value
                velocityLeft = velocity
                // Once the decay ends, report the item now at the top and snap to it
                if (!isRunning) {
                    // A separate coroutine is used because this block is not suspending;
                    // scrollToItem drops any partial offset so the chosen row lines up.
                    scope.launch {
                        onSelected(firstVisibleIndex)
                        listState.scrollToItem(firstVisibleIndex)
                    }
                }
            }
            // Hands back the velocity at the last frame as the unconsumed remainder.
            return velocityLeft
        }
    }
    // Keyed on Unit, so this runs once per entry into composition; later changes to selectedIndex
    // are not applied.
    DisposableEffect(Unit) {
        // Index 0 is skipped, so the default selection scrolls nothing and never calls onSelected.
        if (selectedIndex > 0) {
            scope.launch {
                listState.animateScrollToItem(selectedIndex)
                onSelected(selectedIndex)
            }
        }
        onDispose { }
    }

    Box(
        Modifier
            .width(64.dp)
            .height(96.dp)
    ) {
        LazyColumn(
            state = listState,
            flingBehavior = flingBehavior,
        ) {
            // The blank items shift list positions by one from the item indices that the row
            // styling compares with firstVisibleIndex.
            item {}
            itemsIndexed(items) { index, item ->
                Text(
                    text = item.toString(),
                    modifier = Modifier
                        .height(32.dp)
                        .fillMaxWidth(),
                    color = LocalContentColor.current.copy(
                        alpha = if (firstVisibleIndex != index) 0.2f else 1f
                    ),
                    fontSize = if (firstVisibleIndex != index) 18.sp else 22.sp,
                    textAlign = TextAlign.Center
                )
            }
            item {}
        }
    }
}

@Preview
@Composable
fun PreviewNumberPicker() {
    val items = (1..10).toList()
    Surface(
        Modifier
            .fillMaxWidth()
            .height(128.dp)
    ) {
        // The empty callback ignores selections.
        CMSNumberPicker(items) {}
    }
}
