/*
 * Builds the safety home screen as one composable that pulls its collaborators from Koin, turns
 * many ApplicationState and view-model flows into Compose state, and derives local UI state from
 * them with LaunchedEffects. The layout is a Box with three layers. Dialogs and bottom banners
 * come first. Then a header column with a pull-to-refresh feed. Last comes at most one overlay,
 * chosen by the currentModal value. The header callbacks and the feed change that value, and the
 * overlay branches reset it to None. InfoCard draws one line of text on a rounded surface and is
 * used for each user field that is not null.
 */
package app.ecall.ui

import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.miridex.common.ApplicationState
import com.miridex.common.emergencyEvents.SOSModel
import com.miridex.common.ui.ModalDialog
import com.miridex.common.ui.SlideForSOSButton
import com.miridex.common.ui.TripActionSheet
import com.miridex.common.ui.theming.defaultElevation
import app.pin.MessageCard
import app.pin.showIncognitoSheet
import app.pin.showNonScorableSheet
import components.InfoBanner
import components.TripleTapSheet
import androidx.compose.foundation.isSystemInDarkTheme
import dialogs.InfoDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import repository.UserTripRepository
import app.car.SdkOperationHandler
import app.companion.MainNavigationHandler
import com.miridex.common.utils.CommonUtils
import timber.log.Timber
import app.trip3.TripsViewModel
import java.util.Locale

