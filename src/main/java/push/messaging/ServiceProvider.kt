/*
 * Acts as a no-argument function that resolves one dependency from Koin through the messaging
 * service. The index fixed at construction picks the type: 0 gives ApplicationState, 1
 * FleetsViewModel, 2 UserMessageRepository, and any other value CompanionNotifier. Every call
 * performs a new lookup.
 */
package push.messaging

import app.companion.CompanionNotifier
import app.messages.UserMessageRepository
import app.trip3.FleetsViewModel
import com.miridex.common.ApplicationState
import com.miridex.companion.messaging.CMSFirebaseMessagingService
import org.koin.android.ext.android.get

class ServiceProvider(private val service: CMSFirebaseMessagingService, private val index: Int) : () -> Any {
    override operator fun invoke(): Any =
        when (index) {
            0 -> service.get<ApplicationState>()
            1 -> service.get<FleetsViewModel>()
            2 -> service.get<UserMessageRepository>()
            else -> service.get<CompanionNotifier>()
        }
}
