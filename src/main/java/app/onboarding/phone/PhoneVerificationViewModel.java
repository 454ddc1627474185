/*
 * Holds phone-number state as MutableStateFlows and prefills it from ApplicationState during
 * construction. The constructor reads the stored number and country code and falls back to the SIM
 * country when the code is blank. It then puts the dialling prefix into fullPhoneNumberState and
 * marks the input valid only when both prefix and number are present. Dependencies sit behind
 * SYNCHRONIZED kotlin Lazy values, but construction itself forces appStateLazy and, for a stored
 * number or a SIM lookup, contextLazy.
 */
package app.onboarding.phone;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import org.koin.core.context.GlobalContext;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import injection.InjectedProvider;
import org.koin.core.component.KoinComponent;
import org.koin.core.Koin;
import kotlin.text.StringsKt;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.miridex.common.ApplicationState;
import com.miridex.common.CountryCodesKt;
import com.miridex.common.utils.PhoneNumberUtil;

public final class PhoneVerificationViewModel extends ViewModel implements KoinComponent {
    public final Object appStateLazy;
    public final MutableStateFlow countryCodeFlow;
    public final MutableStateFlow countryCodeState;
    public final Object contextLazy;
    public final Object countryLazy;
    public final MutableStateFlow errorFlow;
    public final MutableStateFlow errorState;
    /**
     * Holds only the "+" dialling prefix, not the whole number. Unlike the other state fields, it
     * has no Flow alias.
     */
    public final MutableStateFlow fullPhoneNumberState;
    public final MutableStateFlow isLoadingFlow;
    public final MutableStateFlow isLoadingState;
    public final MutableStateFlow isValidFlow;
    public final MutableStateFlow isValidState;
    public final Object phoneNumberLazy;
    public final MutableStateFlow phoneNumberFlow;
    public final MutableStateFlow phoneNumberState;

    public PhoneVerificationViewModel() {
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.contextLazy = kotlin.LazyKt.lazy(mode, new InjectedProvider(this, 27));
        this.phoneNumberLazy = kotlin.LazyKt.lazy(mode, new InjectedProvider(this, 28));
        this.countryLazy = kotlin.LazyKt.lazy(mode, new InjectedProvider(this, 29));
        this.appStateLazy = kotlin.LazyKt.lazy(mode, new KoinServiceProvider(this, 0));
        this.phoneNumberState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow("");
        this.phoneNumberFlow = phoneNumberState;
        this.fullPhoneNumberState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow("");
        this.countryCodeState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow("");
        this.countryCodeFlow = countryCodeState;
        Boolean notSet = Boolean.FALSE;
        this.isValidState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(notSet);
        this.isValidFlow = isValidState;
        this.isLoadingState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(notSet);
        this.isLoadingFlow = isLoadingState;
        this.errorState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
        this.errorFlow = errorState;
        // getAppState forces appStateLazy here, so ApplicationState must already be resolvable
        // when this view model is created. A null stored number is treated as empty.
        String storedPhoneNumber = (String) getAppState().getPhoneNumber().getValue();
        if (storedPhoneNumber == null) {
            storedPhoneNumber = "";
        }
        // Only a non-empty stored number is copied, after passing through
        // PhoneNumberUtil.stripCountryFromPhoneNumber with the lazily resolved Context. An empty
        // one leaves phoneNumberFlow at "", which later keeps isValidFlow false.
        if (!storedPhoneNumber.equals("")) {
            phoneNumberFlow.setValue(PhoneNumberUtil.INSTANCE.stripCountryFromPhoneNumber((Context) ((Lazy) contextLazy).getValue(), storedPhoneNumber));
        }
        String storedCountryCode = (String) getAppState().getCountryCode().getValue();
        // A null stored country code becomes "", which the blank check below treats as absent.
        countryCodeFlow.setValue(storedCountryCode != null ? storedCountryCode : "");
        // Fall back to the SIM's country when no country code is stored.
        if (StringsKt.isBlank((CharSequence) countryCodeFlow.getValue())) {
            String defaultCountryCode = PhoneNumberUtil.INSTANCE.getSimDefaultCountryCode((Context) ((Lazy) contextLazy).getValue());
            this.countryCodeFlow.setValue(defaultCountryCode != null ? defaultCountryCode : "");
        }
        // Looks the country code up in getCountryCodeToNumber(). For example, a code mapped to
        // "44" gives "+44", while an unknown or empty code finds null and leaves the prefix as "".
        String dialNumber = (String) CountryCodesKt.getCountryCodeToNumber().get(this.countryCodeFlow.getValue());
        this.fullPhoneNumberState.setValue(dialNumber != null ? "+".concat(dialNumber) : "");
        // isValidFlow turns true only when both the prefix and the number are non-blank. Otherwise
        // it keeps its starting value of false.
        if (StringsKt.isBlank((CharSequence) this.fullPhoneNumberState.getValue()) || StringsKt.isBlank((CharSequence) this.phoneNumberFlow.getValue())) {
            return;
        }
        this.isValidFlow.setValue(Boolean.TRUE);
    }

    public final Context getContext() {
        return (Context) ((Lazy) this.contextLazy).getValue();
    }

    /**
     * Returns the value held in phoneNumberLazy, cast to GraphqlApi.
     */
    public final com.miridex.graphql.GraphqlApi getGraphqlApi() {
        return (com.miridex.graphql.GraphqlApi) ((Lazy) this.phoneNumberLazy).getValue();
    }

    public final PhoneOnboardingHandler getRouter() {
        return (PhoneOnboardingHandler) ((Lazy) this.countryLazy).getValue();
    }

    public final ApplicationState getAppState() {
        return (ApplicationState) ((Lazy) this.appStateLazy).getValue();
    }

    @Override
    public final Koin getKoin() {
        return org.koin.core.context.GlobalContext.INSTANCE.get();
    }
}
