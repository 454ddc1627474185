package app.car

import app.calretor.event.CrashEventRecord

/** A GPS track point of a location event, as the MOT resolver uploads it (v2/mot). */
class GpsTrkPt(event: CrashEventRecord) {
    val timestamp = event.startTime
    val latitude = event.latitude
    val longitude = event.longitude
    val speed = event.speed
    val bearing = event.bearing
    val accuracy = event.accuracy
}
