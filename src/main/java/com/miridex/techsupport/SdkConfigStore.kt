package com.miridex.techsupport

import android.content.Context
import android.graphics.drawable.Drawable
import com.miridex.common.ApplicationState
import com.miridex.common.model.CompanionFleet
import com.miridex.common.model.Operator
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * What tech support shows of the signed-in user's fleet, from ApplicationState: the selected
 * fleet, and its operator's help-centre number and logo (null until a fleet is selected).
 */
class SdkConfigStore(@Suppress("UNUSED_PARAMETER") context: Context) : KoinComponent {
    private val appState: ApplicationState by inject()

    val cmsSdkStateStore = StateStore()

    val companionSdk: OperatorSupport?
        get() = appState.selectedFleet.value?.let { OperatorSupport(it.operator, appState.logos.value) }

    inner class StateStore {
        fun getCompanionFleet(): CompanionFleet? = appState.selectedFleet.value
    }

    /** No fleet model holds a second number, so only the help centre's is given. */
    class OperatorSupport(private val operator: Operator, private val logos: Map<String, Drawable>) {
        fun getPrimaryPhoneNumber(): String? = operator.helpCenterPhone

        fun getSecondaryPhoneNumber(): String? = null

        fun getDrawableLogo(): Drawable? = logos["operatorLogo"]
    }
}
