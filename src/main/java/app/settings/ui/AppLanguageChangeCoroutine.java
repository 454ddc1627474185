/*
 * Coroutine body that asks the application state to change the app language to the captured
 * DisplayLanguage. create copies the fragment and the selection into a new instance for each
 * continuation. invoke runs that copy's invokeSuspend once and returns Unit, because the body
 * never suspends.
 */
package app.settings.ui;

import kotlin.ResultKt;

import com.miridex.appsettings.AppLanguageFragment;
import com.miridex.common.ApplicationState;

public final class AppLanguageChangeCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final AppLanguageFragment fragment;
    public final DisplayLanguage selection;

    public AppLanguageChangeCoroutine(AppLanguageFragment appLanguageFragment, DisplayLanguage displayLanguage, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = appLanguageFragment;
        this.selection = displayLanguage;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new AppLanguageChangeCoroutine(fragment, selection, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AppLanguageChangeCoroutine coroutine = (AppLanguageChangeCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed Result passed in is rethrown here, before any request is made.
        ResultKt.throwOnFailure(obj);
        // The application state comes from the fragment's lazy property on every run.
        ApplicationState applicationState = fragment.getApplicationState();
        // Language and country are read from the selection when the body runs and are passed as
        // two separate strings, not joined.
        applicationState.createChangeLanguageRequest(this.selection.getLanguage(), this.selection.getCountry());
        return kotlin.Unit.INSTANCE;
    }
}
