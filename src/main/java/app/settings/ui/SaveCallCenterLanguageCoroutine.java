/*
 * Coroutine body that stores a chosen call-center language in the application state. invoke runs
 * once a fresh copy made by create. invokeSuspend rethrows a failed Result, builds a locale string
 * from the captured DisplayLanguage, saves it, and then marks the selection as done.
 */
package app.settings.ui;

import kotlin.ResultKt;

import com.miridex.appsettings.CallCenterLanguageFragment;
import com.miridex.common.ApplicationState;

public final class SaveCallCenterLanguageCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final DisplayLanguage language;
    public final CallCenterLanguageFragment fragment;

    public SaveCallCenterLanguageCoroutine(DisplayLanguage displayLanguage, CallCenterLanguageFragment callCenterLanguageFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.language = displayLanguage;
        this.fragment = callCenterLanguageFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new SaveCallCenterLanguageCoroutine(language, fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SaveCallCenterLanguageCoroutine coroutine = (SaveCallCenterLanguageCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String languageCode = this.language.getLanguage();
        String countryCode = this.language.getCountry();
        // Worked example: language "de" with country "AT" gives "de_AT".
        String locale = languageCode;
        // An empty country leaves the bare language code, such as "de". Otherwise "_" is passed to
        // Language and country joined with "_". A null country throws here.
        if (countryCode.length() > 0) {
            locale = languageCode + "_" + countryCode;
        }
        // The language is saved before the done flag is set, so if setSelectedCallCenterLanguage
        // throws, the flag is never set to true. getApplicationState is called separately for each
        // of the two steps.
        this.fragment.getApplicationState().setSelectedCallCenterLanguage(locale);
        this.fragment.getApplicationState().setCallCenterLanguageSelectionDone(true);
        return kotlin.Unit.INSTANCE;
    }
}
