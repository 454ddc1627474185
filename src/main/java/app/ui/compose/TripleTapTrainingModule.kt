/*
 * Defines a Koin module whose factory builds a new TripleTapTrainingFragment on every request.
 */
package app.ui.compose

import com.miridex.tripletaptraining.TripleTapTrainingFragment
import org.koin.core.module.Module

val TripleTapTrainingModule = tripleTapTrainingModule()

private fun tripleTapTrainingModule() = Module(false).apply {
    factory {
        TripleTapTrainingFragment()
    }
}
