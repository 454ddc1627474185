package app.coverage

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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.miridex.common.ui.theming.CompanionTheme
import com.miridex.companion.R

/**
 * The no-coverage screen's content: that the phone has no network, and a button that reloads
 * ([onReload]).
 */
@Composable
fun NoCoverageContent(onReload: () -> Any?) {
    CompanionTheme {
        Surface(Modifier.fillMaxSize(), color = MaterialTheme.colors.background) {
            Column(Modifier.padding(24.dp)) {
                Text(stringResource(R.string.no_coverage_title), style = MaterialTheme.typography.h5)
                Text(stringResource(R.string.no_coverage_message), Modifier.padding(vertical = 24.dp))
                Button(onClick = { onReload() }, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.no_coverage_reload))
                }
            }
        }
    }
}
