package app.messages

import androidx.room.Room
import app.cms.CmsRepository
import app.companion.CompanionNotifier
import app.companion.ServiceDefinitions
import com.miridex.usermessages.persistence.AppDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * The message wall: the user-message Room database that UserMessagesFragment and
 * UserMessageDetailsFragment read, its DAO, the CMS and message repositories that fetch into it
 * and mark messages read, and the list's view model (as UiSetupFunction kind 5 registers them);
 * the notifier that shows pushed messages (ServiceDefinitions kind 13).
 */
val messagesModule = module {
    single { Room.databaseBuilder(androidContext(), AppDatabase::class.java, "user_messages.db").build() }
    single { get<AppDatabase>().messageDao() }
    single { CmsRepository(get(), get()) }
    single { UserMessageRepository(get(), get(), get()) }
    viewModel { UserMessagesViewModel(get(), get()) }
    single(definition = ServiceDefinitions(13) as Definition<CompanionNotifier>)
}
