package app.messages

import androidx.room.Room
import com.miridex.usermessages.persistence.AppDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The message wall: the user-message Room database that UserMessagesFragment and
 * UserMessageDetailsFragment read.
 */
val messagesModule = module {
    single { Room.databaseBuilder(androidContext(), AppDatabase::class.java, "user_messages.db").build() }
}
