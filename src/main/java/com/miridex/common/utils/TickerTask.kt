/*
 * Timer task that simply invokes the given callback when run.
 */
package com.miridex.common.utils

import java.util.TimerTask

class TickerTask(
    private val callback: () -> Unit,
) : TimerTask() {
    override fun run() {
        this.callback()
    }
}
