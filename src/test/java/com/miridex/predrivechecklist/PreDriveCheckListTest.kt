/*
 * Exercises the pre-drive checklist both through the full UI and directly through its view model,
 * against LocalGraphqlServer and a test WorkManager. setUp builds the server with the app's
 * modules and answers PastTrips with an empty list. It then marks the user logged in, installs a
 * fleet whose configuration turns on the pre-drive checklist with a two-page form, and starts
 * MainActivity. The UI test finds Compose nodes by drawing the decor view and walking its
 * semantics. It pushes the queued uploads out by sending battery and network state until the
 * workers run. The view-model tests resolve their dependency from the same Koin context and fleet
 * that setUp installed.
 */
package com.miridex.predrivechecklist

import com.miridex.companion.idleMainLooper
import app.incognito.incognitoModule
import app.trips.tripsModule
import app.home.homeModule
import android.graphics.Bitmap
import android.graphics.Canvas
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Bundle
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.work.WorkInfo
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import app.checklist.ui.ChecklistFormViewModel
import app.vehicle.vehicleModule
import app.form.ui.VehicleType
import app.pelvatia.ui.UiCallbackLambda
import app.companion.MainNavigationHandler
import app.navigation.navigationModule
import app.onboarding.onboardingModule
import app.permissions.permissionsModule
import com.miridex.common.ApplicationState
import com.miridex.common.model.CheckboxValues
import com.miridex.common.model.ClientConfigurationItem
import com.miridex.common.model.CompanionClientConfiguration
import com.miridex.common.model.CompanionFleet
import com.miridex.common.model.Customer
import com.miridex.common.model.FormItemType
import com.miridex.common.model.FormSpec
import com.miridex.common.model.FormSpecItem
import com.miridex.common.model.FormSpecPage
import com.miridex.common.model.FormSpecSection
import com.miridex.common.model.Operator
import com.miridex.common.ui.semanticsNodes
import com.miridex.companion.MainActivity
import com.miridex.companion.R
import com.miridex.companion.resetWorkManager
import com.miridex.companion.destroyActivities
import com.miridex.companion.startActivity
import com.miridex.companion.startWorkManager
import com.miridex.graphql.LocalGraphqlServer
import com.miridex.predrivechecklist.work.FormAttachmentWorker
import com.miridex.predrivechecklist.work.FormsMutationWorker
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The checklist opened as a trip's details open it: vehicle step, paged sections, completion and the queued upload. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)

class PreDriveCheckListTest {
    /**
     * Set in setUp. server.requests holds pairs whose second element is the request body the tests
     * search.
     */
    private lateinit var server: LocalGraphqlServer
    private lateinit var activity: MainActivity
    private lateinit var navigator: MainNavigationHandler

    /**
     * Page "lights" has one checkbox with a required count of 1. Page "notes" has one text area
     * and no count passed. With the vehicle step, the checklist therefore has three steps.
     */
    private val form = FormSpec("Pre-drive", 1, false, pages = listOf(
        FormSpecPage("lights", "Lights", listOf(FormSpecSection(listOf(FormSpecItem(FormItemType.CHECKBOX.value, "headlights", i18nText = "Headlights")))), mandatoryItemCount = 1),
        FormSpecPage("notes", "Notes", listOf(FormSpecSection(listOf(FormSpecItem(FormItemType.TEXTAREA.value, "remarks", i18nText = "Remarks")))))))

    @Before
    fun setUp() {
        // The GlobalContext lookups below rely on a Koin context being available once this line
        // returns.
        server = LocalGraphqlServer(RuntimeEnvironment.getApplication(), navigationModule, permissionsModule, onboardingModule, vehicleModule, homeModule, tripsModule, incognitoModule)
        // the home screen below loads the trips: none
        server.answer = { body -> if ("PastTrips" in body) """{"data":{"pastTrips":[]}}""" else server.reply }
        // Started before the activity so any work the checklist enqueues lands in this test's
        // WorkManager.
        startWorkManager(RuntimeEnvironment.getApplication(), lapsedClock = true)
        val appState = GlobalContext.get().get<ApplicationState>()
        appState.setLoggedInStatus(ApplicationState.LoggedInState.LoggedIn)
        // The fleet id fleet-a is what the submitted form body is later checked to contain.
        appState.setupFleet(CompanionFleet("Fleet A", "fleet-a", clientConfiguration = CompanionClientConfiguration(preDriveChecklist = ClientConfigurationItem(true)),
            forms = listOf(form), customer = Customer("C", "c-1"), operator = Operator("O", "o-1", helpCenterUrl = "https://help.example", helpCenterEmail = "help@example.com", helpCenterPhone = "+15550100")))
        // Started only after login and fleet are set, so the activity's first routing sees both.
        activity = startActivity(MainActivity::class.java).get()
        navigator = GlobalContext.get().get()
        idle()
    }

