package app.messages

import app.cms.CmsRepository
import app.persistence.MessageDao
import com.miridex.common.ApplicationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The user's messages: fetched through [cmsRepository] for the signed-in user of [userSession],
 * stored and marked read through [messageDao].
 */
class UserMessageRepository(
    @JvmField val cmsRepository: CmsRepository,
    @JvmField val userSession: ApplicationState,
    @JvmField val messageDao: MessageDao,
) {
    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Deletes the stored messages of the user with this id (at log-out). */
    fun clearUser(userId: String) = messageDao.deleteByUser(userId)
}
