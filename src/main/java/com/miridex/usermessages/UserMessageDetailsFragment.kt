/*
 * Shows one stored message in full: onCreateView reads the message id from the fragment arguments,
 * observes that row through the message DAO inside a ComposeView and feeds its formatted
 * timestamp, title and body into renderMessageDetails. The screen recomposes whenever the DAO flow
 * emits, and until a message arrives all three texts are blank.
 */
package com.miridex.usermessages

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import com.miridex.R
import com.miridex.common.ApplicationState
import com.miridex.common.CommonFragment
import com.miridex.usermessages.persistence.AppDatabase
import org.koin.android.ext.android.inject

class UserMessageDetailsFragment : CommonFragment() {

    private val applicationStateFlow: ApplicationState by inject()
    private val appDatabase: AppDatabase by inject()

    /**
     * Stateless layout that draws the three strings top to bottom as label, title and body text in
     * a 16 dp padded column on the theme background.
     */
    @Composable
    fun renderMessageDetails(
        timestamp: String,
        title: String,
        body: String,
    ) {

        Surface(
            Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.background
        ) {

            Column(Modifier.padding(16.dp)) {
                Text(text = timestamp, style = MaterialTheme.typography.labelSmall)
                Text(text = title, style = MaterialTheme.typography.titleMedium)
                Text(text = body, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val activity = requireActivity() as AppCompatActivity
        activity.supportActionBar?.title = getString(R.string.message_details)

        setActionBarHidden(false)

        // The id must be present under the "messageId" key, which the list screen puts into the
        // navigation bundle; if it is missing, casting null to String throws.
        val messageId = arguments?.getString("messageId") as String

        return ComposeView(requireContext()).apply {
            setContent {

                // Keyed on messageId so the DAO flow is built once per id instead of on every
                // recomposition, which would restart collection; initial = null covers the time
                // before the first emission.
                val message by remember(messageId) {
                    appDatabase.messageDao().getMessage(messageId)
                }.collectAsState(initial = null)

                renderMessageDetails(
                    message?.let {
                        // Combining FORMAT_SHOW_DATE and FORMAT_SHOW_TIME with or renders the
                        // millisecond timestamp as a locale-formatted date with the time of day.
                        DateUtils.formatDateTime(
                            requireContext(),
                            it.timestamp.time,
                            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME
                        )
                    } ?: "",
                    message?.title?.value ?: "",
                    message?.body?.value ?: ""
                )
            }
        }
    }
}
