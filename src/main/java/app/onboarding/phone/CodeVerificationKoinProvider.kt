/*
 * Resolves one dependency from the fragment's Koin container by index: 0 gives ApplicationState,
 * and every other index, negative ones included, gives CodeVerificationViewModel.
 */
package app.onboarding.phone

import com.miridex.common.ApplicationState
import com.miridex.onboarding.CodeVerificationFragment

class CodeVerificationKoinProvider(
    private val fragment: CodeVerificationFragment,
    private val index: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            0 -> fragment.getKoin().get<ApplicationState>()
            else -> fragment.getKoin().get<CodeVerificationViewModel>()
        }
    }
}
