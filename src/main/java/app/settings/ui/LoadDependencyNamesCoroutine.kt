package app.settings.ui

import android.content.Context
import app.licenses.Library
import kotlinx.coroutines.CoroutineScope

/**
 * Launched by DependencyNameViewModel: turns its dependency keys and short names into the
 * acknowledgement page's libraries, in name order. The first commit ships no licence or web-page
 * data for them, so each library carries its key and name only.
 */
class LoadDependencyNamesCoroutine(
    private val context: Context,
    private val names: Map<String, String>,
    private val viewModel: DependencyNameViewModel,
    private val completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.dependencyNames.value = names.map { (key, name) -> Library(key, name) }.sorted()
    }
}
