/*
 * Composes the settings menu as a scrolling list of tappable rows, plus a reusable header with a
 * close button. showSettingsMenu collects flows from ApplicationState to decide which rows appear,
 * resolves localized labels and the text direction once, and passes each row to settingsRow. A row
 * click calls onMenuClose first and then starts that row's action or the logout callback. The
 * @file:JvmName annotation sets the class name Java callers use for these top-level functions.
 */
@file:JvmName("SettingsComposables")

package app.ecall.ui

import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.checklist.ui.ChecklistFormViewModel
import com.miridex.common.ApplicationState
import java.util.Locale
import actions.ScheduledCheckAction
import home.countdown.CountdownHandler
import org.koin.compose.currentKoinScope
import app.alrirex.ui.VacationViewModel

/**
 * Builds the settings list. Full profile, help, login help, preferences, permissions, the last
 * label row and logout are always shown. Vacation, pre-drive checklist and incognito depend on
 * state. Every row closes the menu and opens its destination (ShowDialogAction, ScheduledCheckAction).
 */
@Composable
fun showSettingsMenu(
    state: ApplicationState,
    navigation: CountdownHandler,
    drawable: Drawable?,
    onMenuClose: () -> Unit,
    logout: () -> Unit,
) {
    // Remembered with the Koin scope as key, so the same instance is reused across recompositions
    // and fetched again only if the scope changes; only the pre-drive checklist row uses it.
    val ckViewModel = currentKoinScope().run { remember(this) { get<ChecklistFormViewModel>() } }
    // Fetched and keyed the same way as ckViewModel; here the incognito row hands it to
    // ScheduledCheckAction.
    val vacationViewModel = currentKoinScope().run { remember(this) { get<VacationViewModel>() } }
    // Each collectAsState subscribes to its flow, and a new emission recomposes this function,
    // which can add or drop the conditional rows below.
    val userInfo by state.userInfo.collectAsState()
    val selectedFleet by state.selectedFleet.collectAsState()
    val incognito by state.isIncognitoFeatureOn().collectAsState()
    val fleetFeature by state.fleetFeatures.collectAsState()
    // remember has no key, so this is seeded only from the first fleetFeature value; later changes
    // reach it only through the effect below, which runs after composition and so causes one more
    // recomposition.
    val (isPS, setIsPS) = remember {
        mutableStateOf(fleetFeature == ApplicationState.FleetFeatures.PersonalSafety)
    }
    // keep the personal safety flag in step with the fleet features
    LaunchedEffect(fleetFeature) {
        setIsPS(fleetFeature == ApplicationState.FleetFeatures.PersonalSafety)
    }
    // Compared with == true below, so both null and false hide the checklist row.
    val preDrive by state.preDriveCheckListFeatureOn.collectAsState()
    val language by state.selectedLanguage.collectAsState()
    // Evaluated only on first composition because remember has no key; the Android call returns
    // View.LAYOUT_DIRECTION_RTL (1) or LAYOUT_DIRECTION_LTR (0), and settingsRow checks for 1.
    val layoutDirection = remember {
        TextUtils.getLayoutDirectionFromLocale(
            Locale(
                language
            )
        )
    }
    val ckItems by state.preDriveCheckListForm.collectAsState()
    val context = LocalContext.current
    // Each label is resolved once and kept across recompositions; every row passes the same string
    // as both its accessibility text and its visible label.
    val fullProfile = remember { context.getString(R.string.menu_full_profile) }
    val vacation = remember { context.getString(R.string.menu_vacation) }
    val preDriveCheckListCaps = remember { context.getString(R.string.menu_pre_drive_checklist) }
    val logoutText = remember { context.getString(R.string.menu_logout) }
    val permissionSettings = remember { context.getString(R.string.menu_permission_settings) }
    val incognitoMode = remember { context.getString(R.string.menu_incognito_mode) }
    val helpText = remember { context.getString(R.string.menu_help) }
    val loginHelpText = remember { context.getString(R.string.menu_login_help) }
    val dynamicSvgPreferences = remember { context.getString(R.string.menu_preferences) }
    val lastRowLabel = remember { context.getString(R.string.menu_more) }


    // Rows appear in the order of the item calls; a row whose condition fails is not added to the
    // list at all, so the rows after it move up.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        item {
            // The click lambda builds a fresh ShowDialogAction from the navigation handler and a
            // code, then calls it at once with the trailing ().
            settingsRow(layoutDirection, fullProfile, fullProfile) { onMenuClose(); ShowDialogAction(navigation, 3)() }
        }
        // Example: with fleetFeature equal to PersonalSafety, isPS is true and the vacation row is
        // left out.
        if (!isPS) {
            item {
                settingsRow(layoutDirection, vacation, vacation) { onMenuClose(); ShowDialogAction(navigation, 2)() }
            }
        }
        if (preDrive == true) {
            item {
                // Unlike the dialog rows, this one goes through ScheduledCheckAction with the
                // checklist view model.
                settingsRow(layoutDirection, preDriveCheckListCaps, preDriveCheckListCaps) { onMenuClose(); ScheduledCheckAction(ckViewModel, 10, navigation)() }
            }
        }
        if (incognito == true) {
            item {
                // The incognito row hands vacationViewModel, not ckViewModel, to
                // ScheduledCheckAction.
                settingsRow(layoutDirection, incognitoMode, incognitoMode) { onMenuClose(); ScheduledCheckAction(vacationViewModel, 11, navigation)() }
            }
        }
        item {
            settingsRow(layoutDirection, helpText, helpText) { onMenuClose(); ShowDialogAction(navigation, 5)() }
        }
        item {
            settingsRow(layoutDirection, loginHelpText, loginHelpText) { onMenuClose(); ShowDialogAction(navigation, 6)() }
        }
        item {
            settingsRow(layoutDirection, dynamicSvgPreferences, dynamicSvgPreferences) { onMenuClose(); ShowDialogAction(navigation, 1)() }
        }
        item {
            settingsRow(layoutDirection, permissionSettings, permissionSettings) { onMenuClose(); ShowDialogAction(navigation, 0)() }
        }
        item {
            settingsRow(layoutDirection, lastRowLabel, lastRowLabel) { onMenuClose(); ShowDialogAction(navigation, 4)() }
        }
        // The only row that does not use the navigation handler; after closing the menu it calls
        // the caller's logout lambda.
        item {
            settingsRow(
                layoutDirection, logoutText, logoutText
            ) { onMenuClose(); logout() }
        }
    }
}

