/*
 * Copies the companion's given and family name from a state holder into two text-field callbacks.
 * create builds a fresh instance with the same state and callbacks, and invoke runs it with Unit.
 * invokeSuspend reads the state and calls both callbacks without suspending, so the work finishes
 * within one invoke.
 */
package app.contacts;

import kotlin.ResultKt;
import com.miridex.common.model.CompanionUserInfo;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.State;

/**
 * Suspend lambda that passes the companion's given and family name (empty when missing)
 * to their callbacks.
 */
public final class CompanionNameUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 onGivenName;
    public final Function1 onFamilyName;
    /**
     * Read on every run, so each run sees the latest CompanionUserInfo; a null value yields empty
     * names.
     */
    public final androidx.compose.runtime.MutableState profile;

    public CompanionNameUpdater(Continuation continuation, androidx.compose.runtime.MutableState mutableState, Function1 function1, Function1 function12) {
        super(2, continuation);
        this.onGivenName = function1;
        this.onFamilyName = function12;
        this.profile = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CompanionNameUpdater(continuation, this.profile, this.onGivenName, this.onFamilyName);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CompanionNameUpdater) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        State mutableState = this.profile;
        CompanionUserInfo userInfo = (CompanionUserInfo) mutableState.getValue();
        // Empty-string fallback for the family name, kept when the state or its family name is
        // null.
        String str = "";
        String given_name;
        if (userInfo == null || (given_name = userInfo.getGivenName()) == null) {
            given_name = "";
        }
        CompanionUserInfo userInfo2 = (CompanionUserInfo) mutableState.getValue();
        if (userInfo2 != null) {
            String family_name = userInfo2.getFamilyName();
            if (family_name != null) {
                str = family_name;
            }
        }
        // The given name is delivered before the family name, and each callback gets a new
        // TextFieldValue; a missing name passes an empty value rather than skipping the call.
        this.onGivenName.invoke(new androidx.compose.ui.text.input.TextFieldValue(given_name));
        this.onFamilyName.invoke(new androidx.compose.ui.text.input.TextFieldValue(str));
        return Unit.INSTANCE;
    }
}
