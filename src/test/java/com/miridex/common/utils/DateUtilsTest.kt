package com.miridex.common.utils

import android.provider.Settings
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class DateUtilsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun formatTimeFollowsTheDeviceClockSetting() {
        Settings.System.putString(context.contentResolver, Settings.System.TIME_12_24, "24")
        assertEquals("14:05", DateUtils.formatTime(context, Locale.GERMANY, "14:05"))

        Settings.System.putString(context.contentResolver, Settings.System.TIME_12_24, "12")
        assertEquals("2:05 PM", DateUtils.formatTime(context, Locale.US, "14:05"))
    }
}
