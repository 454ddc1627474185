// Kinds of ScreenContent.invoke that R8 merged from other screens: triple-tap training (0, 1), the
// map button (2), a trip's times and places (3: TripItem has no date, startTime, endTime,
// startLocationName or endLocationName), the message wall (4), back inside coverage (6), PIN OK
// (8), the potential crash (9), the vacation and work schedule (10), acknowledgements (11), banner
// notifications (12) and the emergency timer (else). Their fragments or contents are out of the
// build or declared nowhere (TripleTapTrainingContent, MapSupport, UserMessagesContent,
// BackInsideCoverageScreen, PinOkContent, ActionDispatcher, EmergencyTimerContent, and the lowered
// Java contents), so these branches stay out; ScreenContent.kt holds kinds 5 and 7.
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.car.ActionDispatcher
import app.telderen.BackInsideCoverageContent
import app.telderen.PinOkContent
import app.telderen.PotentialCrashContent
import app.alrirex.ui.AlriRexContent
import app.maps.support.MapSupport
import app.settings.ui.AcknowledgementStateContent
import app.pelvatia.ui.BannerNotificationsContent
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import com.miridex.appsettings.AcknowledgementFragment
import com.miridex.appsettings.BannerNotificationsFragment
import com.miridex.appsettings.EmergencyTimerFragment
import com.miridex.common.ui.localBackPressedDispatcher
import com.miridex.common.ui.theming.CompanionTheme
import com.miridex.companion.ui.BackInsideCoverageScreen
import com.miridex.companion.ui.PinOkScreen
import com.miridex.companion.ui.PotentialCrashScreen
import com.miridex.alrirex.AlriRexFragment
import com.miridex.tripletaptraining.TripleTapTrainingFragment
import com.miridex.tripletaptraining.TripleTapTrainingONFragment
import com.miridex.usermessages.UserMessagesFragment
import java.util.Locale

import android.os.Build
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import app.pelvatia.ui.TripItem
import com.miridex.common.ui.TripTimeAndLocationNames

/**
 * The opt-in covers rememberPermissionState, which only kind 12 calls.
 */
