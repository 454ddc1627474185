package app.messages

import app.companion.CompanionNotifier
import app.companion.ServiceDefinitions
import app.pelvatia.ui.UiSetupFunction
import org.koin.core.definition.Definition
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * The message wall: the user-message Room database that UserMessagesFragment and
 * UserMessageDetailsFragment read, its DAO, the CMS and message repositories that fetch into it
 * and mark messages read (UiSetupFunction kind 5, with the two screens), and the list's view model;
 * the notifier that shows pushed messages (ServiceDefinitions kind 13).
 */
val messagesModule = module {
    UiSetupFunction(5)(this)
    viewModel { UserMessagesViewModel(get(), get()) }
    single(definition = ServiceDefinitions(13) as Definition<CompanionNotifier>)
}
