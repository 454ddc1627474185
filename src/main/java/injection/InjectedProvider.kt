package injection

import android.content.Context
import app.onboarding.phone.PhoneOnboardingHandler
import com.miridex.common.ApplicationState
import com.miridex.common.utils.CoroutineHelper
import com.miridex.graphql.GraphqlApi
import org.koin.core.component.KoinComponent

/**
 * The lazy Koin lookups of the phone and code verification view models; [index] picks the type
 * (22-26: CodeVerificationViewModel's context, session, analytics, coroutine helper and resend
 * fields; 27-29: PhoneVerificationViewModel's context, phone number and country fields), read
 * from what each field is used as.
 */
class InjectedProvider(private val component: KoinComponent, private val index: Int) : () -> Any {
    override fun invoke(): Any = with(component.getKoin()) {
        when (index) {
            23, 28 -> get<GraphqlApi>()
            24 -> get<ApplicationState>()
            25 -> get<CoroutineHelper>()
            26, 29 -> get<PhoneOnboardingHandler>()
            else -> get<Context>()
        }
    }
}
