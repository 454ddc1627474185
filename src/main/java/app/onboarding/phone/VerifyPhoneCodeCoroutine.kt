/*
 * Submits the entered code together with the stored phone number and SID, then applies the
 * outcome. Success clears the SID, marks the code verified and resets navigation before opening
 * PIN creation. A NOT_FOUND error enables resending, and any other error shows the generic
 * message.
 */
package app.onboarding.phone

import kotlinx.coroutines.CoroutineScope

import app.companion.MainNavigationHandler

class VerifyPhoneCodeCoroutine(
    private val viewModel: CodeVerificationViewModel
) : suspend (CoroutineScope) -> Unit {
    // The form CodeVerificationActions launches.
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // The phone number and the SID must both already be in app state; if either is null, the
        // call throws before the request.
        val result = viewModel.session.verifyPhoneVerification(
            viewModel.codeState.value,
            viewModel.appState.phoneNumber.value!!,
            viewModel.appState.phoneVerificationSid.value!!
        )

        viewModel.isLoadingState.value = true
        viewModel.isVerifyingState.value = false
        when (result) {
            is com.miridex.graphql.Result.Success -> {
                // With the SID cleared, another verify call would throw at the SID check until a
                // request or resend stores a new one.
                viewModel.appState.setPhoneVerificationSid(null)
                viewModel.appState.setPhoneCodeVerified(true)

                val navigationHandler = viewModel.router as MainNavigationHandler
                // Popping back to main_graph without removing it drops the screens stacked above
                // it, so code entry is not left on the back stack under PIN creation.
                navigationHandler.navController?.popBackStack(R.id.main_graph, false)
                navigationHandler.navController?.navigate(R.id.navigation_create_pin_fragment, null)
            }

            is com.miridex.graphql.Result.Error -> {
                if (result.errorCode == "NOT_FOUND") {
                    viewModel.canResendState.value = true
                } else {
                    viewModel.errorState.value = viewModel.context.getString(R.string.generic_error)
                }
            }
        }
    }
}
