package app.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** The text of a string resource, read in composition (the form the onboarding screens call). */
object StringResources {
    @Composable
    fun get(id: Int): String = stringResource(id)
}
