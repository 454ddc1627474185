/*
 * Writes latitude, longitude and speed into the location of a new SALSensorData through the JNI
 * setters, then reads them back through a second access to location and checks systime as well; a
 * delta of 0.0 makes every comparison exact.
 */
package com.dalritec.sal.wrappers

import app.car.SalHandles
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SALSensorDataTest {

    @Test
    fun locationWrittenIntoSensorDataIsReadBackThroughANewWrapper() {
        // Read only for its effect before any wrapper is built; its value is unused.
        SalHandles.instance
        val data = SALSensorData()
        data.systime = 1700000000.25
        val location = data.location!!
        SALJNI.SALLocation_lat_set(location.nativePtr, location, 52.52)
        SALJNI.SALLocation_lon_set(location.nativePtr, location, 13.405)
        SALJNI.SALLocation_speed_set(location.nativePtr, location, 13.9)

        val again = data.location!!
        assertEquals(52.52, SALJNI.SALLocation_lat_get(again.nativePtr, again), 0.0)
        assertEquals(13.405, SALJNI.SALLocation_lon_get(again.nativePtr, again), 0.0)
        assertEquals(13.9, SALJNI.SALLocation_speed_get(again.nativePtr, again), 0.0)
        assertEquals(1700000000.25, data.systime, 0.0)
        data.finalize()
    }
}
