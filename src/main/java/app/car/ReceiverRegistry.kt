/*
 * Keeps broadcast receivers so they can be unregistered from the SDK context together. It also
 * holds a volatile instance slot, a lock object and five SystemEventReceiver instances built with
 * arguments 0 to 4.
 */
package app.car

import android.content.BroadcastReceiver
import logging.Log2

class ReceiverRegistry {

    val receivers: ArrayList<BroadcastReceiver> = ArrayList<BroadcastReceiver>()

    fun  unregisterReceivers() {
        val context = SdkServiceManager.getContext()
        // The loop runs over a copy, so changes to receivers during unregistering do not affect
        // it. Each failed unregister is logged and skipped, and the list is cleared either way.
        val receiversCopy = ArrayList(receivers)

        for (receiver in receiversCopy) {
            try {
                context.unregisterReceiver(receiver)
            } catch (e: Exception) {
                Log2.e("N", "Error in unregistering receiver $e")
            }
        }
        receivers.clear()
    }

    companion object {
        @Volatile
        @JvmField
        var instance: ReceiverRegistry? = null

        @JvmField
        val lock = Any()

        @JvmField
        val receiverKind4 = SystemEventReceiver(4)

        @JvmField
        val receiverKind3 = SystemEventReceiver(3)

        @JvmField
        val receiverKind0 = SystemEventReceiver(0)

        @JvmField
        val receiverKind1 = SystemEventReceiver(1)

        @JvmField
        val receiverKind2 = SystemEventReceiver(2)
    }
}
