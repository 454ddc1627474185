/*
 * Resends a verification code to the phone number already held in app state. Once the call returns
 * it clears the resending flag, then either stores the new SID and phone details or sets an error
 * message.
 */
package app.onboarding.phone

import kotlinx.coroutines.CoroutineScope

class ResendPhoneCodeCoroutine(
    private val viewModel: CodeVerificationViewModel
) : suspend (CoroutineScope) -> Unit {
    // The form CodeVerificationActions launches.
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // Requires appState.phoneNumber to be set; a null value throws NullPointerException before
        // any request is made.
        val result = viewModel.session.requestPhoneVerification(
            viewModel.appState.phoneNumber.value!!
        )
        
        viewModel.isResendingState.value = false
        when (result) {
            is com.miridex.graphql.Result.Success -> {
                viewModel.appState.setPhoneVerificationSid(result.data.verificationSID)

                // A non-null verifiedPhone marks the number as verified and stores that form;
                // otherwise the original number is stored as unverified.
                if (result.data.verifiedPhone != null) {
                    viewModel.appState.setPhoneNumberVerified(true)
                    viewModel.appState.setPhoneNumber(result.data.verifiedPhone)
                } else {
                    viewModel.appState.setPhoneNumberVerified(false)
                    viewModel.appState.setPhoneNumber(result.data.originalPhone)
                }
            }

            is com.miridex.graphql.Result.Error -> {
                // Only TOO_MANY_REQUESTS gets its own message; every other code, null included,
                // shows the generic error.
                val isTooManyRequests = result.errorCode == "TOO_MANY_REQUESTS"

                val context = viewModel.context
                if (isTooManyRequests) {
                    viewModel.errorState.value =
                        context.getString(R.string.phone_verification_error_too_many_requests)
                } else {
                    viewModel.errorState.value = context.getString(R.string.generic_error)
                }
            }
        }
    }
}
