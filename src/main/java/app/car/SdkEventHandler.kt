/*
 * Turns the sensor samples attached to a crash event record into follow-up work. Each snapshot
 * event carries a relation to the record's uuid and the record's sessionId, so it can be tied back
 * to that record. The file-writing path runs on Dispatchers.IO, and invoke returns before the
 * write finishes. Callers pick the job through kind and must pass a receiver of the matching type,
 * or the cast throws ClassCastException.
 */
package app.car

import app.calretor.event.CrashEventRecord
import app.car.SdkSettings as SdkRuntime
import app.delegate.SdkDelegate
import app.sensordata.SensorSample
import app.events3.EventReporter
import com.miridex.sfarasdk.SensorSnapshot
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import logging.Log2
import quaveza.QuaveZaSerializer
import sensorlog.SensorLog
import trip.model.EventType

/**
 * Function object whose behaviour depends on kind: 0 hands the stored event to a delegate
 * (SdkCore.saveEvent), 1 splits a sample list into snapshot events, and any other value starts
 * impact analysis on the list.
 */
class SdkEventHandler(
  val payload: CrashEventRecord,
  val kind: Int,
) : (Any?) -> Any {
  override fun invoke(receiver: Any?): Any {
    when (kind) {
      0 -> {
        (receiver as SdkDelegate).onEvent(payload)
        return Unit
      }
      1 -> {
        val list = receiver as List<SensorSample>
        // An empty list returns at once: no snapshot event is dispatched and no priority event is
        // submitted.
        if (!list.isEmpty()) {
          val firstTime = list.first().systemTime
          val lastTime = list.last().systemTime
          Log2.debug("V", "Sensor snapshot buffer: ${list.size} and from time: ${lastTime - firstTime}")
          val event = payload
          val eventUuid = event.uuid
          val tripUuid = event.sessionId
          Log2.debug("M0", "triggerSensorSnapshotEvents ${list.size} with tripUuid $tripUuid")
          val snapshotEventType = EventType.SENSOR_DATA_SNAPSHOT
          var newSnapshotEvent: CrashEventRecord = CrashEventRecord(snapshotEventType)
          newSnapshotEvent.addEventRelationId(eventUuid)
          newSnapshotEvent.sessionId = tripUuid
          newSnapshotEvent.startTime = System.currentTimeMillis()
          val timeFirst = list[0].systemTime
          val elapsedFirst = list[0].timestamp
          var timeLast = 0L
          // Samples are sent in snapshot events that each span about one second
          for (sample: SensorSample in list) {
            // Sample times are rebuilt by scaling each timestamp offset by 1000 and adding it to
            // the first sample's systemTime; e.g. systemTime 5000 with timestamps 2.0 and 3.2
            // gives 5000 and 6200.
            val time = ((sample.timestamp - elapsedFirst) * 1000).toLong() + timeFirst
            // The first computed time seeds timeLast, so the first window is measured from the
            // first sample.
            if (timeLast == 0L) {
              timeLast = time
            }
            newSnapshotEvent.relatedEvents.add(SensorSnapshot(time, sample.accelerometerValues, sample.accEnu, sample.gyroscopeValues, sample.magnetometerValues))
            // The sample that reaches the one-second mark is already in the current event, so it
            // closes that window; e.g. times 5000, 5400 and 6000 dispatch one event of three
            // samples and start a new window at 6000.
            if (time - timeLast >= 1000L) {
              EventReporter.getInstance()
              EventReporter.dispatchEvent(newSnapshotEvent)
              Log2.debug("M0", "Triggered sensor snapshot for event ${eventUuid} with num samples ${newSnapshotEvent.relatedEvents.size}")
              val nextEvent = CrashEventRecord(EventType.SENSOR_DATA_SNAPSHOT)
              nextEvent.addEventRelationId(eventUuid)
              nextEvent.sessionId = tripUuid
              nextEvent.startTime = System.currentTimeMillis()
              newSnapshotEvent = nextEvent
              timeLast = time
            }
          }
          // Flushes the last partial window; it is empty only when the final sample has just
          // closed a window.
          if (!newSnapshotEvent.relatedEvents.isEmpty()) {
            Log2.debug("M0", "Triggered sensor snapshot for event ${eventUuid} with num samples ${newSnapshotEvent.relatedEvents.size}")
            EventReporter.getInstance()
            EventReporter.dispatchEvent(newSnapshotEvent)
          }
          SdkRuntime.getMotionMonitor().submitPriorityEvent(ValueSupplier(2))
          return Unit
        }
        return Unit
      }
      else -> {
        val sensorSampleList = receiver as List<SensorSample>
        Log2.debug("V", "Sensor log ready for impact ${payload.uuid} size ${sensorSampleList.size}")
        val dataSource = SdkRuntime.getDataSource()
        // The impact's sensor log is stored as a file for upload (the event's sensorDataUrl); the
        // impact's processing then has its sensor log.
        CoroutineScope(Dispatchers.IO).launch {
          // The file is named after the event uuid, so a second run for the same event overwrites
          // the earlier log.
          val file = File(SdkServiceManager.getContext().filesDir, "sensorlogs/${payload.uuid}.json")
          file.parentFile?.mkdirs()
          file.writeText(Json.encodeToString(QuaveZaSerializer, SensorLog(payload.uuid, sensorSampleList)))
          dataSource.updateEventUuid(payload.uuid, file.path)
          Log2.debug("V", "Impact sensor log processing complete ${payload.uuid}")
          // The sensorLog flag is set only after the file is written and its path recorded; if
          // either step throws, the steps after it do not run.
          ImpactEventHandler.updateEspState(payload) { it.copy(sensorLog = true) }
        }
        return Unit
      }
    }
  }
}
