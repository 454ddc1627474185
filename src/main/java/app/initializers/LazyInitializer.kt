package app.initializers

import app.companion.KoinLazyComponentB
import com.miridex.common.ApplicationState
import org.koin.core.component.KoinComponent

/**
 * The Koin lazies of the app's components (R8 merged them; app.companion's components name it in
 * their own package): kind 2 is the ApplicationState and kind 3 the KoinLazyComponentB that
 * PreDriveCheckListController asks for. Other kinds' values show in no file.
 */
class LazyInitializer(private val owner: KoinComponent, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        2 -> owner.getKoin().get<ApplicationState>()
        3 -> owner.getKoin().get<KoinLazyComponentB>()
        else -> error("no lazy of kind $kind is known")
    }
}
