/*
 * Resolves one dependency from the fragment's Koin container by index: 0 gives
 * PhoneOnboardingHandler, and any other index gives ApplicationState.
 */
package app.onboarding.phone

import com.miridex.common.ApplicationState
import com.miridex.onboarding.ChoosePinFragment

class ChoosePinKoinProvider(
    private val fragment: ChoosePinFragment,
    private val index: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            0 -> fragment.getKoin().get<PhoneOnboardingHandler>()
            else -> fragment.getKoin().get<ApplicationState>()
        }
    }
}
