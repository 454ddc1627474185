/*
 * Lists all stored messages and opens one on tap. onCreateView forces the injected
 * UserMessagesViewModel into existence, then composes a list fed by the DAO's getMessages flow;
 * renderScaffold wraps it in a full-size surface and supplies the tap handler. A tap first
 * launches MessageOpenedCoroutine on the view model repository's scope with the message id, then
 * navigates to the details screen with that id under "messageId".
 */
package com.miridex.usermessages

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import com.miridex.R
import com.miridex.common.ApplicationState
import com.miridex.common.CommonFragment
import com.miridex.usermessages.persistence.AppDatabase
import com.miridex.usermessages.persistence.MessageWallEntry
import org.koin.android.ext.android.inject
import app.messagedata.MessageOpenedCoroutine
import app.messages.UserMessagesViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserMessagesFragment : CommonFragment() {

    private val applicationStateFlow: ApplicationState by inject()
    private val appDatabase: AppDatabase by inject()
    /**
     * Lazy handle from Koin's viewModel delegate; reading value creates or fetches the view model
     * scoped to this fragment.
     */
    val viewModelLazy = viewModel<UserMessagesViewModel>()

    @Composable
    fun renderMessageList(
        messages: List<MessageWallEntry>,
        onMessageTapped: (MessageWallEntry) -> Unit
    ) {

        // The composition's Context, which DateUtils uses to pick the locale and the 12 or 24 hour
        // clock for each row.
        val context = LocalContext.current

        LazyColumn {
            // One clickable column per entry in list order; clickable comes before padding, so the
            // whole row including its 16 dp margin reacts to taps.
            items(messages) { message ->
                Column(
                    Modifier
                        .fillMaxWidth()
                        .clickable { onMessageTapped(message) }
                        .padding(16.dp)
                ) {
                    Text(
                        text = DateUtils.formatDateTime(
                            context,
                            message.timestamp.time,
                            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME
                        ),
                        style = MaterialTheme.typography.labelSmall
                    )
                    Text(text = message.title.value, style = MaterialTheme.typography.titleMedium)
                }
            }
        }
    }

    @Composable
    fun renderScaffold(
        messages: List<MessageWallEntry>,
    ) {
        Surface(
            Modifier.fillMaxHeight().fillMaxWidth(),
            color = MaterialTheme.colorScheme.background
        ) {
            renderMessageList(messages) {
                // Launched on the repository's own scope rather than a composition scope, so
                // leaving this screen through the navigation below does not cancel it by disposing
                // the composition.
                viewModelLazy.value.repository.let { r -> r.scope.launch(block = MessageOpenedCoroutine(r, it.id, null)) }
                // The "messageId" key must match the one UserMessageDetailsFragment reads, or the
                // cast on that screen fails.
                findNavController().navigate(
                    R.id.action_userMessagesFragment_to_userMessageDetailsFragment,
                    Bundle().apply {
                        putString("messageId", it.id)
                    })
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
        activity.supportActionBar?.title = getString(R.string.messages)

        setActionBarHidden(false)

        // Touching value creates the view model here, during view creation, instead of lazily on
        // the first tap.
        viewModelLazy.value
        return ComposeView(requireContext()).apply {
            setContent {
                // remember without a key builds the DAO flow once for this composition; emptyList
                // as the initial value shows an empty list until the first query result.
                val messages by remember {
                    appDatabase.messageDao().getMessages()
                }.collectAsState(initial = emptyList())

                renderScaffold(messages)
            }
        }
    }
}
