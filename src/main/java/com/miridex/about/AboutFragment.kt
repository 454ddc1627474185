package com.miridex.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.fragment.findNavController
import com.miridex.BuildConfig
import com.miridex.R
import com.miridex.appsettings.AppSettingViewModel
import com.miridex.common.CommonFragment
import com.miridex.common.ui.CMSOutlinedButton
import org.koin.android.ext.android.inject
import java.util.Calendar

class AboutFragment : CommonFragment() {

    /**
     * Koin resolves this lazily on first access, not when the fragment is created.
     */
    private val model: AppSettingViewModel by inject()

    /**
     * Layers two full-size children in one Box: a top-aligned column for branding and a
     * bottom-aligned block holding the button and the version string.
     */
    @Composable
    fun showAboutContent(version: String) {
        // isSystemInDarkTheme is read on every recomposition. The logo therefore follows the
        // system setting whenever this content recomposes: app_pin_logo in dark mode, cms_pin_logo
        // otherwise.
        val logo =
            if (isSystemInDarkTheme()) {
                R.drawable.app_pin_logo
            } else {
                R.drawable.cms_pin_logo
            }
        // Box overlaps its children instead of stacking them, so both children fill the same area
        // and only their alignment keeps the top and bottom content apart.
        Box {
            Column(
                modifier = Modifier.padding(vertical = 60.dp).fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The literal "about_page_logo" is the content description that accessibility
                // services read for the image.
                Image(
                    painterResource(logo),
                    "about_page_logo",
                    modifier = Modifier.size(190.dp),
                    alignment = Alignment.Center,
                )
                Spacer(Modifier.size(36.dp))
                // heading() semantics lets screen reader users jump to this title with heading
                // navigation.
                Text(
                    text = stringResource(R.string.string_app_title),
                    modifier = Modifier.semantics { heading() },
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleSmall.copy(
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                    ),
                )
                Spacer(Modifier.size(4.dp))
                // The year comes from the device calendar in the default time zone each time this
                // composes. String.format places it into the resource's placeholder, so that
                // placeholder must accept an integer or formatting throws.
                val year = Calendar.getInstance()[Calendar.YEAR]
                Text(
                    text = String.format(stringResource(R.string.string_all_right_reserved), year),
                    modifier = Modifier.semantics { },
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleSmall.copy(
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.Normal,
                    ),
                )
            }
            // Moved 16dp down so the bottom block extends past the box's bottom edge (Compose
            // refuses negative padding)
            Box(
                modifier = Modifier.offset(y = 16.dp).fillMaxSize(),
                contentAlignment = Alignment.BottomCenter,
            ) {
                // fillMaxHeight with Arrangement.Bottom pushes the button and version text to the
                // bottom. The 20dp bottom padding minus the outer 16dp offset leaves the version
                // text 4dp above the outer Box's bottom edge.
                Column(
                    modifier = Modifier.fillMaxHeight().padding(start = 20.dp, end = 20.dp, bottom = 20.dp),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // This 48dp horizontal padding adds to the parent's 20dp, so the button is 2 ×
                    // (20 + 48) = 136dp narrower than the screen.
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 48.dp),
                    ) {
                        CMSOutlinedButton(text = stringResource(R.string.string_view_acknowledgement)) {
                            // Navigation is by destination id. The current navigation graph must
                            // reach acknowledgementFragment, otherwise navigate throws
                            // IllegalArgumentException.
                            findNavController().navigate(R.id.acknowledgementFragment)
                        }
                    }
                    Spacer(Modifier.height(20.dp))
                    // stringResource with a format argument substitutes version into the
                    // resource's placeholder.
                    Text(
                        text = stringResource(id = R.string.string_app_version, version),
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.titleSmall.copy(
                            color = MaterialTheme.colorScheme.onSurface,
                            fontWeight = FontWeight.Normal,
                        ),
                    )
                }
            }
        }
    }

    /**
     * The view is built in code, so inflater and container are not used. The action bar is set
     * visible before the content is created.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setActionBarHidden(false)
        return ComposeView(requireContext()).apply {
            setContent {
                showAboutContent(BuildConfig.VERSION_NAME)
            }
        }
    }
}
