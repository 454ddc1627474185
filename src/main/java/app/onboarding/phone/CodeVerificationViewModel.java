/*
 * Holds code-verification state as MutableStateFlows and resolves its collaborators lazily. Each
 * dependency sits behind a SYNCHRONIZED kotlin Lazy filled by an InjectedProvider built with this
 * view model and a number. Nothing is fetched until a getter or CodeVerificationActions first
 * calls getValue, and then it is fetched only once. Each xxxFlow field is the same object as its
 * xxxState partner, so a write through either name reaches collectors of both.
 */
package app.onboarding.phone;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import org.koin.core.context.GlobalContext;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import injection.InjectedProvider;
import org.koin.core.component.KoinComponent;
import org.koin.core.Koin;

import androidx.lifecycle.ViewModel;

public final class CodeVerificationViewModel extends ViewModel implements KoinComponent {
    /**
     * Read by getAppState, which casts the value to ApplicationState.
     */
    public final Object analyticsLazy;
    public final MutableStateFlow canResendFlow;
    public final MutableStateFlow canResendState;
    public final Object contextLazy;
    public final Object coroutineHelperLazy;
    public final MutableStateFlow codeFlow;
    public final MutableStateFlow<String> codeState;
    public final MutableStateFlow errorFlow;
    public final MutableStateFlow errorState;
    public final MutableStateFlow isLoadingFlow;
    public final MutableStateFlow isLoadingState;
    public final MutableStateFlow isResendingFlow;
    public final MutableStateFlow isResendingState;
    public final MutableStateFlow isVerifyingFlow;
    public final MutableStateFlow isVerifyingState;
    /**
     * Backs getRouter, which casts the value to PhoneOnboardingHandler.
     */
    public final Object resendLazy;
    public final Object sessionLazy;

    public CodeVerificationViewModel() {
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.contextLazy = kotlin.LazyKt.lazy(mode, new InjectedProvider(this, 22));
        this.sessionLazy = kotlin.LazyKt.lazy(mode, new InjectedProvider(this, 23));
        this.analyticsLazy = kotlin.LazyKt.lazy(mode, new InjectedProvider(this, 24));
        this.coroutineHelperLazy = kotlin.LazyKt.lazy(mode, new InjectedProvider(this, 25));
        this.resendLazy = kotlin.LazyKt.lazy(mode, new InjectedProvider(this, 26));
        this.codeState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow("");
        this.codeFlow = codeState;
        // Loading, verifying and resending start false and the error starts null. canResendState
        // starts true, so resending is allowed before any attempt.
        Boolean notSet = Boolean.FALSE;
        this.isLoadingState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(notSet);
        this.isLoadingFlow = isLoadingState;
        this.errorState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
        this.errorFlow = errorState;
        this.isVerifyingState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(notSet);
        this.isVerifyingFlow = isVerifyingState;
        this.isResendingState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(notSet);
        this.isResendingFlow = isResendingState;
        this.canResendState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.TRUE);
        this.canResendFlow = canResendState;
    }

    /**
     * The first call forces contextLazy and later calls return the cached object. A value of
     * another type fails here with ClassCastException.
     */
    public final android.content.Context getContext() {
        return (android.content.Context) ((kotlin.Lazy) this.contextLazy).getValue();
    }

    public final com.miridex.graphql.GraphqlApi getSession() {
        return (com.miridex.graphql.GraphqlApi) ((kotlin.Lazy) this.sessionLazy).getValue();
    }

    public final com.miridex.common.ApplicationState getAppState() {
        return (com.miridex.common.ApplicationState) ((kotlin.Lazy) this.analyticsLazy).getValue();
    }

    public final PhoneOnboardingHandler getRouter() {
        return (PhoneOnboardingHandler) ((kotlin.Lazy) this.resendLazy).getValue();
    }

    @Override
    public final Koin getKoin() {
        // Koin lookups from this component go to the global Koin instance. GlobalContext.get
        // throws if no Koin application has been started.
        return org.koin.core.context.GlobalContext.INSTANCE.get();
    }
}
