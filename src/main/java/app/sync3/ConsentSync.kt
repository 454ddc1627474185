package app.sync3

import app.api.ApiClient
import app.api.ConnectError
import app.api.FailureResult
import app.api.SuccessResult
import dao.EventUuidParam
import logging.Log2
import sdk.internal.support.SdkWorker

/**
 * The consent queue of the default sync: sends the consent records not yet sent and marks them
 * synced once the backend has them. Like the other queues, it always reports success; what was not
 * sent waits for the next run.
 */
class ConsentSync(private val service: ApiClient, private val repository: SdkWorker) {
    suspend fun sync(): Boolean {
        val dao = repository.database.consentDao()
        val consents = dao.getUnsynced()
        if (consents.isEmpty()) {
            Log2.info("s", "\t\tNo consents to be synced.")
            return true
        }
        when (val result = service.sendConsents(consents)) {
            is SuccessResult -> {
                dao.entityStatement.updateAll(consents.map { EventUuidParam(it.uuid) })
                Log2.info("s", "\t\tSynced ${consents.size} consents.")
            }
            is FailureResult -> Log2.error("s", "\t\tFailed to send consents: ${result.message}")
            is ConnectError -> Log2.info("s", "Connect error ${result.message}")
        }
        return true
    }
}
