/*
 * Finds the first trip entry in the current list whose uuid equals the captured one and passes it
 * to onSelect. Header entries never match. If no entry matches, onSelect is not called, so any
 * earlier selection is kept.
 */
package app.pelvatia.ui

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

class ItemSelectionLambda(
    private val tripUuid: String,
    private val items: State<List<ListItem>>,
    private val onSelect: (TripItem?) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val resolve = items.value.firstOrNull {
            when (it) {
                is TripItem -> it.tripUuid == tripUuid
                is HeaderItem -> false
            }
        }
        if (resolve != null) {
            onSelect(resolve as TripItem)
        }
    }
}