    @After
    fun tearDown() {
        destroyActivities()
        resetWorkManager()
        // The server is closed after activities and WorkManager are torn down.
        server.close()
    }

    /**
     * Defaults to 200; the upload polling loops pass 1_000 instead.
     */
    private fun idle(ms: Long = 200) = idleMainLooper(ms)

    /** The requests of the forms and their photos, beside those of the home screen below. */
    private fun forms() = server.requests.map { it.second }.filter { "Form" in it }

    /**
     * Draws the decor view into a bitmap of its own size before the semantics tree is read.
     * createBitmap throws if the view has zero width or height.
     */
    private fun nodes(): List<SemanticsNode> {
        val root = activity.window.decorView
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        return semanticsNodes(root)
    }

    /**
     * Flattens every node's Text entries; nodes without text contribute nothing.
     */
    private fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * The continue button is taken as the last node with the Button role in tree order. Any button
     * placed after it in the tree would be picked instead.
     */
    private fun continueButton() = nodes().last { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun clickText(text: String) {
        // Starts at the first node whose text matches exactly and climbs parents until one has a
        // click action. If none has one, n ends null and the !! throws.
        var n: SemanticsNode? = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        click(n!!)
    }

    private fun type(text: String) {
        // Types into the first node that accepts SetText. That is the plate field on the vehicle
        // step and the text area on the notes page.
        nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    /**
     * A node counts as enabled when it has no Disabled property at all.
     */
    private fun enabled(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Disabled) == null

    /**
     * The shown destination is the last fragment in the NavHostFragment's child fragment manager.
     */
    private fun current(): Fragment =
        (activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment).childFragmentManager.fragments.last()

    /** The work's constraints: the battery isn't low and the network is up (Robolectric reports neither by itself). */
    private fun connect() {
        val context = RuntimeEnvironment.getApplication()
        // A sticky battery broadcast at level 80 of scale 100 keeps the battery out of the low
        // state.
        context.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100))
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED, NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED,
            NetworkCapabilities.NET_CAPABILITY_TRUSTED, NetworkCapabilities.NET_CAPABILITY_NOT_VPN).forEach { shadowOf(capabilities).addCapability(it) }
        // Pushes the capabilities to every registered network callback, so listeners see a
        // validated internet connection. activeNetwork!! needs the shadow to report an active
        // network.
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, capabilities) }
    }

    @Test
    fun aFilledChecklistIsCompletedAndItsFormAndPhotoAreSent() {
        // opened over the home screen with a trip's uuid, as a trip's details open it
        navigator.navigateToDestination(R.id.homeFragment, null)
        navigator.navigateToDestination(R.id.checklistFragment, Bundle().apply { putString("uuid", "trip-1") })
        idle()
        // the vehicle step needs a type, a plate or a VIN
        assertFalse(enabled(continueButton()))
        // The plate is typed here, since the first text field on this step is the plate.
        type("B-MX 42")
        // the keyboard's Next in the plate field moves on to the VIN field, which keeps the focus
        fun fields() = nodes().filter { it.config.getOrNull(SemanticsActions.OnImeAction) != null }
        val plate = fields()[0]
        plate.config[SemanticsActions.RequestFocus].action!!.invoke()
        idle()
        plate.config[SemanticsActions.OnImeAction].action!!.invoke()
        idle()
        val (plateAfter, vin) = fields()
        // Destructuring takes the first two fields, and the pair must read (true, false): the VIN
        // field focused, the plate field not.
        assertEquals(true to false, vin.config.getOrNull(SemanticsProperties.Focused) to plateAfter.config.getOrNull(SemanticsProperties.Focused))
        click(continueButton())
        assertTrue("Lights" in texts())
        // the page's required checkbox is empty: the form refuses to go on
        assertFalse(enabled(continueButton()))
        // Ticking the only required checkbox is what re-enables continue on this page.
        clickText("Headlights")
        (current() as PreDriveCheckListFragment).onGetContentResults(listOf(File.createTempFile("photo", ".jpg").apply { writeText("jpeg") }))
        idle()
        click(continueButton())
        assertTrue("Notes" in texts())
        type("all fine")
        click(continueButton())
        // After the last page the app lands on the checklist list with a completion message.
        // Tapping OK returns to home.
        assertEquals(R.id.checklistListFragment, navigator.navController!!.currentDestination!!.id)
        assertTrue("Pre-drive checklist complete" in texts())
        clickText("OK")
        assertEquals(R.id.homeFragment, navigator.navController!!.currentDestination!!.id)

        // the queued form, then its photo, go out once the delay has passed
        server.answer = { body -> if ("PastTrips" in body) """{"data":{"pastTrips":[]}}""" else if ("FormSubmit" in body) """{"data":{"formSubmit":{"uuid":"f-1"}}}""" else """{"data":{"formAttachmentUpload":{"uuid":"a-1"}}}""" }
        val workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        // single() asserts that exactly one sendForm job exists and that it is still waiting.
        assertEquals(WorkInfo.State.ENQUEUED, workManager.getWorkInfosByTag("sendForm").get().single().state)
        connect()
        val end = System.currentTimeMillis() + 30_000
        // Polls for up to 30 s of wall time until two form requests have arrived. Each round idles
        // the looper and runs connect() again, so callbacks registered since the last round also
        // receive the network state.
        while (System.currentTimeMillis() < end && forms().size < 2) { idle(1_000); connect(); Thread.sleep(50) }
        val bodies = forms()
        // The first body is the submission, carrying the plate, the note and the fleet id. The
        // second is the photo upload, tagged with its page key. The first body doubles as the
        // failure message.
        assertTrue(bodies[0], "FormSubmit" in bodies[0] && "B-MX 42" in bodies[0] && "all fine" in bodies[0] && "fleet-a" in bodies[0])
        assertTrue("FormAttachmentUpload" in bodies[1] && "lights" in bodies[1])
    }

    /**
     * With a form given, the fleet is replaced by fleet-b, holding only that form and a default
     * configuration, before the view model is built. Without one, setUp's fleet stays. startForm
     * runs before the view model is returned.
     */
    private fun checklist(form: FormSpec? = null): ChecklistFormViewModel {
        form?.let { GlobalContext.get().get<ApplicationState>().setupFleet(CompanionFleet("Fleet B", "fleet-b", clientConfiguration = CompanionClientConfiguration(),
            forms = listOf(it), customer = Customer("C", "c-1"), operator = Operator("O", "o-1", helpCenterUrl = "https://help.example", helpCenterEmail = "help@example.com", helpCenterPhone = "+15550100"))) }
        return ChecklistFormViewModel(GlobalContext.get().get()).apply { startForm() }
    }

    /** An answer as the page stores it: into its item, then the page's rules run again. */
    private fun ChecklistFormViewModel.answer(key: String, value: String) {
        // single throws unless exactly one item on the current page has this key. updatePageState
        // then recomputes canProceed from the stored values.
        currentPageView.value!!.sections.flatMap { it.items }.single { it.key == key }.value = value
        updatePageState()
    }

    @Test
    fun eachStepLetsTheUserOnOnlyWithItsRequiredAnswers() {
        val vm = checklist()
        // the type sheet (UiCallbackLambda 7): my vehicle takes the profile's plate and VIN, another type blanks both, clear stores none
        val pickType = UiCallbackLambda(vm, "B-MX 42", "WVWZZZ1JZXW000001")
        pickType(0)
        assertEquals("B-MX 42" to "WVWZZZ1JZXW000001", vm.plateNumberView.value to vm.vinNumberView.value)
        pickType(1)
        assertEquals(Triple(VehicleType.RENTAL_CAR, "", ""), Triple(vm.vehicleTypeView.value, vm.plateNumberView.value, vm.vinNumberView.value))
        pickType(4)
        assertNull(vm.vehicleTypeView.value)
        // the vehicle step: any one of type, plate or VIN
        assertFalse(vm.canProceedView.value)
        vm.onVehicleTypeChanged(VehicleType.RENTAL_CAR)
        assertTrue(vm.canProceedView.value)
        vm.onVehicleTypeChanged(null)
        vm.onVinChanged("WVWZZZ1JZXW000001")
        assertTrue(vm.canProceedView.value)
        // a page counts its ticked checkboxes and filled text areas against its required count
        vm.goNext()
        assertFalse(vm.canProceedView.value)
        vm.answer("headlights", CheckboxValues.CHECKED.value)
        assertTrue(vm.canProceedView.value)
        // Unticking takes the count back below 1, so proceeding is refused again.
        vm.answer("headlights", CheckboxValues.UNCHECKED.value)
        assertFalse(vm.canProceedView.value)

        // a form that requires the VIN takes nothing else; a ticked page disabler passes its page and disables it
        val strict = checklist(form.copy(name = "Strict", requireVin = true, pages = listOf(FormSpecPage("trailer", "Trailer", listOf(FormSpecSection(listOf(
            FormSpecItem(FormItemType.PAGE_DISABLER.value, "noTrailer"), FormSpecItem(FormItemType.CHECKBOX.value, "hitch"), FormSpecItem(FormItemType.TEXTAREA.value, "load")))),
            mandatoryItemCount = 2))))
        strict.onVehicleTypeChanged(VehicleType.MY_VEHICLE)
        strict.onPlateNumberChanged("B-MX 42")
        // With requireVin, a type and a plate without a VIN are not enough.
        assertFalse(strict.canProceedView.value)
        strict.onVinChanged("WVWZZZ1JZXW000001")
        strict.goNext()
        // The trailer page needs 2 answers. The filled text area alone gives 1, so it is refused
        // until the disabler is ticked.
        strict.answer("load", "sand")
        assertFalse(strict.canProceedView.value)
        strict.answer("noTrailer", CheckboxValues.CHECKED.value)
        assertTrue(strict.canProceedView.value && strict.pageDisabledView.value)
    }

    @Test
    fun pagingCountsTheVehicleStepAndBackReturnsToIt() {
        val vm = checklist()
        vm.onPlateNumberChanged("B-MX 42")
        vm.goNext()
        // Index 0 is the first form page and -1 is the vehicle step. Progress counts the vehicle
        // step: the first of two pages is 2/3, the last is 3/3 = 1.
        assertEquals(0, vm.pageIndexView.value)
        assertEquals(2f / 3, vm.progressView.value)
        vm.goNext()
        assertEquals("notes", vm.currentPageView.value!!.pageKey)
        assertEquals(1f, vm.progressView.value)
        // back closes an open camera first, then steps back a page at a time to the vehicle step
        val appState = GlobalContext.get().get<ApplicationState>()
        appState.setCameraOn(true)
        // With the camera on, back only turns the camera off, and the page index stays at 1.
        vm.onCameraBack(appState, true)
        assertFalse(appState.cameraOn.value)
        assertEquals(1, vm.pageIndexView.value)
        // Together these two calls bring the index from 1 back to -1, the vehicle step.
        vm.onCameraBack(appState, false)
        vm.goPrevious()
        assertEquals(-1, vm.pageIndexView.value)
        // Proceeding is allowed here because the plate entered earlier is kept.
        assertTrue(vm.canProceedView.value)
        // a form left unfinished is resumed with its answers at the vehicle step
        vm.startForm()
        assertEquals("B-MX 42", vm.plateNumberView.value)
    }

    @Test
    fun aRefusedFormFailsWithThePhotosQueuedAfterItAndUsedUpAttemptsAreNotSent() {
        // From now on, every request other than PastTrips gets a GraphQL error reply.
        server.reply = """{"errors":[{"message":"form closed"}]}"""
        val vm = checklist()
        vm.onPlateNumberChanged("B-MX 42")
        vm.goNext()
        vm.addAttachment(File.createTempFile("photo", ".jpg").apply { writeText("jpeg") })
        vm.goNext()
        vm.goNext()
        idle()
        val workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        // Queries every state so finished work is listed too.
        fun states() = workManager.getWorkInfos(WorkQuery.fromStates(WorkInfo.State.values().toList())).get().map { it.state }
        connect()
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end && !states().all { it.isFinished }) { idle(1_000); connect(); Thread.sleep(50) }
        // Both the form work and the photo work end FAILED, and only one form request reached the
        // server, so the photo was never sent.
        assertEquals(listOf(WorkInfo.State.FAILED, WorkInfo.State.FAILED), states())
        assertEquals(1, forms().size)

        // past its fourth attempt, or without its inputs, a worker fails without sending
        val context = RuntimeEnvironment.getApplication()
        // Builds WorkerParameters by hand so a worker can run directly with a chosen attempt
        // count. The factory creates no worker, and the progress and foreground updaters throw if
        // called.
        fun params(input: Data, attempts: Int) = WorkerParameters(UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), attempts, 0,
            Executors.newSingleThreadExecutor(), Dispatchers.Default, WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()), object : WorkerFactory() { override fun createWorker(c: Context, n: String, p: WorkerParameters) = null },
            { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") })
        val formInput = workDataOf("formUuid" to "f-1", "fleets" to arrayOf("fleet-a"), "form" to Json.encodeToString(FormSpec.serializer(), form))
        // Full inputs at attempt count 4 fail. Inputs without fleets and form fail at attempt 0.
        // An attachment input that is not valid JSON fails as well.
        assertEquals(ListenableWorker.Result.failure(), FormsMutationWorker(context, params(formInput, 4)).startWork().get())
        assertEquals(ListenableWorker.Result.failure(), FormsMutationWorker(context, params(workDataOf("formUuid" to "f-1"), 0)).startWork().get())
        assertEquals(ListenableWorker.Result.failure(), FormAttachmentWorker(context, params(workDataOf("attachment" to "{"), 0)).startWork().get())
        // None of the three direct runs added a request.
        assertEquals(1, forms().size)
    }
}
