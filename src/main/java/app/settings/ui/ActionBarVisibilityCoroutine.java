/*
 * Coroutine body that shows or hides a BannerNotificationsFragment's action bar using three
 * captured booleans. invoke builds a fresh copy through create and runs its invokeSuspend once.
 * The body has no suspension point, so the work is finished before invoke returns Unit.
 */
package app.settings.ui;

import kotlin.ResultKt;

import com.miridex.appsettings.BannerNotificationsFragment;

public final class ActionBarVisibilityCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final BannerNotificationsFragment fragment;
    public final boolean visible;
    public final boolean busy;
    public final boolean locked;

    public ActionBarVisibilityCoroutine(BannerNotificationsFragment bannerNotificationsFragment, boolean visible, boolean busy, boolean locked, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = bannerNotificationsFragment;
        this.visible = visible;
        this.busy = busy;
        this.locked = locked;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        boolean busy = this.busy;
        boolean locked = this.locked;
        return new ActionBarVisibilityCoroutine(fragment, visible, busy, locked, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ActionBarVisibilityCoroutine coroutine = (ActionBarVisibilityCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Passes true only when visible is true and both busy and locked are false; for example,
        // visible true with locked true passes false. The non-short-circuit & evaluates all three,
        // which only reads fields.
        this.fragment.setActionBarHidden(this.visible & (!this.busy) & (!this.locked));
        return kotlin.Unit.INSTANCE;
    }
}