/**
 * Shows label as the visible text; text becomes the click label, the content description of the
 * whole row and the arrow's description. When isClickable is false or null the row still takes
 * clicks but does not call onRowClick.
 */
@Composable
fun settingsRow(
    layoutDirection: Int,
    text: String,
    label: String,
    isClickable: Boolean? = true,
    onRowClick: () -> Unit,
) {
    // The clickable and semantics modifiers sit on the outer Column, so the whole padded area,
    // arrow included, is one touch and accessibility target.
    Column(
        modifier = Modifier
            .clickable(onClickLabel = text) { if (isClickable == true) onRowClick() }
            .semantics { contentDescription = text }
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 15.dp, end = 20.dp, bottom = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                label,
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium
                )
            )
            // This nested Row fills the width left after the label, and its End arrangement pushes
            // the arrow to the far edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.menu_row_arrow),
                    contentDescription = text,
                    // the arrow is mirrored for right-to-left layouts
                    modifier = Modifier
                        .size(24.dp)
                        .rotate(if (layoutDirection == 1) 180.0f else 0.0f),
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurfaceVariant)
                )
            }
        }
    }
}

/**
 * Header with a close icon at the start and a centered title; the Box stacks the two full-width
 * Rows, so the title is centered across the whole width, not just the space beside the icon.
 */
@Composable
fun actionButton(text: String, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 6.dp, top = 20.dp, end = 20.dp, bottom = 0.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon has a null content description, so accessibility services describe this
            // button by nothing beyond its click role.
            IconButton(onClick = { onClick() }) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text,
                modifier = Modifier.padding(bottom = 0.dp),
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 21.sp,
                    fontWeight = FontWeight.Medium
                )
            )
        }
    }
}
