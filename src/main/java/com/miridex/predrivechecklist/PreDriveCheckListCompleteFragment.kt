/*
 * Shows the completion screen of the pre-drive checklist as a Compose UI hosted in a fragment.
 * onCreateView hides the action bar, builds a ComposeView and sets Content as its content. Content
 * lays out a full-screen column: an upper weighted column centres a heading, a stack of tinted
 * body-part images and two message texts, and a full-width OK button sits at the bottom. All
 * colours are read from MaterialTheme, so they follow whatever theme is in effect around the
 * composition.
 */
package com.miridex.predrivechecklist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.checklist.ui.FragmentActions
import app.checklist.ui.KoinDependency
import com.miridex.common.ApplicationState
import com.miridex.common.CommonFragment
import org.koin.android.ext.android.get
import kotlin.LazyThreadSafetyMode

class PreDriveCheckListCompleteFragment : CommonFragment() {
    private val appStateLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ApplicationState>()
    }
    /**
     * The navigator (NavigationHolder), resolved from Koin on first access. SYNCHRONIZED means
     * concurrent first reads still get a single resolved instance.
     */
    val contentLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, KoinDependency(this, 1))

    @Composable
    fun Content() {
        // The button inverts the screen's colours: the label uses primary over an onBackground
        // fill, so it stands out against the background-coloured column.
        val buttonColors = ButtonDefaults.buttonColors(
            contentColor = MaterialTheme.colors.primary,
            backgroundColor = MaterialTheme.colors.onBackground
        )
        Column(modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)) {

            // weight(1f) gives this column all the height the button does not use. With
            // Arrangement.Center, the texts and images sit centred in the space above the button,
            // and the button stays pinned to the bottom edge.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // The heading's 48dp bottom padding and the 48dp top padding on the next text put
                // equal space on both sides of the image stack.
                Text(
                    text = stringResource(R.string.pre_drive_message6),
                    modifier = Modifier.padding(bottom = 48.dp),
                    style = TextStyle(
                        color = MaterialTheme.colors.onBackground,
                        fontSize = 28.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                )
                // The body part images are drawn on top of each other
                Box {
                    // Box draws children in declaration order, so shoulders are at the bottom and
                    // voice is on top. Each tint replaces a drawable's own colours with a single
                    // theme colour.
                    Image(painter = painterResource(R.drawable.ic_shoulders_wide),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(MaterialTheme.colors.secondary))
                    Image(painter = painterResource(R.drawable.ic_hands_wide),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(MaterialTheme.colors.primary))
                    Image(painter = painterResource(R.drawable.ic_head_wide),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(MaterialTheme.colors.onBackground))

                    // Eyes and head share onBackground, while hands and voice share primary, so
                    // the stack uses three theme colours in all.
                    Image(painter = painterResource(R.drawable.ic_eyes_wide),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(MaterialTheme.colors.onBackground))
                    Image(painter = painterResource(R.drawable.ic_voice_wide),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(MaterialTheme.colors.primary))
                }
                // The two padding modifiers add up: 20dp on each side, then 48dp above the text.
                Text(
                    text = stringResource(R.string.pre_drive_message7),
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .padding(top = 48.dp),
                    style = TextStyle(
                        color = MaterialTheme.colors.onBackground,
                        fontSize = 25.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                )
                // This is the smaller, non-bold line under the previous message, 10dp below it and
                // with the same 20dp side padding.
                Text(
                    text = stringResource(R.string.pre_drive_message8),
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .padding(top = 10.dp),
                    style = TextStyle(
                        color = MaterialTheme.colors.onBackground,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                )
            }
            // Pressing OK goes back to the settings tab (FragmentActions 0).
            Button(
                onClick = FragmentActions(this@PreDriveCheckListCompleteFragment, 0),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .height(64.dp),
                colors = buttonColors
            ) {
                // android.R.string.ok is the platform's own OK label, localized by the system
                // rather than by this app's resources.
                Text(text = stringResource(android.R.string.ok))
            }
        }
    }

    /**
     * The view returned by super.onCreateView is not used; the fragment's view is the ComposeView
     * built below.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The action bar stays hidden while this screen shows; PreDriveCheckListFragment turns it
        // back on in its onResume.
        setActionBarHidden(true)
        val context = requireContext()
        // requireContext throws if the fragment is not attached, and onCreateView is only called
        // while it is attached.
        val composeView = ComposeView(context)
        composeView.setContent {
            Content()
        }
        return composeView
    }
}
