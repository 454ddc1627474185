/*
 * Builds a scrolling column of full-width text buttons, one per debug action. The four event
 * models come from Koin and are shared by every button, and each simulation is launched in a
 * coroutine scope tied to this composable, so work still running is cancelled when the screen
 * leaves composition.
 */
package app.emergency3

import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.miridex.common.emergencyEvents.CrashDecisionModel
import com.miridex.common.emergencyEvents.PotentialCrashModel
import com.miridex.common.emergencyEvents.SOSModel
import com.miridex.common.emergencyEvents.TripleTapModel
import com.miridex.home.ui.debug.DebugInfoFragment
import app.pelvatia.ui.DispatchingLambda
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/**
 * The debug screen's list, laid out in the selected language's direction: the debug info dialog
 * ([onDebugInfo]), the log export (ActionButtonRow kind 24) and the emergency simulations the
 * first commit launches (CrashEventLauncher's four kinds, DispatchingLambda kinds 9 and 10,
 * MultiActionLambda kind 1), each run in this screen's scope.
 */
@Composable
fun DebugScreenContent(layoutDirection: Int, fragment: DebugInfoFragment, onDebugInfo: (Boolean) -> Unit) {
    // The scope survives recomposition, so every launcher built below holds the same scope between
    // redraws.
    val scope = rememberCoroutineScope()
    val potentialCrashModel = koinInject<PotentialCrashModel>()
    val crashDecisionModel = koinInject<CrashDecisionModel>()
    val tripleTapModel = koinInject<TripleTapModel>()
    val sosModel = koinInject<SOSModel>()
    // Only View.LAYOUT_DIRECTION_RTL gives right-to-left; any other value, including inherit or
    // locale, falls back to left-to-right.
    val direction = if (layoutDirection == View.LAYOUT_DIRECTION_RTL) LayoutDirection.Rtl else LayoutDirection.Ltr
    CompositionLocalProvider(LocalLayoutDirection provides direction) {
        // Padding comes after verticalScroll, so it is applied inside the scrolled content and
        // scrolls with it.
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp)) {
            DebugRow("Debug info") { onDebugInfo(true) }
            DebugRow("Export logs") { fragment.appState.createExportLogsRequest() }
            // forEachIndexed takes the kind from the list position: low is 0, medium 1 and high 2,
            // which leaves kind 3 for the alert sequence below.
            listOf("low", "medium", "high").forEachIndexed { kind, level ->
                DebugRow("Simulate potential crash ($level)", CrashEventLauncher(scope, potentialCrashModel, crashDecisionModel, kind) as () -> Unit)
            }
            DebugRow("Simulate crash alert sequence", CrashEventLauncher(scope, potentialCrashModel, crashDecisionModel, 3) as () -> Unit)
            // Unlike the launcher rows, this row and the last one build the coroutine body
            // directly and launch it in the shared scope on each click.
            DebugRow("Simulate potential crash sequence") { scope.launch(block = PotentialCrashSequence(potentialCrashModel, null)) }
            DebugRow("Simulate SOS and triple tap", DispatchingLambda(scope, sosModel, tripleTapModel, 9) as () -> Unit)
            DebugRow("Simulate triple tap sequence", DispatchingLambda(scope, tripleTapModel, potentialCrashModel, 10) as () -> Unit)
            DebugRow("Simulate crash, triple tap and SOS") {
                scope.launch(block = SosTripleTapSequence(potentialCrashModel, tripleTapModel, sosModel, null))
            }
        }
    }
}

@Composable
private fun DebugRow(label: String, onClick: () -> Unit) {
    // fillMaxWidth makes the whole row the tap target, not just the label.
    TextButton(onClick, Modifier.fillMaxWidth()) { Text(label) }
}
