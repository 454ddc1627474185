/*
 * A zero-argument callback for a CodeVerificationFragment, where kind picks the action each time
 * it is invoked. Kinds 0 and 1 first reset state flows on the fragment's CodeVerificationViewModel
 * and then launch a coroutine in that view model's scope. So each coroutine starts with no error
 * and with verifying set to false. Any other kind logs the fragment out, and every branch returns
 * Unit.
 */
package app.onboarding.phone;

import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.lifecycle.ViewModelKt;

import kotlin.Lazy;
import kotlin.Unit;

import com.miridex.common.utils.CoroutineHelper;
import com.miridex.onboarding.CodeVerificationFragment;

import kotlinx.coroutines.BuildersKt;

import kotlin.jvm.functions.Function0;

public final class CodeVerificationActions implements Function0 {
    /**
     * Picks the branch in invoke: 0 starts VerifyPhoneCodeCoroutine, 1 starts
     * ResendPhoneCodeCoroutine, and anything else calls logout.
     */
    public final int kind;
    public final CodeVerificationFragment $fragment;

    public CodeVerificationActions(CodeVerificationFragment codeVerificationFragment, int kind) {
        this.kind = kind;
        this.$fragment = codeVerificationFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // The flags are written before the launch, so observers already see resending true and
            // no error when the coroutine begins. The launch passes the CoroutineHelper handler as
            // extra context, and reading it resolves coroutineHelperLazy on first use.
            case 0: {
                CodeVerificationViewModel viewModel = this.$fragment.getViewModel();
                MutableStateFlow loadingState = viewModel.isLoadingState;
                Boolean bool = Boolean.FALSE;
                loadingState.setValue(bool);
                MutableStateFlow resendingState = viewModel.isResendingState;
                resendingState.setValue(Boolean.TRUE);
                viewModel.errorState.setValue(null);
                MutableStateFlow verifyingState = viewModel.isVerifyingState;
                verifyingState.setValue(bool);
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), ((CoroutineHelper) ((Lazy) viewModel.coroutineHelperLazy).getValue()).getHandler(), kotlinx.coroutines.CoroutineStart.DEFAULT, new VerifyPhoneCodeCoroutine(viewModel));
                return Unit.INSTANCE;
            }
            // canResendState turns false before the launch, so anything reading it sees resending
            // blocked while ResendPhoneCodeCoroutine runs. Unlike kind 0, the loading and
            // resending flags are left as they are.
            case 1: {
                CodeVerificationViewModel viewModel = this.$fragment.getViewModel();
                MutableStateFlow resendState = viewModel.canResendState;
                Boolean bool = Boolean.FALSE;
                resendState.setValue(bool);
                viewModel.errorState.setValue(null);
                MutableStateFlow verifyingState = viewModel.isVerifyingState;
                verifyingState.setValue(bool);
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), ((CoroutineHelper) ((Lazy) viewModel.coroutineHelperLazy).getValue()).getHandler(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ResendPhoneCodeCoroutine(viewModel));
                return Unit.INSTANCE;
            }
            // Covers every kind except 0 and 1, such as 2 or -1.
            default:
                this.$fragment.logout();
                return Unit.INSTANCE;
        }
    }
}
