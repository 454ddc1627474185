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
        SalHandles.instance
        val data = SALSensorData().apply {
            nativePtr = SALJNI.new_SALSensorData()
            owned = true
        }
        SALJNI.SALSensorData_systime_set(data.nativePtr, data, 1700000000.25)
        val location = SALLocation(SALJNI.SALSensorData_location_get(data.nativePtr, data))
        SALJNI.SALLocation_lat_set(location.nativePtr, location, 52.52)
        SALJNI.SALLocation_lon_set(location.nativePtr, location, 13.405)
        SALJNI.SALLocation_speed_set(location.nativePtr, location, 13.9)

        val again = SALLocation(SALJNI.SALSensorData_location_get(data.nativePtr, data))
        assertEquals(52.52, SALJNI.SALLocation_lat_get(again.nativePtr, again), 0.0)
        assertEquals(13.405, SALJNI.SALLocation_lon_get(again.nativePtr, again), 0.0)
        assertEquals(13.9, SALJNI.SALLocation_speed_get(again.nativePtr, again), 0.0)
        assertEquals(1700000000.25, SALJNI.SALSensorData_systime_get(data.nativePtr, data), 0.0)
        data.finalize()
    }
}