@OptIn(ExperimentalPermissionsApi::class)
            3 -> {
                // Each branch casts v to the type its kind expects, so a v of any other type
                // throws ClassCastException here.
                val tripItem = v as TripItem
                // The padding is 20dp on the start, top and end and none at the bottom; the item's
                // times and place names are passed on as they are.
                Column(modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp)) {
                    TripTimeAndLocationNames(
                        tripItem.date,
                        tripItem.startTime,
                        tripItem.endTime,
                        tripItem.startLocationName,
                        tripItem.endLocationName,
                        tripItem.duration,
                        false,
                    )
                }
            }

            /**
             * The triple-tap end time and the trip-in-progress flag are collected as State. The
             * content recomposes when either changes, and collection pauses while the lifecycle is
             * below STARTED.
             */
            0 -> {
                val fragment = v as TripleTapTrainingFragment
                val tripleTapUntil = fragment.applicationState.tripleTapUntil.collectAsStateWithLifecycle()
                val tripInProgress = fragment.applicationState.tripInProgress.collectAsStateWithLifecycle()
                CompanionTheme {
                    TripleTapTrainingContent(fragment, tripleTapUntil, tripInProgress)
                }
            }

            1 -> {
                // The remaining time is only worked out during composition, so it follows
                // emissions of tripleTapTrainingUntil rather than the clock. For example, until =
                // now + 30000 gives 30000; once TrainingDeadlineHandler's ticker sets it to 0, the
                // result is minus the current time, a large negative number.
                val fragment = v as TripleTapTrainingONFragment
                // Milliseconds left until the training ends
                val remaining = fragment.applicationState.tripleTapTrainingUntil
                    .collectAsStateWithLifecycle().value - System.currentTimeMillis()
                // The activity is given to the content as its back-press dispatcher;
                // requireActivity throws IllegalStateException if the fragment is not attached.
                CompositionLocalProvider(localBackPressedDispatcher provides fragment.requireActivity()) {
                    TripleTapTrainingONContent(remaining, fragment)
                }
            }

            2 -> {
                // v is cast without a check to a no-argument function that the map button runs.
                MapSupport.MapButton(v as () -> Unit)
            }

            4 -> {
                val fragment = v as UserMessagesFragment
                val isAiMessagingFeatureOn =
                    fragment.applicationState.isAiMessagingFeatureOn.collectAsStateWithLifecycle()
                val messages = fragment.userMessageRepository.messages.collectAsStateWithLifecycle()
                // This runs during composition, so every recomposition while the feature is off
                // calls navigateToHome again, and the messages still draw in that pass.
                if (!isAiMessagingFeatureOn.value) {
                    fragment.navigateToHome()
                }
                CompanionTheme {
                    UserMessagesContent(fragment, messages)
                }
            }

            6 -> {
                val screen = v as BackInsideCoverageScreen
                CompanionTheme {
                    BackInsideCoverageContent(screen)
                }
            }

            8 -> {
                val screen = v as PinOkScreen
                CompositionLocalProvider(localBackPressedDispatcher provides screen.requireActivity()) {
                    PinOkContent()
                }
            }

            9 -> {
                val screen = v as PotentialCrashScreen
                CompositionLocalProvider(localBackPressedDispatcher provides screen.requireActivity()) {
                    PotentialCrashContent(screen)
                }
            }

            10 -> {
                val fragment = v as AlriRexFragment
                val selectedLanguage = fragment.applicationState.selectedLanguage.collectAsStateWithLifecycle()
                val selectedLanguageCountry =
                    fragment.applicationState.selectedLanguageCountry.collectAsStateWithLifecycle()
                // The Locale is rebuilt on each recomposition from the two collected values, so a
                // change to either the language or the country gives the content a new Locale.
                val locale = Locale(selectedLanguage.value, selectedLanguageCountry.value)
                // remember keyed on the fragment keeps one ActionDispatcher of kind 19 across
                // recompositions and makes a new one only for a different fragment.
                val effect = remember(fragment) { ActionDispatcher(19, fragment) }
                // Because the key is Unit, the effect starts once when this branch enters
                // composition and is disposed when it leaves; a new dispatcher from remember does
                // not restart it.
                DisposableEffect(Unit, effect)
                CompositionLocalProvider(localBackPressedDispatcher provides fragment.requireActivity()) {
                    AlriRexContent(fragment, locale)
                }
            }

            11 -> {
                val fragment = v as AcknowledgementFragment
                // The list of dependency names comes from the fragment's view model rather than
                // from the application state.
                val dependencyNames = fragment.viewModel.dependencyNames.collectAsStateWithLifecycle()
                CompanionTheme {
                    AcknowledgementStateContent(fragment, dependencyNames)
                }
            }

            12 -> {
                val fragment = v as BannerNotificationsFragment
                val eventNotificationsOverridable =
                    fragment.applicationState.eventNotificationsOverridable.collectAsStateWithLifecycle()
                val eventNotifications = fragment.applicationState.eventNotifications.collectAsStateWithLifecycle()
                // The permission is named by its string, and its remembered state tells the
                // content whether the app currently holds it.
                val permissionState = rememberPermissionState("android.permission.POST_NOTIFICATIONS")
                CompanionTheme {
                    BannerNotificationsContent(fragment, permissionState, eventNotifications, eventNotificationsOverridable)
                }
            }

            else -> {
                // Any kind not matched above ends up here, so its v must be an
                // EmergencyTimerFragment.
                val fragment = v as EmergencyTimerFragment
                val countdownOptions = fragment.applicationState.countdownOptions.collectAsStateWithLifecycle()
                CompanionTheme {
                    EmergencyTimerContent(fragment, countdownOptions)
                }
            }
