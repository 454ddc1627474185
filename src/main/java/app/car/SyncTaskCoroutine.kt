/*
 * Runs one sync task and logs its start and elapsed milliseconds. Any Exception is logged with its
 * stack trace instead of being rethrown, and task.scope() runs afterwards in every case.
 */
package app.car

import logging.Log2
import app.sync2.DataSyncRunner

suspend fun SdkServiceManager.syncTask(task: DataSyncRunner) {
    try {
        val startTime = System.currentTimeMillis()
        SdkServiceManager.logSyncStart(task)

        task.runSync()

        val duration = System.currentTimeMillis() - startTime
        SdkServiceManager.logSyncComplete(task, duration)

    } catch (e: Exception) {
        val errorMessage = e.stackTraceToString()
        Log2.error("y2", "Sync task failed, task name: ${task.name}, error: $errorMessage")

    } finally {
        task.scope()
    }
}
