/*
 * Builds the content shown when the app version can't be used: a title, a message and an update
 * button inside the app theme. The button's action comes from ActionButtonRow kind 13, run with
 * the hosting InvalidAppVersionScreen fragment found from the current view.
 */
package com.miridex.companion.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.findFragment
import app.car.ActionButtonRow
import com.miridex.common.ui.theming.CompanionTheme
import com.miridex.companion.R

/**
 * The app-version screen's content: why the app can't be used, and the button that opens the
 * app's store page (ActionButtonRow kind 13, over the screen that shows this).
 */
@Composable
fun InvalidAppVersionContent() {
    // findFragment walks up from the composition's view to its fragment. It throws if there is
    // none or it isn't an InvalidAppVersionScreen, so this content works only inside that screen's
    // view.
    val screen = LocalView.current.findFragment<InvalidAppVersionScreen>()
    CompanionTheme {
        Surface(Modifier.fillMaxSize(), color = MaterialTheme.colors.background) {
            Column(Modifier.padding(24.dp)) {
                Text(stringResource(R.string.invalid_app_version_title), style = MaterialTheme.typography.h5, fontWeight = FontWeight.Bold)
                Text(stringResource(R.string.invalid_app_version_message), Modifier.padding(vertical = 24.dp))
                // A fresh action is built on every click and invoked at once.
                Button(onClick = { ActionButtonRow(13, screen)() }, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.invalid_app_version_update))
                }
            }
        }
    }
}
