/*
 * Lays out the triple-tap training intro screen, with a title and message at the top and a
 * full-width start button at the bottom drawn in the caller's button colours. The button's click
 * runs TripleTapStartAction with the fragment and kind 0, and the button is enabled only while
 * isTriggered is true.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.miridex.companion.R
import com.miridex.tripletaptraining.TripleTapTrainingFragment

/**
 * The triple-tap training's intro: what to do, and the button that starts a training window and
 * opens the training screen (TripleTapStartAction kind 0), enabled while [isTriggered].
 */
@Composable
fun TripleTapTrainingContent(
    isTriggered: Boolean,
    enterTimeStamp: Long,
    fragment: TripleTapTrainingFragment,
    buttonColors: ButtonColors,
) {
    // SpaceBetween pins the text group to the top and the button to the bottom, leaving the free
    // height between them.
    Column(
        Modifier.fillMaxSize().padding(20.dp),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        Column {
            Text(stringResource(R.string.training_title), style = MaterialTheme.typography.h5)
            Text(stringResource(R.string.training_message), Modifier.padding(top = 16.dp), textAlign = TextAlign.Start)
        }
        // The click action is remembered per fragment, so recomposition reuses it and a new one is
        // built only when the fragment changes.
        Button(
            onClick = remember(fragment) { TripleTapStartAction(fragment, 0) as () -> Unit },
            modifier = Modifier.fillMaxWidth().height(64.dp),
            enabled = isTriggered,
            shape = RoundedCornerShape(16.dp),
            colors = buttonColors,
        ) {
            Text(stringResource(R.string.training_start))
        }
    }
}
