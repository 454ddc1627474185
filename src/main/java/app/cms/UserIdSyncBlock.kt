package app.cms

import kotlinx.coroutines.CoroutineScope

/** Launched in the CMS repository's scope: fetches and stores the messages of [userId]. */
class UserIdSyncBlock(private val cmsRepository: CmsRepository, private val userId: String, private val completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        cmsRepository.syncMessages(userId)
    }
}
