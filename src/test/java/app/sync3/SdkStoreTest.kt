/*
 * Tests the SDK's storage path from start to end. Impact events become trip rows and stored
 * events, logbook events land in their table, and the sync runners upload from the database queues
 * to the backend that startSdk returns. setUp gives the SDK a config and a user id before each
 * test. Each result is checked twice: through the backend's received(path) bodies, and through raw
 * SQL over SdkCore.sDatabase. Writes land asynchronously, so the tests poll the main looper until
 * a row appears.
 */
package app.sync3

import app.api.ApiClient
import app.car.EventMapper
import app.car.SdkCore
import app.car.SdkServiceManager
import app.car.SdkSettings
import app.car.SecurePrefs
import app.car.processImpactEvent
import app.calretor.event.CrashEventRecord
import app.sensor.startLicensedSdk
import app.sync2.DataSyncRunner
import app.sync2.SyncType
import com.google.gson.JsonObject
import com.miridex.companion.pollMainLooper
import com.miridex.sfarasdk.startSdk
import java.io.File
import kotlinx.coroutines.runBlocking
import logbook.LogBookEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.sdkbackend.SdkBackendStandIn
import trip.model.EventType

/** A trip's items go into the SDK database, are read back from it and uploaded from its queues. */
@RunWith(RobolectricTestRunner::class)
class SdkStoreTest {
    private lateinit var backend: SdkBackendStandIn

    @Before
    fun setUp() {
        backend = startSdk().second
        SdkSettings.settingsCache().createConfig("api-key", "api-secret", "sdk.example.com", "sdk.example.com", hashMapOf())
        SecurePrefs.prefs.edit().putString("userId", "user-8").commit()
    }

    @After
    fun tearDown() = backend.close()

    /**
     * Returns every row as its column values read as strings, in column order. The cursor is read
     * until moveToNext fails and is closed by use. Example: the finished trip below gives
     * [["1","9000"]].
     */
    private fun rows(sql: String, vararg args: String): List<List<String?>> = SdkCore.sDatabase.query(sql, args).use { cursor ->
        generateSequence { if (cursor.moveToNext()) (0 until cursor.columnCount).map { cursor.getString(it) } else null }.toList()
    }

    @Test
    fun aManualTripIsStoredAndReadBack() {
        val start = CrashEventRecord(EventType.START_MANUAL).apply { sessionId = "trip-1"; startTime = 1_000L }
        processImpactEvent(SdkCore.instance, start)
        val end = CrashEventRecord(EventType.END_MANUAL).apply { sessionId = "trip-1"; timestamp = 9_000L }
        processImpactEvent(SdkCore.instance, end)
        // The row reads finished = 1 only after the END_MANUAL event is processed. takeIf returns
        // null while it is still 0, so polling goes on.
        pollMainLooper { rows("SELECT finished, endTime FROM trips WHERE uuid = 'trip-1'").singleOrNull()?.takeIf { it[0] == "1" } }
        assertEquals(listOf("1", "9000"), rows("SELECT finished, endTime FROM trips WHERE uuid = 'trip-1'").single())
        val stored = SdkCore.dataRepository.getEventByUuid(start.uuid)!!
        assertEquals(EventType.START_MANUAL to "trip-1", stored.eventType to stored.tripId)
        assertEquals(EventType.END_MANUAL, SdkCore.dataRepository.getEventByUuid(end.uuid)!!.eventType)
        assertNull(SdkCore.instance.activeTrip)
    }

    @Test
    fun logbookEventsAreUploadedOnlyPastTheDataSyncGate() {
        val event = LogBookEvent(24).apply {
            eventType = 5
            userId = "user-8"
            timestamp = 2_000L
            payload = JsonObject().apply { addProperty("msg", "detections on") }
        }
        event.publish()
        pollMainLooper { rows("SELECT category FROM logbook").singleOrNull() }
        // The stored logbook row starts with synced = 0.
        assertEquals(listOf("DetectionsEnabled", "0"), rows("SELECT category, synced FROM logbook").single())
        // The licence lacks DATA_SYNC, so the data sync sends nothing.
        runBlocking { DataSyncRunner("Data Sync", SyncType.DEFAULT, SdkCore.dataRepository) {}.runSync() }
        assertTrue(backend.received("logbook").isEmpty())
        // The logbook queue itself, begun behind the gate.
        assertTrue(runBlocking { EventSyncWorker(SdkCore.dataRepository, ApiClient(""), true, 0).sync() })
        assertTrue(backend.received("logbook").single().contains(event.uuid))
        assertEquals("1", rows("SELECT synced FROM logbook").single()[0])
    }

    @Test
    fun eventsAndSensorDataAreUploadedPastTheDataSyncGate() {
        backend.close()
        // Replaces the backend with one from startLicensedSdk, so the DataSyncRunner below gets
        // past the data-sync check that stopped the logbook upload in the previous test.
        backend = startLicensedSdk()
        // A hard brake, and an impact whose sensor log lies in a file, as the impact handling stores it.
        val brake = EventMapper.toRecord(CrashEventRecord(EventType.HARD_BRAKE).apply { startTime = System.currentTimeMillis() })
        val impact = EventMapper.toRecord(CrashEventRecord(EventType.IMPACT).apply { startTime = System.currentTimeMillis() })
        val log = File(SdkServiceManager.getContext().filesDir, "sensorlogs/${impact.uuid}.json")
        log.parentFile!!.mkdirs()
        log.writeText("{}")
        runBlocking {
            SdkCore.dataRepository.saveEvent(brake)
            SdkCore.dataRepository.saveEvent(impact)
            // Links the log file's path to the impact event. After the upload, the checks below
            // find that link (sensorDataUrl) cleared and the file deleted.
            SdkCore.dataRepository.updateEventUuid(impact.uuid, log.path)
            DataSyncRunner("Data Sync", SyncType.DEFAULT, SdkCore.dataRepository) {}.runSync()
        }
        // The event goes to the events queue (the impact, a priority event, does not), the impact's
        // sensor log to the sensor data upload.
        val events = backend.received("events").single()
        assertTrue(events.contains(brake.uuid) && !events.contains(impact.uuid))
        assertTrue(backend.received("sensordata").single().contains(impact.uuid))
        // Only the brake's row is marked synced. The impact is not counted here, since it went out
        // through the sensor data upload.
        assertEquals("1", rows("SELECT synced FROM events WHERE uuid = ?", brake.uuid).single()[0])
        assertNull(rows("SELECT sensorDataUrl FROM events WHERE uuid = ?", impact.uuid).single()[0])
        assertFalse(log.exists())
    }
}
