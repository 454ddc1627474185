package roomtasks

import app.events2.EventDao
import dao.EventUuidParam
import dao.LogbookDao
import event.Event
import java.util.concurrent.Callable

/**
 * A repository write that SdkWorker hands to CoroutinesRoom.execute, chosen by kind: 7 marks
 * logbook rows synced, 10 stores an event, 11 marks events synced.
 */
class DaoCallable(private val dao: Any, private val kind: Int, private val argument: Any?) : Callable<Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun call() {
        when (kind) {
            7 -> (dao as LogbookDao).entityStatement.updateAll(argument as List<EventUuidParam>)
            10 -> (dao as EventDao).insert(argument as Event)
            11 -> (dao as EventDao).markSynced(argument as List<EventUuidParam>)
            else -> throw IllegalArgumentException("No DAO write of kind $kind")
        }
    }
}

/** Kind 1: sets (or, with null, clears) the sensor data file of the event with this uuid. */
class DaoUpdateCallable(
    private val dao: EventDao,
    private val sensorDataUrl: String?,
    private val uuid: String,
    private val kind: Int,
) : Callable<Unit> {
    override fun call() = dao.updateSensorDataUrl(uuid, sensorDataUrl)
}
