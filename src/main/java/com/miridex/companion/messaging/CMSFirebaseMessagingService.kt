package com.miridex.companion.messaging

import app.companion.CompanionNotifier
import app.companion.NotificationType
import app.emergency3.UserIdSyncAction
import app.messages.UserMessageRepository
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.miridex.common.ApplicationState
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import push.messaging.CMSPushPayload
import app.trip3.FleetsViewModel
import push.messaging.ServiceProvider
import timber.log.Timber

/**
 * Firebase Cloud Messaging for the app (manifest service, MESSAGING_EVENT): a new token goes to
 * the app state, from which the SDK registers it; a CMS payload (its "actions" data field, as
 * CMSPushPayload reads it) refreshes the user's messages and fleets, and a notification part is shown in the
 * messages channel. Its dependencies come from Koin through ServiceProvider.
 */
class CMSFirebaseMessagingService : FirebaseMessagingService() {
    private val applicationState by lazy { ServiceProvider(this, 0)() as ApplicationState }
    private val fleetsViewModel by lazy { ServiceProvider(this, 1)() as FleetsViewModel }
    private val userMessageRepository by lazy { ServiceProvider(this, 2)() as UserMessageRepository }
    private val notifier by lazy { ServiceProvider(this, 3)() as CompanionNotifier }

    override fun onNewToken(token: String) {
        applicationState.setPushToken(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        message.data["actions"]?.let { actions ->
            val payload = Json.decodeFromJsonElement(
                CMSPushPayload.serializer(), JsonObject(mapOf("actions" to Json.parseToJsonElement(actions)))
            )
            Timber.d("CMS push with %d actions", payload.actions.size)
            UserIdSyncAction(userMessageRepository, 1).invoke()
            fleetsViewModel.loadFleets()
        }
        message.notification?.body?.let { notifier.showNotification(it, NotificationType.MESSAGE) }
    }
}
