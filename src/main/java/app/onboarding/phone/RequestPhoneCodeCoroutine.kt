/*
 * Requests a verification code for a phone number and applies the reply to the view model and app
 * state. On success it stores the SID, opens code entry and records the number and whether it is
 * verified; on failure it sets an error message.
 */
package app.onboarding.phone

import app.companion.MainNavigationHandler

class RequestPhoneCodeCoroutine(
    private val viewModel: PhoneVerificationViewModel,
    private val phoneNumber: String
) {
    suspend operator fun invoke() {
        val result = viewModel.graphqlApi.requestPhoneVerification(phoneNumber)

        // Loading ends and the form is marked valid before the result is inspected, so both
        // branches leave the form idle.
        viewModel.isValidState.value = true
        viewModel.isLoadingState.value = false
        when (result) {
            is com.miridex.graphql.Result.Success -> {
                viewModel.appState.setPhoneVerificationSid(result.data.verificationSID)

                (viewModel.router as MainNavigationHandler).navController
                    ?.navigate(R.id.navigation_enter_code_fragment, null)

                if (result.data.verifiedPhone != null) {
                    viewModel.appState.setPhoneNumberVerified(true)
                    viewModel.appState.setPhoneNumber(result.data.verifiedPhone)
                } else {
                    viewModel.appState.setPhoneNumberVerified(false)
                    viewModel.appState.setPhoneNumber(result.data.originalPhone)
                }
            }

            is com.miridex.graphql.Result.Error -> {
                // Only the TOO_MANY_REQUESTS code gets its own message; any other code, null
                // included, falls back to the generic error.
                val isTooManyRequests = result.errorCode == "TOO_MANY_REQUESTS"
                viewModel.errorState.value = if (isTooManyRequests) viewModel.context.getString(
                    R.string.phone_verification_error_too_many_requests
                ) else viewModel.context.getString(R.string.generic_error)
            }
        }
    }
}
