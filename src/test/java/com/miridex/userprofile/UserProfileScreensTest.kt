/*
 * Starts MainActivity logged in and drives the profile pages through their Compose semantics. The
 * About me page must keep a picked birthday. My vehicle must save an edited field without losing
 * the others. The emergency contacts page must refuse a blank field and otherwise store edited
 * contacts both in ApplicationState and in Preferences. Pages are opened through
 * MainNavigationHandler and, after each action, the main looper is drained so the screens
 * recompose. Every check reads ApplicationState.userProfile or the texts rendered in the semantics
 * tree.
 */
package com.miridex.userprofile

import com.miridex.companion.startActivity
import com.miridex.companion.destroyActivities
import com.miridex.companion.idleMainLooper
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.companion.MainNavigationHandler
import com.miridex.common.ApplicationState
import com.miridex.common.model.UserProfile
import com.miridex.common.model.UserProfileEmergencyContact
import com.miridex.common.ui.semanticsNodes
import com.miridex.companion.MainActivity
import com.miridex.companion.MainApplication
import com.miridex.companion.resetWorkManager
import com.miridex.companion.R
import com.miridex.preferences.FakeAndroidKeyStore
import com.miridex.preferences.Preferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class UserProfileScreensTest {
    private lateinit var activity: MainActivity
    private lateinit var navigator: MainNavigationHandler
    private lateinit var appState: ApplicationState

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        appState = GlobalContext.get().get()
        navigator = GlobalContext.get().get()
        // Set before the activity starts, so the app starts in the logged-in state.
        appState.setLoggedInStatus(ApplicationState.LoggedInState.LoggedIn)
        activity = startActivity(MainActivity::class.java).get()
        idle()
    }

    @After
    fun tearDown() { destroyActivities(); stopKoin(); resetWorkManager() }

    companion object {
        /** The app's start opens the preferences, in the key store. */
        @JvmStatic
        @BeforeClass
        fun keyStore() = FakeAndroidKeyStore.install()
    }

    private fun idle() = idleMainLooper()

    private fun open(destination: Int) {
        navigator.navigateToDestination(destination, null)
        idle()
    }

    private fun nodes() = semanticsNodes(activity.window.decorView)

    private fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Fields are taken in semantics order; the index-based edits below depend on that order.
     */
    private fun editable() = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }

    /**
     * A field with no editable text yields null, so the list keeps one entry per field.
     */
    private fun editableTexts() = editable().map { it.config.getOrNull(SemanticsProperties.EditableText)?.text }

    /**
     * Climbs from the node showing the text to its nearest clickable ancestor. If no ancestor is
     * clickable, n ends as null and n!! throws.
     */
    private fun clickText(text: String) {
        var n: SemanticsNode? = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        n!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    @Test
    fun theProfileHubOpensAboutMeWithTheStoredProfileAndTheVehicleRow() {
        // With this feature set, the hub lists My vehicle, which the next assert expects.
        appState.setFleetFeatures(ApplicationState.FleetFeatures.PersonalSafety)
        appState.setUserProfile(UserProfile(birthday = "1990-05-17", companionName = "Rex"))
        open(R.id.profileFragment)
        assertTrue(texts().containsAll(listOf("My vehicle", "About me", "Emergency contacts")))

        clickText("About me")
        // The About me entry leads to stepCounterFragment.
        assertEquals(R.id.stepCounterFragment, navigator.navController!!.currentDestination!!.id)
        assertTrue("Celebrate 1990-05-17" in texts())
        assertTrue("Rex" in editableTexts())

        // a date picked for the date of birth is kept once done, and shown again on reopening
        nodes().first { n -> n.config.getOrNull(SemanticsProperties.EditableText)?.text == "1990-05-17" }
            .config[SemanticsActions.RequestFocus].action!!.invoke()
        idle()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(1985, 3, 2) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The picked date stays on screen until Done, which writes it into the profile.
        clickText("Done")
        assertEquals("1985-04-02", appState.userProfile.value!!.birthday)
        assertEquals("Rex", appState.userProfile.value!!.companionName)
        // Popping and reopening rebuilds the page from the stored profile rather than from the old
        // screen state.
        navigator.navController!!.popBackStack()
        open(R.id.stepCounterFragment)
        assertTrue("Celebrate 1985-04-02" in texts())
    }

    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    fun myVehicleShowsTheStoredVehicleAndDoneSavesAnEditedField() {
        appState.setUserProfile(
            UserProfile(companionName = "Rex", vehicleMake = "Volvo", vehicleModel = "V70", vehicleYear = "2004",
                vehicleColor = "grey", vehicleVinNumber = "YV1SW61R542123456")
        )
        open(R.id.profileFragment)
        clickText("My vehicle")
        assertEquals(R.id.myVehicleFragment, navigator.navController!!.currentDestination!!.id)
        // Five fields in order: make, model, year, color, VIN.
        assertEquals(listOf("Volvo", "V70", "2004", "grey", "YV1SW61R542123456"), editableTexts())

        // Index 3 is the color field.
        editable()[3].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("red"))
        idle()
        // The IME action on the last field saves the form.
        editable().last().config[SemanticsActions.OnImeAction].action!!.invoke()
        idle()
        val saved = appState.userProfile.value!!
        assertEquals("red", saved.vehicleColor)
        // companionName is not on this page, and it survives the save.
        assertEquals("Rex", saved.companionName)
        assertEquals("YV1SW61R542123456", saved.vehicleVinNumber)
    }

    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    fun savingTheEmergencyContactsStoresThemInTheProfile() {
        appState.setUserProfile(
            UserProfile(
                hairColor = "brown",
                emergencyContacts = listOf(
                    UserProfileEmergencyContact("Ann", "Lee", "sister", "+14155550100"),
                    UserProfileEmergencyContact("Bo", "Lee", "brother", "+14155550101"),
                ),
            )
        )
        open(R.id.hotelGiftFragment)
        // Each contact gives five fields: first name, last name, relationship, a country field
        // showing US, and number. Index 2 is therefore Ann's relationship, and the last field is
        // Bo's number.
        assertEquals(listOf("Ann", "Lee", "sister", "US", "+14155550100", "Bo", "Lee", "brother", "US", "+14155550101"), editableTexts())

        // A blank field stops the save and shows its hint.
        editable()[2].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(" "))
        idle()
        editable().last().config[SemanticsActions.OnImeAction].action!!.invoke()
        idle()
        // The save was refused, so the stored relationship is still sister.
        assertEquals("sister", appState.userProfile.value!!.emergencyContacts!![0].relationship)
        assertTrue("Required: Relationship" in texts())

        editable()[2].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("aunt"))
        editable().last().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("+14155550199"))
        // One idle covers both edits before the save is triggered.
        idle()
        editable().last().config[SemanticsActions.OnImeAction].action!!.invoke()
        idle()

        val saved = appState.userProfile.value!!
        // hairColor is not on this page, and it survives the save.
        assertEquals("brown", saved.hairColor)
        assertEquals(listOf("aunt", "brother"), saved.emergencyContacts!!.map { it.relationship })
        assertEquals(listOf("+14155550100", "+14155550199"), saved.emergencyContacts!!.map { it.contactNumber })
        // The profile is also stored as a string under "userProfile" in Preferences, which now
        // contains the new number.
        assertTrue(GlobalContext.get().get<Preferences>().getString("userProfile")!!.contains("+14155550199"))
        // reopened, the page shows what was kept
        navigator.navController!!.popBackStack()
        // Reopened after the pop, the page is built again from the stored profile.
        open(R.id.hotelGiftFragment)
        assertEquals(listOf("Ann", "Lee", "aunt", "US", "+14155550100", "Bo", "Lee", "brother", "US", "+14155550199"), editableTexts())
    }
}
