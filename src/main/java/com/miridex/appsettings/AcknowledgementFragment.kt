/*
 * Lists third-party libraries for acknowledgement. onCreateView collects the view model's
 * dependencyNames StateFlow as Compose state and passes it, with this fragment and the value 1, to
 * AcknowledgementStateContent, whose content is wrapped in CompanionTheme. showLibraries treats an
 * empty list as loading and shows a spinner; otherwise it calls showLibraryList. showLibraryList
 * resolves three label strings once and renders each library through showLibraryItem. Each item is
 * a card that opens the library's website when tapped and can carry a separate link to its
 * license.
 */
package com.miridex.appsettings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.miridex.R
import com.miridex.common.CommonFragment
import com.miridex.common.ui.theming.CompanionTheme
import app.licenses.Library
import app.settings.ui.AcknowledgementStateContent
import app.settings.ui.DependencyNameViewModel
import kotlinx.coroutines.flow.StateFlow
import org.koin.android.ext.android.inject

class AcknowledgementFragment : CommonFragment() {
    /**
     * Koin resolves this lazily; its dependencyNames flow is the only data source for this screen.
     */
    private val model: DependencyNameViewModel by inject()

    @Composable
    fun showLibraryList(libraries: List<Library>) {
        val context = LocalContext.current
        // remember keeps these labels across recompositions, so getString runs once per
        // composition of the list and every item receives the same strings.
        val buttonLabelOpenWebpage = remember { context.getString(R.string.button_view_open_webpage) }
        val buttonLabelOpenLicense = remember { context.getString(R.string.button_view_open_license) }
        val buttonLabelViewLicense = remember { context.getString(R.string.button_view_license) }
        // Only the top padding is non-zero. The spacing between cards comes from each card's own
        // 20dp bottom padding.
        val periodicGapBetweenItems = 0.dp
        LazyColumn(
            contentPadding =
                PaddingValues(
                    start = periodicGapBetweenItems,
                    top = 20.dp,
                    end = periodicGapBetweenItems,
                    bottom = periodicGapBetweenItems,
                ),
        ) {
            // LazyColumn composes only the items currently on screen, so showLibraryItem runs as
            // cards scroll into view.
            items(libraries) { library ->
                showLibraryItem(
                    lib = library,
                    buttonLabelViewLicense,
                    buttonLabelOpenLicense,
                    buttonLabelOpenWebpage,
                )
            }
        }
    }

    /**
     * There is no separate empty state. A 50dp indicator shows while the list is empty, and the
     * first non-empty value replaces it.
     */
    @Composable
    fun showLibraries(libs: List<Library>) {
        Column(modifier = Modifier) {
            if (libs.isEmpty()) {
                CircularProgressIndicator(
                    Modifier.size(50.dp).padding(4.dp).align(Alignment.CenterHorizontally),
                )
            } else {
                showLibraryList(libs)
            }
        }
    }

    @Composable
    fun showLibraryItem(
        lib: Library,
        buttonLabelViewLicense: String,
        buttonLabelOpenLicense: String,
        buttonLabelOpenWebpage: String,
    ) {
        // Uri.parse does not validate the string; whatever libraryWebsite holds becomes the
        // ACTION_VIEW data when the card is tapped.
        val openWebpage = remember { Uri.parse(lib.libraryWebsite) }
        // The name and the link can come from different licenses. For example, with licenses [A,
        // B], the name is A's and the link is B's. A null or empty license list gives an empty
        // name and a null link.
        val license = lib.licenses?.map { it.licenseName }?.firstOrNull().orEmpty()
        val licenseUri = lib.licenses?.map { Uri.parse(it.licenseWebsite) }?.lastOrNull()
        val screenMarginStyle = 20.dp
        // The whole card is clickable and starts an ACTION_VIEW intent for the library website.
        Card(
            modifier = Modifier
                .padding(
                    start = screenMarginStyle,
                    top = 0.dp,
                    end = screenMarginStyle,
                    bottom = screenMarginStyle,
                )
                .fillMaxWidth()
                .clickable { startActivity(Intent(Intent.ACTION_VIEW, openWebpage)) },
            shape = RoundedCornerShape(16.dp),
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // weight(1F) gives the label all the width left in the row; the two trailing
                // spaces are part of the displayed text.
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = "${buttonLabelOpenWebpage}  ",
                        style = MaterialTheme.typography.labelSmall,
                        modifier = Modifier.weight(weight = 1F),
                    )
                }
                Text(
                    text = lib.libraryName,
                    style = MaterialTheme.typography.bodyMedium,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.wrapContentHeight(),
                )
                // When there is no license, the line still shows the label followed by " : " and
                // nothing after it.
                Text(
                    text = "${buttonLabelOpenLicense} : $license",
                    style = MaterialTheme.typography.labelSmall,
                    modifier = Modifier.wrapContentHeight().fillMaxWidth(),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                // The license link appears only when at least one license exists. Its own
                // clickable takes the tap, so tapping it opens the license page instead of the
                // card's website.
                if (licenseUri != null) {
                    Text(
                        text = "$buttonLabelViewLicense ",
                        style = MaterialTheme.typography.labelSmall,
                        modifier = Modifier
                            .padding(top = 2.dp)
                            .wrapContentHeight()
                            .fillMaxWidth()
                            .clickable { startActivity(Intent(Intent.ACTION_VIEW, licenseUri)) },
                    )
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setActionBarHidden(false)
        return ComposeView(requireContext()).apply {
            setContent {
                // collectAsState starts with the StateFlow's current value, and each new emission
                // recomposes this content with the updated list.
                val libraries = (model.dependencyNames as StateFlow<List<Library>>).collectAsState()
                CompanionTheme(AcknowledgementStateContent(this@AcknowledgementFragment, libraries, 1).content)
            }
        }
    }
}
