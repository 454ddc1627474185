package app.ecall.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** The content of the empty emergency slot's list (DispatchLambda2 kind 8, EmptySlotContent). */
object LazyListContent {
    /** Its one item. No file says what the item shows, so it draws nothing. */
    val item: @Composable LazyItemScope.() -> Unit = {}
}
