package com.miridex.login

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** The texts of the sign-in screen, read from the app's string resources. */
object MR {
    object strings {
        val sign_in = StringResource(R.string.sign_in)
    }
}

class StringResource(@StringRes val resourceId: Int) {
    @Composable
    fun localized(): String = stringResource(resourceId)
}
