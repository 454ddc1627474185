/*
 * Shows the SMS code entry screen in a Compose view. It collects six view-model flows (code,
 * error, loading, verifying, resending, can-resend) and passes them to verificationScreen. Edits
 * to the code go to ActionDispatcher 24. The three remaining actions are CodeVerificationActions
 * 0, 1 and 2, each built on use.
 */
package com.miridex.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.car.ActionDispatcher
import app.onboarding.phone.CodeVerificationComposables
import app.onboarding.phone.CodeVerificationActions
import app.onboarding.phone.CodeVerificationKoinProvider
import app.onboarding.phone.CodeVerificationViewModel
import app.onboarding.phone.verificationScreen
import com.miridex.common.CommonFragment

/**
 * Entry of the code sent by SMS: continue verifies it (VerifyPhoneCodeCoroutine), resend asks for
 * a new one (ResendPhoneCodeCoroutine).
 */
class CodeVerificationFragment : CommonFragment() {
    /**
     * Both providers are lazy, so Koin resolves them only on first access.
     */
    val applicationStateLazy = lazy(CodeVerificationKoinProvider(this, 0))
    private val viewModelLazy = lazy(CodeVerificationKoinProvider(this, 1))
    /**
     * The provider's value is cast, so provider 1 must yield a CodeVerificationViewModel.
     */
    val viewModel: CodeVerificationViewModel get() = viewModelLazy.value as CodeVerificationViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        composeView(this, CodeVerificationComposables(this, 2).content)

    @Composable
    fun Content() {
        // Each flow's value is cast. Only error may be null; a null in the others would fail the
        // cast.
        val code = viewModel.codeFlow.collectAsState().value as String
        val error = viewModel.errorFlow.collectAsState().value as String?
        val isLoading = viewModel.isLoadingFlow.collectAsState().value as Boolean
        val isVerifying = viewModel.isVerifyingFlow.collectAsState().value as Boolean
        val isResending = viewModel.isResendingFlow.collectAsState().value as Boolean
        val canResend = viewModel.canResendFlow.collectAsState().value as Boolean
        // The last argument shows resending only while not loading. For example, isResending true
        // with isLoading true gives false.
        verificationScreen(
            code,
            { value -> ActionDispatcher(24, this)(value) },
            error,
            isVerifying,
            isLoading,
            { CodeVerificationActions(this, 0).invoke() },
            canResend,
            { CodeVerificationActions(this, 1).invoke() },
            { CodeVerificationActions(this, 2).invoke() },
            isResending && !isLoading,
        )
    }
}
