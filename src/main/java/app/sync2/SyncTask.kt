/*
 * Carries out the work of one sync pass for a DataSyncRunner, as an extension on the caller's
 * CoroutineScope. Kind 0 starts six sync workers concurrently with async and waits for all of
 * them. Only when no trip is active does it then run one more worker and log its Boolean result.
 * Any other kind starts a single TaskCoroutine over the runner itself and waits for it. The
 * workers read the runner's dataRepository and dataSyncEnabled, so the runner must set that flag
 * before calling run.
 */
package app.sync2

import app.car.SdkCore
import app.car.TaskCoroutine
import logging.Log2
import app.pin.StoreProvider
import app.sync3.EspSettingsSyncWorker
import app.sync3.EventSyncWorker
import app.sync3.PushTokenSync
import app.sync3.SensorDataUploader
import app.sync3.ConsentSync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class SyncTask(owner: DataSyncRunner, kind: Int) {
    // Constructor params stored as instance fields
    private val owner: DataSyncRunner = owner
    /**
     * 0 selects the default pass and every other value selects the priority pass; DataSyncRunner
     * passes 0 or 1.
     */
    private val kind: Int = kind

    suspend fun CoroutineScope.run() {
        when (kind) {
            0 -> {
                val repository = SdkCore.dataRepository
                val storeTask = ConsentSync(StoreProvider.getStore(), repository)
                // The two EventSyncWorkers differ only in their trailing 0 or 1, as do the two
                // PushTokenSync tasks.
                val eventTask = EventSyncWorker(owner.dataRepository, StoreProvider.getStore(), owner.dataSyncEnabled, 0)
                val priorityEventTask = EventSyncWorker(owner.dataRepository, StoreProvider.getStore(), owner.dataSyncEnabled, 1)
                val pushTokenTask = PushTokenSync(StoreProvider.getStore(), 1)
                val pushTokenTask2 = PushTokenSync(StoreProvider.getStore(), 0)
                val sensorTask = SensorDataUploader(owner.dataRepository, StoreProvider.getStore(), owner.dataSyncEnabled)

                // Start all tasks, then wait for all of them to complete
                val deferreds = listOf(
                    async(block = TaskCoroutine(storeTask, null, 3) as suspend CoroutineScope.() -> Any?),
                    async(block = TaskCoroutine(eventTask, null, 4) as suspend CoroutineScope.() -> Any?),
                    async(block = TaskCoroutine(priorityEventTask, null, 5) as suspend CoroutineScope.() -> Any?),
                    async(block = TaskCoroutine(pushTokenTask, null, 6) as suspend CoroutineScope.() -> Any?),
                    async(block = TaskCoroutine(pushTokenTask2, null, 7) as suspend CoroutineScope.() -> Any?),
                    async(block = TaskCoroutine(sensorTask, null, 8) as suspend CoroutineScope.() -> Any?)
                )
                // awaitAll suspends until every deferred completes and fails if any of them fails;
                // results keep list order, so the log lists them in the order started.
                val awaited: List<Any?> = deferreds.awaitAll()
                Log2.info("s", "\tSync - default sync result $awaited")

                // Data retention runs only while car mode is not active
                if (SdkCore.instance.getActiveTrip() == null) {
                    val task = EspSettingsSyncWorker(owner.dataRepository)
                    val deferred = async(block = TaskCoroutine(task, null, 2) as suspend CoroutineScope.() -> Any?)

                    // The cast assumes this worker's block yields a Boolean; any other result
                    // throws a ClassCastException here.
                    val result = deferred.await() as Boolean
                    Log2.info("s", "\tSync - default sync, data retention task result: $result")
                } else {
                    Log2.info("s", "\tSync - car mode active, skip data retention task")
                }
            }
            else -> {
                Log2.info("s", "\tSync - priority sync, unsent priority events")

                val priorityTask = async(
                    block = TaskCoroutine(owner, null, 10) as suspend CoroutineScope.() -> Any?
                )
                Log2.info("s", "\tSync - priority events")

                val waited = listOf(priorityTask)
                val result = waited.awaitAll()
                Log2.info("s", "\tSync - priority sync result $result")
            }
        }
    }
}
