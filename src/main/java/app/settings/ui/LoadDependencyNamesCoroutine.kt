package app.settings.ui

import android.content.Context
import app.licenses.Library
import kotlinx.coroutines.CoroutineScope

/**
 * Launched by DependencyNameViewModel: turns its dependency keys and short names into the
 * acknowledgement page's libraries, in name order, each with its artifact's page on Maven Central.
 * The first commit ships no licence data for them.
 */
class LoadDependencyNamesCoroutine(
    private val context: Context,
    private val names: Map<String, String>,
    private val viewModel: DependencyNameViewModel,
    private val completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.dependencyNames.value = names.map { (key, name) ->
            // A key is the artifact's group and name, dots as "_" and the colon as "__".
            val (group, artifact) = key.split("__")
            Library(key, name).apply { libraryWebsite = "https://central.sonatype.com/artifact/${group.replace('_', '.')}/${artifact.replace('_', '-')}" }
        }.sorted()
    }
}
