package com.miridex.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewModelScope
import app.alrirex.ui.DispatchLambda
import app.onboarding.phone.PhoneEntryContent
import app.onboarding.phone.PhoneVerificationViewModel
import app.onboarding.phone.RequestPhoneCodeCoroutine
import com.miridex.common.CommonFragment
import com.miridex.common.ui.theming.CompanionTheme
import com.miridex.common.utils.CoroutineHelper
import kotlinx.coroutines.launch

/**
 * Phone number entry: the number and its country, then a verification code is requested for it
 * and code entry follows (RequestPhoneCodeCoroutine).
 */
class VerifyPhoneFragment : CommonFragment() {
    val viewModel: PhoneVerificationViewModel by lazy { getKoin().get<PhoneVerificationViewModel>() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        onboardingView(this) { Content() }

    @Composable
    fun Content() {
        val phoneNumber = viewModel.phoneNumberFlow.collectAsState().value as String
        val countryCode = viewModel.countryCodeFlow.collectAsState().value as String
        val isValid = viewModel.isValidFlow.collectAsState().value as Boolean
        val isLoading = viewModel.isLoadingFlow.collectAsState().value as Boolean
        val error = viewModel.errorFlow.collectAsState().value as String?
        PhoneEntryContent(
            phoneNumber,
            countryCode,
            // The number, its country and its dialling prefix go to the view model (DispatchLambda 1).
            { number, dial, alpha -> DispatchLambda(1, this)(number, alpha, if (dial.isBlank()) "" else "+$dial") },
            isValid && !isLoading,
            isLoading,
            {
                viewModel.isLoadingState.value = true
                viewModel.isValidState.value = false
                viewModel.errorState.value = null
                val fullNumber = viewModel.fullPhoneNumberState.value as String + viewModel.phoneNumberState.value
                viewModel.viewModelScope.launch(getKoin().get<CoroutineHelper>().handler) {
                    RequestPhoneCodeCoroutine(viewModel, fullNumber)()
                }
            },
            { logout() },
            error,
        )
    }
}

/** The onboarding screens' view: their content in the app theme on a full-size surface. */
internal fun onboardingView(fragment: CommonFragment, content: @Composable () -> Unit): View =
    composeView(fragment) {
        CompanionTheme {
            Surface(Modifier.fillMaxSize(), color = MaterialTheme.colors.background) { content() }
        }
    }

/** An onboarding screen's view, with no action bar, showing the content as given. */
internal fun composeView(fragment: CommonFragment, content: @Composable () -> Unit): View {
    fragment.setActionBarHidden(true)
    return ComposeView(fragment.requireContext()).apply { setContent(content) }
}
