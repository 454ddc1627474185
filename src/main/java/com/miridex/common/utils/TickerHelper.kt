/*
 * Runs a callback on one Timer thread, either once after a delay or repeatedly at a fixed
 * interval. Each call to start or scheduleOnce cancels the current task and schedules a fresh
 * TickerTask, because a TimerTask cannot be scheduled a second time.
 */
package com.miridex.common.utils

import java.util.Timer

class TickerHelper(
    private val intervalInMillis: Long,
    private val startAfterInitialDelay: Boolean = false,
    private val callback: () -> Unit,
) {
    private val timer = Timer()
    private var currentTask: TickerTask = TickerTask(callback)

    fun scheduleOnce(after: Long) {
        this.currentTask.cancel()
        val newTask = TickerTask(callback)
        this.currentTask = newTask
        timer.schedule(newTask, after)
    }

    fun start() {
        this.currentTask.cancel()
        val newTask = TickerTask(callback)
        this.currentTask = newTask

        val initialDelay: Long = if (startAfterInitialDelay) this.intervalInMillis else 0;
        timer.schedule(newTask, initialDelay, intervalInMillis) // runs every `intervalInMillis` milliseconds indefinitely
    }

    fun stop() {
        // Only the task is cancelled; the Timer and its thread stay usable for a later start or
        // scheduleOnce.
        currentTask.cancel()
    }
}
