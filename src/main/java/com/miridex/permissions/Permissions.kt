/*
 * A fragment hosts a Compose screen that asks for runtime permissions one at a time: activity
 * recognition, then fine location, then background location (API 29+), then notifications (API
 * 33+, which can be skipped), then data-sharing consent, and finally moves on to the companion or
 * onboarding screen. Accompanist PermissionState objects report live grant status, and that status
 * decides which step is shown. A set of MutableStateFlows, first filled from Preferences, only
 * controls whether each step's dialog or rationale is displayed. onCreateView puts
 * PermissionsContent inside a ComposeView.
 */
package com.miridex.permissions

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import com.miridex.R
import com.miridex.common.ApplicationState
import com.miridex.common.CommonFragment
import com.miridex.preferences.Preferences
import dialogs.BackgroundLocationDialog
import dialogs.DataSharingDialog
import dialogs.FineLocationDialog
import app.common.RationaleDialogContent
import app.common.SkipDialogContent
import kotlinx.coroutines.flow.MutableStateFlow
import logging.AppLogger
import app.companion.MainNavigationHandler
import app.ui.compose.NavigationHolder
import org.koin.android.ext.android.inject
import org.koin.compose.koinInject

class Permissions : CommonFragment() {
    private val preferences: Preferences by inject()
    /**
     * Below API 29 the Play services permission string is used. The same string is also the
     * Preferences key read on the next line.
     */
    private val activityRecognitionPermissionStr: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) Manifest.permission.ACTIVITY_RECOGNITION
    else "com.google.android.gms.permission.ACTIVITY_RECOGNITION"

    /**
     * Each flow is read from Preferences once, when the fragment is built. Later writes to a flow
     * only reach Preferences where a save call is made, as in markNotificationPermissionGranted.
     */
    private val activityRecognitionPermissionGranted = MutableStateFlow(preferences.getBoolean(activityRecognitionPermissionStr))
    private val fineLocationPermissionGranted = MutableStateFlow(preferences.getBoolean(Manifest.permission.ACCESS_FINE_LOCATION))
    /**
     * Before API 29 background location has no separate permission, so this starts as true and the
     * step never applies.
     */
    private val backgroundLocationPermissionGranted = MutableStateFlow(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) preferences.getBoolean(Manifest.permission.ACCESS_BACKGROUND_LOCATION) else true)
    private val notificationPermissionGranted = MutableStateFlow(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) preferences.getBoolean(Manifest.permission.POST_NOTIFICATIONS) else true)
    /**
     * This is read from the same key that markNotificationPermissionSkipped writes, so a skip is
     * remembered across fragment instances.
     */
    private val notificationPermissionSkipped = MutableStateFlow(preferences.getBoolean("skippedNotificationPermissions"))

    @OptIn(ExperimentalPermissionsApi::class)
    @Composable
    fun PermissionsContent(
        state: ApplicationState = koinInject(),
        host: NavigationHolder = koinInject(),
    ) {
        val onboardingDone = state.onboardingDone.collectAsState()
        val dataSharingPermissionGranted = state.dataSharingPermissionGranted.collectAsState()
        val activityRecognitionPermissionGrantedState = activityRecognitionPermissionGranted.collectAsState()
        val fineLocationPermissionGrantedState = fineLocationPermissionGranted.collectAsState()
        val backgroundLocationPermissionGrantedState = backgroundLocationPermissionGranted.collectAsState()
        val notificationPermissionGrantedState = notificationPermissionGranted.collectAsState()
        val notificationPermissionSkippedState = notificationPermissionSkipped.collectAsState()

        // This is true only on API 33+ and only while the user has not skipped the notification
        // step.
        val shouldShowNotificationSkipDialog = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !notificationPermissionSkippedState.value

        val activityRecognitionPermission = rememberPermissionState(activityRecognitionPermissionStr)

        val fineLocationPermission = rememberPermissionState(Manifest.permission.ACCESS_FINE_LOCATION)

        // rememberPermissionState is called only inside an SDK check. SDK_INT never changes at
        // runtime, so the order of remembered calls stays the same on every recomposition.
        var backgroundLocationPermission: PermissionState? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            backgroundLocationPermission = rememberPermissionState(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }

        var notificationPermission: PermissionState? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationPermission = rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS)
        }

        // On API 29+ this is true only if the state was created and reports Granted. A null state
        // counts as not satisfied.
        val backgroundLocationPermissionRequirementSatisfied = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) backgroundLocationPermission?.status == PermissionStatus.Granted
        else true
        val notificationPermissionRequirementSatisfied = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) notificationPermission?.status == PermissionStatus.Granted
        else true
        // On API 33, not skipped and not granted: shouldShow is true and satisfied is false, so
        // this is false and the skip dialog appears. After a skip, shouldShow becomes false, so
        // this is true and the flow moves on.
        val evaluatedNotificationRequirement = !shouldShowNotificationSkipDialog || notificationPermissionRequirementSatisfied

        AppLogger.log()

        // Only the first unmet requirement in this chain is shown. Once its status becomes
        // Granted, recomposition falls through to the next branch.
        if (activityRecognitionPermission.status != PermissionStatus.Granted) {
            // After the request is launched, onClick sets the flow to true whatever the user
            // answers. On the next composition showRationale is false for this step.
            RationaleDialogContent(
                showRationale = !activityRecognitionPermissionGrantedState.value,
                permission = activityRecognitionPermission,
                onRedirectToSettings = {
                    openAppSettings()
                },
                onClick = {
                    activityRecognitionPermission.launchPermissionRequest()
                    activityRecognitionPermissionGranted.value = true
                }
            )
        } else if (fineLocationPermission.status != PermissionStatus.Granted) {
            // If the dialog is dismissed, the app settings page opens instead of a new request.
            FineLocationDialog.FineLocationContent(
                showDialog = !fineLocationPermissionGrantedState.value,
                permission = fineLocationPermission,
                onDismissRequest = {
                    openAppSettings()
                },
                onContinue = {
                    fineLocationPermission.launchPermissionRequest()
                    fineLocationPermissionGranted.value = true
                }
            )
        } else if (!backgroundLocationPermissionRequirementSatisfied) {
            // This step is reached only on API 29+, because on older versions the requirement is
            // always satisfied.
            BackgroundLocationDialog.BackgroundLocationContent(
                showDialog = !backgroundLocationPermissionGrantedState.value,
                permission = backgroundLocationPermission,
                onDismissRequest = {
                    openAppSettings()
                },
                onContinue = {
                    backgroundLocationPermission?.launchPermissionRequest()
                    backgroundLocationPermissionGranted.value = true
                }
            )
        } else if (!evaluatedNotificationRequirement) {
            // The skip path hides this step by writing the skipped flag. The click path records a
            // grant flag that controls showRationale.
            SkipDialogContent(
                showRationale = !notificationPermissionGrantedState.value,
                permission = notificationPermission,
                onRedirectToSettings = {
                    openAppSettings()
                },
                onClick = {
                    notificationPermission?.launchPermissionRequest()
                    markNotificationPermissionGranted()
                },
                onSkip = {
                    markNotificationPermissionSkipped()
                }
            )
        } else if (!dataSharingPermissionGranted.value) {
            // On consent, the permissions are marked as granted in the app state. The back stack
            // is then popped to main_graph, which is kept because inclusive is false, and
            // navigation picks the companion screen if onboarding is done, or the onboarding
            // welcome screen otherwise.
            DataSharingDialog.DataSharingContent {
                state.permissionsGranted()
                (host as MainNavigationHandler).run {
                    navController?.popBackStack(R.id.main_graph, false)
                    navController?.navigate(
                        resId = if (onboardingDone.value) R.id.action_startup_to_companionFragment else R.id.action_startup_to_onboardingWelcome,
                        args = null
                    )
                }
            }
        } else {
            // Keyed on Unit, this runs once each time the composition enters this branch, not on
            // every recomposition. It does the same steps as the data-sharing callback without
            // showing a dialog.
            LaunchedEffect(Unit) {
            state.permissionsGranted()
            if (onboardingDone.value) {
                (host as MainNavigationHandler).run {
                    navController?.popBackStack(R.id.main_graph, false)
                    navController?.navigate(
                        resId = R.id.action_startup_to_companionFragment,
                        args = null
                    )
                }
            } else {
                (host as MainNavigationHandler).run {
                    navController?.popBackStack(R.id.main_graph, false)
                    navController?.navigate(
                        resId = R.id.action_startup_to_onboardingWelcome,
                        args = null
                    )
                }
            }
            }
        }
    }

    /**
     * Opens this app's details page in system Settings, where the user can grant a permission that
     * the dialogs could not request.
     */
    private fun openAppSettings() {
        // This is null when the fragment has no context. requireActivity below throws
        // IllegalStateException in that same case.
        val packageName = context?.packageName
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", packageName, null)
        )
        // The settings page starts in its own task and is kept out of history and recents, so
        // coming back lands on this screen again.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        requireActivity().startActivity(intent)
    }

    /**
     * The flow is updated even below API 33, but the grant is saved to Preferences only on API
     * 33+, where the permission exists.
     */
    private fun markNotificationPermissionGranted() {
        notificationPermissionGranted.value = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            preferences.saveBoolean(Manifest.permission.POST_NOTIFICATIONS, true)
        }
    }

    /** Skipping is kept under the key that the screen and PermissionsManagerImpl read. */
    private fun markNotificationPermissionSkipped() {
        notificationPermissionSkipped.value = true
        preferences.saveBoolean("skippedNotificationPermissions", true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The action bar is hidden before the Compose content is created.
        this.setActionBarHidden(true)
        // The ComposeView is created with the fragment's context, and its content is the
        // permission flow above.
        return ComposeView(requireContext()).apply {
            setContent {
                PermissionsContent()
            }
        }
    }
}
