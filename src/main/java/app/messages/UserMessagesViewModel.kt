package app.messages

import androidx.lifecycle.ViewModel
import app.emergency3.UserIdSyncAction
import app.ui.compose.NavigationHolder

/** The message list's view model: opening the list fetches the signed-in user's messages. */
class UserMessagesViewModel(val repository: UserMessageRepository, val navigationHandler: NavigationHolder) : ViewModel() {
    init {
        UserIdSyncAction(repository, 1).invoke()
    }
}
