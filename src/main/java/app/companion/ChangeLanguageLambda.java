/*
 * Applies a language-change request on the main activity when a value arrives. invoke wraps each
 * request in a fresh instance through create, then runs invokeSuspend directly. That step clears
 * the pending request in the view model, stores the requested country and language there, and
 * switches the activity to the matching Locale.
 */
package app.companion;

import com.miridex.common.ChangeLanguageRequest;
import com.miridex.companion.MainActivity;

import java.util.Locale;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ChangeLanguageLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create to the incoming ChangeLanguageRequest and read back with a cast in
     * invokeSuspend.
     */
    public Object request;
    public final MainActivity activity;

    public ChangeLanguageLambda(MainActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ChangeLanguageLambda lambda = new ChangeLanguageLambda(activity, continuation);
        lambda.request = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ChangeLanguageLambda lambda = (ChangeLanguageLambda) create((ChangeLanguageRequest) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The invokeSuspend result is discarded, so callers always get Unit back.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ChangeLanguageRequest changeRequest = (ChangeLanguageRequest) request;
        MainActivity mainActivity = activity;
        mainActivity.getViewModel().clearChangeLanguageRequest();
        mainActivity.getViewModel().setSelectedLanguageCountry(changeRequest.getCountry());
        mainActivity.getViewModel().setSelectedLanguage(changeRequest.getLanguage());
        // Locale is built from language then country, so a request with language "pt" and country
        // "BR" yields Locale("pt", "BR").
        mainActivity.changeLanguage(new Locale(changeRequest.getLanguage(), changeRequest.getCountry()));
        return Unit.INSTANCE;
    }
}
