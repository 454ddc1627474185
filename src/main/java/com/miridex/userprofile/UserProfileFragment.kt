/*
 * Shows the user profile screen as Compose content hosted in a fragment. onCreateView calls
 * setActionBarHidden(false) and returns a ComposeView whose root composable is drawProfile.
 * drawProfile collects user info, selected fleet, language, logos and fleet features from the
 * injected ApplicationState and passes them to UserProfileDetailsContent. Two derived values live
 * in remembered state and are refreshed by LaunchedEffect blocks keyed on their inputs: whether
 * the fleet feature equals PersonalSafety, and the fleet logo resolved for the current dark or
 * light mode. drawIconButton draws a clickable row with a label and a tinted forward arrow turned
 * by a given angle; drawProfile does not call it.
 */
package com.miridex.userprofile

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.companion.MainNavigationHandler
import app.contacts.UserProfileDetailsContent
import com.miridex.common.ApplicationState
import com.miridex.common.CommonFragment
import com.miridex.common.utils.CommonUtils
import java.util.Locale
import org.koin.android.ext.android.inject

class UserProfileFragment : CommonFragment(){
    @JvmField val viewModelLazy: Lazy<MainNavigationHandler> = inject()
    private val appState: ApplicationState by inject()

    @Composable
    fun drawIconButton( textId : Int, iconRotation: Float,
                        onClick: () -> Unit){
        // The click handler sits on the outer Column, so the padded area around the label and
        // arrow is part of the touch target.
        Column(
            modifier = Modifier.clickable { onClick() },
        ) {
            Row(
                Modifier
                    .fillMaxWidth(fraction = 1.0f)
                    .padding(start = 20.dp, top = 15.dp, end = 20.dp, bottom = 15.dp)
            ) {
                Text(
                    AnnotatedString(stringResource(textId)),
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Medium
                    )
                )
                // The nested Row fills the width left after the label, and Arrangement.End pushes
                // the arrow against the end padding.
                Row(
                    Modifier.fillMaxWidth(fraction = 1.0f),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The rotation lets callers flip the arrow: 180 makes it point the other way,
                    // and 0 leaves it as drawn.
                    Image(
                        painterResource(R.drawable.ic_arrow_forward),
                        "",
                        Modifier.size(24.dp).rotate(iconRotation),
                        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary)
                    )
                }
            }
        }
    }

    @Composable
    fun drawProfile() {

        // collectAsState subscribes to each ApplicationState flow, and drawProfile recomposes
        // whenever any of them emits.
        val userInfo = appState.userInfo.collectAsState()
        val selectedFleet = appState.selectedFleet.collectAsState()
        val selectedLanguage = appState.selectedLanguage.collectAsState()
        val logos = appState.logos.collectAsState()
        // Dark mode is read from the fragment context on every recomposition and is also a key of
        // the logo effect below.
        val isInDarkTheme2  : Boolean = CommonUtils.isDarkMode(requireContext())

        // The cast requires selectedLanguage to hold a String language code; a right-to-left
        // language such as Arabic yields LAYOUT_DIRECTION_RTL here.
        val getLayoutDirection = TextUtils.getLayoutDirectionFromLocale(
            Locale(selectedLanguage.value as String)
        )
        val hasPersonalSafety =
            appState.fleetFeatures.collectAsState()
        // remember seeds the flag only once from the first collected value, and the effect below
        // keeps it in step when the feature changes later.
        val (isPersonalSafety, setPersonalSafety) = remember {
            mutableStateOf(hasPersonalSafety.value == ApplicationState.FleetFeatures.PersonalSafety)
        }

        LaunchedEffect(hasPersonalSafety.value) {
            setPersonalSafety(hasPersonalSafety.value == ApplicationState.FleetFeatures.PersonalSafety)
        }

        // Icons are mirrored for right-to-left languages
        val textFlowAlignment = if (getLayoutDirection == View.LAYOUT_DIRECTION_RTL) 180f else 0f

        // The logo starts as null, so the first frames show no avatar until the effect has
        // resolved one.
        val (logo, setLogo) = remember {
            mutableStateOf<Drawable?>(null)
        }

        // Keyed on both the logos and the theme, so a theme switch or new logos re-resolve the
        // drawable.
        LaunchedEffect(logos.value, isInDarkTheme2) {
            setLogo(CommonUtils.resolveFleetLogo(isInDarkTheme2, logos.value))
        }

        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.background,
        ) {
            // User info and fleet are passed as State objects rather than values, so the content
            // reads their latest values itself.
            UserProfileDetailsContent(avatar = logo, fragment = this@UserProfileFragment, avatarSizeDp = textFlowAlignment, isCompanion = isPersonalSafety, userInfoState = userInfo, fleetState = selectedFleet)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setActionBarHidden(false)

        // setContent makes drawProfile the root composable, and the ComposeView is built from the
        // fragment's own context.
        return ComposeView(requireContext()).apply {
            setContent {
                drawProfile()
            }
        }
    }
}
