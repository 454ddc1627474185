package app.cms

import app.persistence.MessageDao
import com.miridex.graphql.GraphqlApi
import com.miridex.graphql.UserMessagesQuery
import com.miridex.usermessages.persistence.EncryptedString
import com.miridex.usermessages.persistence.MessageWallEntry
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

/**
 * The user's messages from the server (GraphQL UserMessagesQuery), stored in the message wall's
 * Room table, which the message screens read.
 */
class CmsRepository(private val graphqlApi: GraphqlApi, private val messageDao: MessageDao) {
    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Fetches the messages newer than the newest stored one and stores them for [userId]; a
     * message already stored keeps its read mark. Without an answer the stored messages stay as
     * they are.
     */
    suspend fun syncMessages(userId: String) {
        val stored = messageDao.getMessages().first()
        val newest = stored.maxByOrNull { it.timestamp }
        val read = stored.filter { it.isRead }.map { it.id }.toSet()
        // The API emits nothing when the server answers no list (an error or no connection).
        val messages = graphqlApi.getUserMessages(newest?.version ?: 0, newest?.timestamp ?: Date(0)).firstOrNull() as List<*>? ?: return
        messageDao.insert(messages.map {
            val message = it as UserMessagesQuery.UserMessage
            MessageWallEntry(message.id, userId, message.version, EncryptedString(message.title), EncryptedString(message.body),
                Date(message.timestamp.toEpochMilliseconds()), message.id in read)
        })
    }
}
