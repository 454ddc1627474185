package app.messagedata

import app.messages.UserMessageRepository
import kotlinx.coroutines.CoroutineScope

/** Launched when a message is opened: marks it read in the store. */
class MessageOpenedCoroutine(private val repository: UserMessageRepository, private val messageId: String, private val completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.messageDao.markRead(messageId)
    }
}
