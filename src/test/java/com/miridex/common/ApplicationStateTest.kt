/*
 * Checks ApplicationState over PreferencesImpl in three ways. Settings written through one
 * instance are read back by a new one, and the countdown's stored value is converted on read.
 * Flows derived from the fleet type and bounds flag follow changes to them. Derived flows are
 * awaited with first under a timeout because they may change after the setter has returned.
 */
package com.miridex.common

import android.content.Context
import com.miridex.common.ApplicationState.FleetFeatures
import com.miridex.preferences.FakeAndroidKeyStore
import com.miridex.preferences.PreferencesImpl
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ApplicationStateTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun installKeyStore() = FakeAndroidKeyStore.install()

    /**
     * Each call builds a new state over new preferences on the same context, so anything a second
     * instance reads came from storage.
     */
    private fun newState() = ApplicationState(PreferencesImpl(context))

    @Test
    fun settingsAreReadBackByANewInstance() {
        val state = newState()
        state.setSelectedLanguageCountry("CA")
        state.setSelectedLanguage("fr")
        state.setIncognitoUntil(1_800_000_000_000L)
        state.setCountdown(30)
        state.setDriverPosition(DriverPosition.RIGHT)
        state.setAudioAlert(AudioAlert.NO_SOUND)
        state.setPreDriveCheckListReminder(PreDriveCheckListReminder.MONTHLY)
        state.setPinCode(arrayOf(1, 2, 3, 4))

        val again = newState()
        assertEquals("fr", again.selectedLanguage.value)
        assertEquals("CA", again.selectedLanguageCountry.value)
        // derived from language and country at start
        assertEquals("fr_CA", again.selectedCallCenterLanguage.value)
        assertEquals(1_800_000_000_000L, again.incognitoUntil.value)
        assertEquals(30L, again.countdown.value)
        assertEquals(DriverPosition.RIGHT, again.driverPosition.value)
        assertEquals(AudioAlert.NO_SOUND, again.audioAlerts.value)
        assertEquals(PreDriveCheckListReminder.MONTHLY, again.preDriveCheckListReminder.value)
        // Compared as lists because assertEquals on arrays compares references.
        assertEquals(listOf(1, 2, 3, 4), again.pinCode.value.toList())
    }

    @Test
    fun countdownStoredInMillisecondsIsReadAsSeconds() {
        // Set as 15_000 and read back as 15, while the 30 set in the test above reads back as 30.
        newState().setCountdown(15_000L)
        assertEquals(15L, newState().countdown.value)
    }

    @Test
    fun derivedFlowsFollowFleetTypeAndBounds() = runBlocking {
        val state = newState()
        // the default TelematicsOnly fleet needs no data-sharing grant
        withTimeout(5_000) { state.dataSharingPermissionsOk.first { it } }
        state.setFleetFeatures(FleetFeatures.PersonalSafety)
        state.setOutOfBounds(true)
        // PersonalSafety together with being out of bounds turns ignoreEmergencyEvents on.
        withTimeout(5_000) { state.ignoreEmergencyEvents.first { it } }
        // the combines run on their own scope: a grant they wrote for the earlier fleet type may
        // land after this one, so it is set until the derived flag follows
        withTimeout(5_000) {
            while (state.dataSharingPermissionsOk.value) {
                state.setDataSharingPermissionGranted(false)
                delay(50)
            }
        }
        assertEquals(ApplicationState.OutOfBoundsState.WentOutOfBounds, state.outOfBoundsState.value)
        // In this state trip engage is off; switching to Fnol below turns it back on.
        assertFalse(state.isTripEngageEnabled())

        state.setFleetFeatures(FleetFeatures.Fnol)
        withTimeout(5_000) { state.ignoreEmergencyEvents.first { !it } }
        withTimeout(5_000) { state.dataSharingPermissionsOk.first { it } }
        assertTrue(state.isTripEngageEnabled())
        // a non-PersonalSafety fleet stores the data-sharing grant
        assertTrue(PreferencesImpl(context).getBoolean("dataSharingPermissionGranted"))
        // runBlocking returns its last expression, and ending with Unit keeps the test method's
        // return type Unit, as JUnit needs for a void test.
        Unit
    }
}
