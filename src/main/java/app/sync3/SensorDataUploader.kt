/*
 * Uploads the sensor data files attached to stored trip events and removes each file once the
 * server accepts it or rejects it with code 400 or 500. uploadPendingEvents runs a raw Room query
 * for events whose sensorDataUrl is set and passes each one to uploadEvent in turn. uploadEvent
 * maps the API result to a local action: delete the file and call updateEventUuid with null, or
 * leave everything as it is so a later run can try again.
 */
package app.sync3

import android.os.CancellationSignal
import app.api.ConnectError
import app.api.FailureResult
import app.api.SuccessResult
import app.api.ApiClient
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.events2.EventQueryCallable
import logging.Log2
import event.Event as TripEvent
import com.miridex.sfarasdk.MiridexSDKDatabase
import com.miridex.sfarasdk.MiridexSDKDatabase_Impl
import java.io.File
import sdk.internal.support.SdkWorker

internal class SensorDataUploader(private val dao: SdkWorker, private val apiClient: ApiClient, private val enabled: Boolean) {
    suspend fun uploadEvent(event: TripEvent) {
        val response = try {
            apiClient.uploadSensorData(event)
        } catch (error: OutOfMemoryError) {
            FailureResult(
                message = "Out Of Memory",
                code = 500,
                cause = error
            )
        }
        when (response) {
            is SuccessResult -> {
                val sensorDataUrl = event.sensorDataUrl
                if (sensorDataUrl != null) {
                    File(sensorDataUrl).delete()
                    dao.updateEventUuid(event.uuid, null)
                    Log2.debug("z", "\t\tSynced sensor data for event ${event.uuid}")
                }
            }

            is FailureResult -> {
                Log2.warn("z", "\t\tError sending sensor data for event: ${event.uuid}. ${response.message} with code ${response.code} and exception ${response.cause}")
                // Other failure codes keep the file and the event, so the upload is tried again on
                // a later run.
                if (response.code == 400 || response.code == 500) {
                    val sensorDataUrl = event.sensorDataUrl
                    Log2.debug("z", "\t\tClear sensor data url $sensorDataUrl for event ${event.uuid}")
                    if (sensorDataUrl != null) {
                        File(sensorDataUrl).delete()
                        dao.updateEventUuid(event.uuid, null)
                        Log2.debug("z", "\t\tRemoved sensor data file for event ${event.uuid}")
                    }
                }
            }

            is ConnectError -> {
                Log2.debug("z", "Connect error ${response.reason}")
            }
        }
    }

    suspend fun uploadPendingEvents(): Boolean {
        // When uploads are disabled this reports success without touching the database.
        if (!enabled) return true
        // Load at most two events that still have a sensor data file
        val eventDao = dao.database.eventDao()
        // The second argument is the number of bind arguments, matching the single "?" that takes
        // the limit.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM events WHERE sensorDataUrl IS NOT NULL limit ?", 1)
        query.bindLong(1, 2)
        val cancellationSignal = CancellationSignal()
        val events: List<TripEvent> = CoroutinesRoom.execute(
            eventDao.db as MiridexSDKDatabase_Impl,
            false,
            cancellationSignal,
            EventQueryCallable(eventDao, query, 3)
        ) as List<TripEvent>
        if (events.isEmpty()) return true
        // Events are uploaded one after another, each waiting for the previous response.
        events.forEach { event ->
            uploadEvent(event)
        }
        return true
    }
}