/**
 * The caller passes only user fields and the logout callback; everything else comes from injected
 * objects and their flows, so this screen has no parameters for trip or fleet state.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SafetyHome(
    userName: String?,
    userProfilePhoto: String?,
    userEmail: String?,
    appVersion: String?,
    onLogout: () -> Unit
) {
    val viewModel: TripsViewModel = koinInject()
    val applicationState: ApplicationState = koinInject()
    val sdkHandler: MainNavigationHandler = koinInject()
    val userTripRepository: UserTripRepository = koinInject()
    val sosModel: SOSModel = koinInject()

    val isRefreshing by viewModel.loading.collectAsStateWithLifecycle()
    // Pulling calls reloadPastTrips, and the indicator keeps spinning until viewModel.loading
    // turns false again.
    val pullRefreshState = rememberPullRefreshState(isRefreshing, { viewModel.reloadPastTrips() })
    val hasAnyTrips by applicationState.hasAnyTrips.collectAsStateWithLifecycle()
    val tripleTapUntil by applicationState.tripleTapUntil.collectAsStateWithLifecycle()
    val tripleTapCheckInCallOn by applicationState.tripleTapCheckInCallOn.collectAsStateWithLifecycle()
    val sledTest by applicationState.sledTest.collectAsStateWithLifecycle()
    val fleetFeatures by applicationState.fleetFeatures.collectAsStateWithLifecycle()

    val (isTripStarting, setTripStarting) = remember { mutableStateOf(false) }
    // remember alone would freeze the first fleetFeatures value, so the effect below derives it
    // again on every change and also clears isTripStarting.
    val (isPersonalSafety, setPersonalSafety) = remember {
        mutableStateOf(fleetFeatures == ApplicationState.FleetFeatures.PersonalSafety)
    }
    LaunchedEffect(fleetFeatures) {
        setPersonalSafety(fleetFeatures == ApplicationState.FleetFeatures.PersonalSafety)
        setTripStarting(false)
    }

    val outOfBounds by applicationState.outOfBounds.collectAsStateWithLifecycle()
    val tripStartTime by applicationState.tripStartTime.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val isDark = isSystemInDarkTheme()
    val scope = rememberCoroutineScope()
    val themeColors by applicationState.themeColors.collectAsStateWithLifecycle()
    // The gradient ends are chosen from the system dark-mode flag and change when it does.
    val visualizerStart = if (isDark) themeColors.visualizerStartDark else themeColors.visualizerStartLight
    val visualizerEnd = if (isDark) themeColors.visualizerEndDark else themeColors.visualizerEndLight

    // Notice that can only be confirmed; confirming signs the user out
    val (showSignOutNotice, setShowSignOutNotice) = remember { mutableStateOf(false) }

    val incognitoFeatureOn by applicationState.isIncognitoFeatureOn().collectAsStateWithLifecycle()
    val aiMessagingFeatureOn by applicationState.isAiMessagingFeatureOn().collectAsStateWithLifecycle()
    val tripDetailsFeatureOn by applicationState.isTripDetailsFeatureOn().collectAsStateWithLifecycle()
    val selectedLanguage by applicationState.selectedLanguage.collectAsStateWithLifecycle()
    // The language tag becomes a Locale, and its direction is passed on to the SOS button and the
    // feed.
    val layoutDirection = TextUtils.getLayoutDirectionFromLocale(Locale(selectedLanguage))
    val userTrip by viewModel.mostRecentTripState.collectAsStateWithLifecycle()

    val (currentModal, setCurrentModal) = remember { mutableStateOf(ECallModal.None) }
    val (tripHolder, setTripHolder) = remember { mutableStateOf(viewModel.emptyTripHolder()) }

    val speedUnit by applicationState.speedUnit.collectAsStateWithLifecycle()
    val eCallPageUrl by applicationState.eCallPageUrl.collectAsStateWithLifecycle()
    val interactedWithECallCard by applicationState.interactedWithECallCard.collectAsStateWithLifecycle()
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
    val logos by applicationState.logos.collectAsStateWithLifecycle()

    val (logo, setLogo) = remember { mutableStateOf<Drawable?>(null) }
    // The logo stays null until this effect resolves it, and it is resolved again when the theme
    // or the logos change.
    LaunchedEffect(isDark, logos) {
        setLogo(CommonUtils.resolveFleetLogo(isDark, logos))
    }
    // Only userTrip and speedUnit are keys, so isTripStarting and sledTest are read as they are at
    // that moment; a change to either of them alone does not rebuild the holder.
    LaunchedEffect(userTrip, speedUnit) {
        setTripHolder(viewModel.createTripHolder(context, applicationState, userTrip, isTripStarting, sledTest))
    }
    LaunchedEffect(incognitoFeatureOn) {
        // Turning the incognito feature off closes whichever modal is open, not just
        // incognito-related ones.
        if (!incognitoFeatureOn) setCurrentModal(ECallModal.None)
    }

    val badgeCount by userTripRepository.badgeCount.collectAsStateWithLifecycle()
    val resources = LocalContext.current.resources
    val pinCode by applicationState.pinCode.collectAsStateWithLifecycle()

    val (showPinBanner, setShowPinBanner) = remember { mutableStateOf(false) }
    val (listBottomPadding, setListBottomPadding) = remember { mutableStateOf(0.dp) }
    // The PIN banner shows only when the user is in personal-safety mode and out of bounds.
    LaunchedEffect(isPersonalSafety, outOfBounds) {
        setShowPinBanner(isPersonalSafety && outOfBounds)
    }
    // For example, personal safety while in bounds gives 80dp for the slide button, and personal
    // safety while out of bounds gives 80dp for the banner; otherwise 0dp. The trip-starting
    // banner adds no padding.
    LaunchedEffect(isPersonalSafety, outOfBounds, showPinBanner) {
        // Leave room under the list for the bottom button or banner
        setListBottomPadding(if ((isPersonalSafety && !outOfBounds) || showPinBanner) 80.dp else 0.dp)
    }

    val (showInfoDialog, setShowInfoDialog) = remember { mutableStateOf(false) }
    val (showLogoutDialog, setShowLogoutDialog) = remember { mutableStateOf(false) }
    val (showSosDialog, setShowSosDialog) = remember { mutableStateOf(false) }

    // The header's info handler toggles this flag, and dismissing the dialog clears it.
    if (showInfoDialog) {
        InfoDialog(null, null, null, null, null, null, { setShowInfoDialog(false) })
    }

    Box {
        if (showSosDialog) {
            // Both buttons only hide the dialog.
            ModalDialog(
                stringResource(R.string.sos_dialog_title),
                stringResource(R.string.sos_dialog_message),
                stringResource(R.string.sos_dialog_ok),
                stringResource(R.string.button_cancel),
                { scope.launch { setShowSosDialog(false) } },
                { scope.launch { setShowSosDialog(false) } }
            )
        }
        if (showLogoutDialog) {
            // While the logout dialog shows, currentModal is forced to None, so the settings menu
            // that opened it is removed underneath.
            setCurrentModal(ECallModal.None)
            ModalDialog(
                stringResource(R.string.logout_title),
                stringResource(R.string.logout_message),
                stringResource(R.string.logout_confirm),
                stringResource(R.string.button_cancel),
                { setShowLogoutDialog(false) },
                {
                    // The dialog is hidden before onLogout runs.
                    setShowLogoutDialog(false)
                    onLogout()
                }
            )
        }
        if (showSignOutNotice) {
            ModalDialog(
                stringResource(R.string.signed_out_title),
                stringResource(R.string.signed_out_message),
                stringResource(R.string.signed_out_ok),
                cancelClicked = {},
                okClicked = {
                    scope.launch {
                        setShowSignOutNotice(false)
                        onLogout()
                    }
                }
            )
        }

        // Examples: in bounds with sledTest off shows the slide button; in bounds with sledTest on
        // shows nothing; out of bounds shows the PIN banner. The two controls never appear
        // together, because the banner needs outOfBounds and the button needs it false.
        if (isPersonalSafety && !outOfBounds && !sledTest) {
            Row(Modifier.align(Alignment.BottomCenter).padding(bottom = 12.dp)) {
                // The raw screen width in pixels is handed to the slide button.
                val widthPixels = resources.displayMetrics.widthPixels
                SlideForSOSButton(layoutDirection, widthPixels, SosRequestAction(sosModel, 0))
            }
        } else if (showPinBanner) {
            Row(Modifier.align(Alignment.BottomCenter)) {
                InfoBanner(stringResource(R.string.pin_setup_banner), { sdkHandler.openPinCodeSetup(applicationState) })
            }
        }
        // This is drawn separately at the same bottom-centre spot, so it can overlap the SOS
        // button or the PIN banner.
        if (isTripStarting) {
            Row(Modifier.align(Alignment.BottomCenter)) {
                InfoBanner(stringResource(R.string.trip_starting_banner))
            }
        }

        Column(Modifier.align(Alignment.TopStart).padding(0.dp)) {
            // The header gets four handlers in order: menu, language, speed unit and info.
            MessageCard(
                aiMessagingFeatureOn,
                badgeCount,
                { sdkHandler.openMessages() },
                incognitoFeatureOn,
                userEmail,
                appVersion,
                HeaderClickHandlers(
                    { setCurrentModal(ECallModal.Menu) },
                    {
                        // Tapping the language or speed-unit entry again closes its own sheet, and
                        // tapping the other one switches sheets.
                        setCurrentModal(
                            if (currentModal == ECallModal.Language) ECallModal.None else ECallModal.Language
                        )
                    },
                    {
                        setCurrentModal(
                            if (currentModal == ECallModal.SpeedUnit) ECallModal.None else ECallModal.SpeedUnit
                        )
                    },
                    { if (currentModal == ECallModal.None) setShowInfoDialog(!showInfoDialog) }
                )
            )
            if (userProfilePhoto != null) {
                InfoCard(userProfilePhoto)
            }
            if (userName != null) {
                InfoCard(userName)
            }
            if (userEmail != null) {
                InfoCard(userEmail)
            }
            if (appVersion != null) {
                InfoCard(appVersion)
            }
            // The pull-refresh modifier wraps the list and the indicator, and the bottom padding
            // keeps the last items clear of the bottom controls.
            Box(Modifier.pullRefresh(pullRefreshState)) {
                LazyColumn(Modifier.padding(bottom = listBottomPadding)) {
                    // setCurrentModal and setShowSosDialog are passed only here, so the
                    // TripActions and TripleTap overlays and the SOS dialog are opened from the
                    // feed.
                    homeFeed(
                        visualizerStart,
                        visualizerEnd,
                        tripDetailsFeatureOn,
                        tripHolder,
                        sdkHandler,
                        incognitoFeatureOn,
                        setCurrentModal,
                        isPersonalSafety,
                        tripStartTime,
                        hasAnyTrips,
                        outOfBounds,
                        scope,
                        setShowSosDialog,
                        layoutDirection,
                        sledTest,
                        tripleTapUntil,
                        eCallPageUrl,
                        applicationState,
                        launcher,
                        interactedWithECallCard
                    )
                }
                // Declared after the list, so it draws on top of it.
                PullRefreshIndicator(isRefreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
            }
        }

        // Drawn last in the Box, so any open overlay covers the header, the feed and the banners.
        when (currentModal) {
            ECallModal.None -> Timber.d("No modal shown")
            ECallModal.Menu -> {
                // The state starts hidden with a visible target, so the menu slides in from the
                // left. Leaving this branch drops the remembered state, so each opening animates
                // again.
                val menuState = remember { MutableTransitionState(false).apply { targetState = true } }
                // Drop the modal once the menu has finished sliding out
                LaunchedEffect(menuState.currentState, menuState.targetState) {
                    // The close callback only sets the target to false. Once the exit slide ends,
                    // the current state is also false, and only then is the modal reset; resetting
                    // earlier would cut the animation off.
                    if (!menuState.currentState && !menuState.targetState) setCurrentModal(ECallModal.None)
                }
                AnimatedVisibility(
                    menuState,
                    enter = slideInHorizontally { -it },
                    exit = slideOutHorizontally { -it }
                ) {
                    showSettingsMenu(applicationState, sdkHandler, logo, { menuState.targetState = false }, { setShowLogoutDialog(true) })
                }
            }
            // Dismissing closes the sheet, and the chosen value goes to AppStateSetter with
            // selector 0.
            ECallModal.Language -> showNonScorableSheet(
                { setCurrentModal(ECallModal.None) },
                { AppStateSetter(applicationState, 0)(it) }
            )
            // The same pattern as the language case, but AppStateSetter uses selector 1.
            ECallModal.SpeedUnit -> showIncognitoSheet(
                { setCurrentModal(ECallModal.None) },
                { AppStateSetter(applicationState, 1)(it) }
            )
            // The sheet shows the current holder's incognito and nonScorable flags. Its two
            // actions run SubmitTripAction with selectors 0 and 1 on that holder.
            ECallModal.TripActions -> TripActionSheet(
                stringResource(R.string.trip_actions_title),
                incognitoFeatureOn,
                tripHolder.incognito,
                tripHolder.nonScorable,
                { scope.launch { setCurrentModal(ECallModal.None) } },
                { SubmitTripAction(tripHolder, viewModel, 0)() },
                { SubmitTripAction(tripHolder, viewModel, 1)() },
                tripDetailsFeatureOn,
                { scope.launch(block = ShowTripBundleCoroutine(tripHolder, sdkHandler, null) as suspend CoroutineScope.() -> Unit) }
            )
            // The sheet starts from the current until time, the call-on flag and the PIN code, and
            // the user's choice is passed to SdkOperationHandler with selector 1.
            ECallModal.TripleTap -> TripleTapSheet(
                tripleTapUntil,
                tripleTapCheckInCallOn,
                pinCode,
                { setCurrentModal(ECallModal.None) },
                { until: Long?, callOn: Boolean -> SdkOperationHandler(1, applicationState)(until, callOn) }
            )
        }
    }
}

/**
 * Full width with 16dp side margins and a 12dp gap below. The Int passed to RoundedCornerShape is
 * a percentage, so the corners are rounded at 8 percent.
 */
@Composable
fun InfoCard(text: String) {
    Surface(
        Modifier.padding(16.dp, 0.dp, 16.dp, 12.dp).fillMaxWidth(),
        RoundedCornerShape(8),
        MaterialTheme.colors.surface,
        elevation = defaultElevation
    ) {
        Text(text, Modifier.padding(16.dp))
    }
}
