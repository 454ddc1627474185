package app.pelvatia.ui

import androidx.room.Room
import app.cms.CmsRepository
import app.companion.MainNavigationHandler
import app.messages.UserMessageRepository
import com.miridex.pelvatia.TripDetailsFragment
import com.miridex.pelvatia.TripMapFragment
import com.miridex.usermessages.UserMessageDetailsFragment
import com.miridex.usermessages.UserMessagesFragment
import com.miridex.usermessages.persistence.AppDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The definitions that UiSetupFunction registers for the trips (kind 1) and the message wall
 * (kind 5), by index: each call builds a new instance, asking the scope for what it needs.
 */
class ModuleDefinition(private val index: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (index) {
        0 -> TripDetailsFragment()
        1 -> TripMapFragment()
        // The trip list's model (MapStateViewModel), which opens a tapped trip through the navigator.
        2 -> TripListViewModel(scope.androidContext(), scope.get(), scope.get(), scope.get<MainNavigationHandler>())
        3 -> UserMessagesFragment()
        4 -> UserMessageDetailsFragment()
        5 -> CmsRepository(scope.get(), scope.get())
        6 -> UserMessageRepository(scope.get(), scope.get(), scope.get())
        7 -> Room.databaseBuilder(scope.androidContext(), AppDatabase::class.java, "user_messages.db").build()
        else -> scope.get<AppDatabase>().messageDao()
    }
}
