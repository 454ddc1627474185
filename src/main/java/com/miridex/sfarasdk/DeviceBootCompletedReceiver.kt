package com.miridex.sfarasdk

import kotlinx.coroutines.Dispatchers
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.car.TaskCoroutine

class DeviceBootCompletedReceiver : BroadcastReceiver() {
    val scope: CoroutineScope = CoroutineScope(kotlinx.coroutines.Dispatchers.IO)

    override fun onReceive(context: Context, intent: Intent) {
        // onReceive may return while the broadcast stays pending. finish must be called exactly
        // once, or the system holds the broadcast until it times out.
        val asyncResult = goAsync()

        // Keeps the broadcast alive until the background work has finished: the boot wake-up
        // (TaskCoroutine kind 0) finishes it on every path.
        scope.launch(block = TaskCoroutine(asyncResult, null, 0) as suspend CoroutineScope.() -> Unit)
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
