package app.car

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Android Auto's connection broadcast: each update queries the connection state again (CarConnectionCoroutine mode 2). */
class CarConnectionReceiver(val kind: Int, private val detector: AndroidAutoDetector) : BroadcastReceiver() {
    @Suppress("UNCHECKED_CAST")
    override fun onReceive(context: Context, intent: Intent) {
        detector.scope.launch(block = CarConnectionCoroutine(detector, null, 2) as suspend CoroutineScope.() -> Unit)
    }
}
