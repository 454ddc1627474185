/*
 * Paints the activity toolbar from a ColorCodeSet each time one arrives. invoke stores the set on
 * a fresh instance via create and runs invokeSuspend. That step resolves colour codes through
 * CommonUtils for the current light or dark mode, then sets the toolbar background and its title
 * and subtitle colours.
 */
package app.companion;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.miridex.common.model.ColorCodeSet;
import com.miridex.common.utils.CommonUtils;
import com.miridex.companion.MainActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ColorCodeSetLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object colorCodeSet;
    public final MainActivity activity;

    public ColorCodeSetLambda(MainActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ColorCodeSetLambda lambda = new ColorCodeSetLambda(activity, continuation);
        lambda.colorCodeSet = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ColorCodeSetLambda lambda = (ColorCodeSetLambda) create((ColorCodeSet) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ColorCodeSet set = (ColorCodeSet) colorCodeSet;
        CommonUtils.Companion companion = CommonUtils.Companion;
        // Index 1 holds the dark mode colour, index 0 the light mode colour
        int backgroundColor = companion.getColorByColorCode((String) set.getBackground().get(1));
        int primaryColor = companion.getColorByColorCode((String) set.getPrimary().get(1));
        MainActivity mainActivity = activity;
        if (!companion.isDarkMode(mainActivity)) {
            backgroundColor = companion.getColorByColorCode((String) set.getBackground().get(0));
            primaryColor = companion.getColorByColorCode((String) set.getPrimary().get(0));
        }
        // The toolbar field is read afresh and null-checked before each of the three updates, so
        // with no toolbar nothing is painted and Unit is still returned.
        View view = mainActivity.toolbar;
        if (view != null) {
            view.setBackground(new ColorDrawable(backgroundColor));
        }
        Toolbar toolbar = mainActivity.toolbar;
        if (toolbar != null) {
            // Title and subtitle both take the primary colour, while the background colour is
            // wrapped in a ColorDrawable.
            toolbar.setTitleTextColor(primaryColor);
        }
        Toolbar toolbar1 = mainActivity.toolbar;
        if (toolbar1 != null) {
            toolbar1.setSubtitleTextColor(primaryColor);
        }
        return Unit.INSTANCE;
    }
}
