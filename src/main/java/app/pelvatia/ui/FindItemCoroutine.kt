package app.pelvatia.ui

import androidx.compose.runtime.MutableState

// Iterate every item in list and find the first TripItem that matches with tripName. When found, call the lambda
fun findItemCoroutine(list: MutableState<List<ListItem>>, tripName: String?, lambda: (TripItem) -> Unit) {
    // Only the first item whose tripUuid equals tripName is used. With no match, the lambda is
    // never called.
    val item = list.value.find { it is TripItem && it.tripUuid == tripName }
    if (item != null) {
        // The is-check in the search above means this cast cannot throw.
        lambda(item as TripItem)
    }
}
