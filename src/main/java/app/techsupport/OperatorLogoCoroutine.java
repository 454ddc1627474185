/*
 * Picks an operator logo from the map held in a Compose state and passes it to a callback as a
 * coroutine body. invoke builds a fresh instance through create and runs invokeSuspend at once;
 * the body never suspends, so everything finishes in that one call. The theme flag chooses which
 * key is tried first, and the other key is the fallback.
 */
package app.techsupport;

import android.graphics.drawable.Drawable;

import kotlin.ResultKt;
import androidx.compose.runtime.MutableState;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.NoWhenBranchMatchedException;

import com.miridex.techsupport.TechSupportFragment;

import java.util.Map;

/** Passes the operator logo for the current theme, falling back to the other one, to the callback. */
public final class OperatorLogoCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TechSupportFragment fragment;
    public final MutableState logosFlow;
    public final Function1 callback;
    public final boolean darkTheme;

    public OperatorLogoCoroutine(Function1 callback, TechSupportFragment fragment, boolean isDarkTheme, MutableState operatorLogoFlow, Continuation completion) {
        super(2, completion);
        this.callback = callback;
        this.fragment = fragment;
        darkTheme = isDarkTheme;
        logosFlow = operatorLogoFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows at once if the incoming result is a failure, before any logo is read.
        ResultKt.throwOnFailure(obj);
        // The map is read once per run, so later changes to the state are not seen by this run.
        Map drawableMap = (Map) logosFlow.getValue();

        Drawable operatorDrawable;
        TechSupportFragment fragment = this.fragment;
        fragment.getClass();
        boolean isDarkTheme = darkTheme;
        // Example: dark theme with a map holding only "operatorLogo" gives a null dark entry, so
        // the light logo is passed. If neither key is present, the callback receives null.
        if (isDarkTheme) {
            operatorDrawable = (Drawable) drawableMap.get("operatorLogoDark");
            if (operatorDrawable == null)
                operatorDrawable = (Drawable) drawableMap.get("operatorLogo");
        } else {
            if (!isDarkTheme) {
                operatorDrawable = (Drawable) drawableMap.get("operatorLogo");
                if (operatorDrawable == null)
                    operatorDrawable = (Drawable) drawableMap.get("operatorLogoDark");
            } else {
                // Cannot be reached, because the flag is either true or false and both cases are
                // handled above.
                throw new NoWhenBranchMatchedException();
            }
        }
        callback.invoke(operatorDrawable);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object p0, Continuation completion) {
        // Carries all captured values into the new instance; p0, the scope, is not used.
        OperatorLogoCoroutine coroutine = new OperatorLogoCoroutine(callback, fragment, darkTheme, logosFlow, completion);

        return coroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((OperatorLogoCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
