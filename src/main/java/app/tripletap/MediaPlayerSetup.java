/*
 * Coroutine body that creates a MediaPlayer for the triple-tap beep sound using the controller's
 * context, then attaches a SoundPreparedListener built with the argument 2.
 */
package app.tripletap;

import kotlin.ResultKt;

import app.emergency.SoundPreparedListener;

import android.content.Context;
import android.media.MediaPlayer;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;
import com.miridex.companion.R;

public final class MediaPlayerSetup extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TripleTapController controller;

    /**
     * Arity 2 tells SuspendLambda that invoke takes a receiver value and a continuation.
     */
    public MediaPlayerSetup(TripleTapController controller, Continuation continuation) {
        super(2, continuation);
        this.controller = controller;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        // Each start gets a fresh instance bound to the same controller, so no run state is shared
        // between launches.
        return new MediaPlayerSetup(this.controller, continuation);
    }

    @Override
    public final Object invoke(Object object, Object continuation) {
        // The scope argument is cast but not used. Only the continuation is carried into the new
        // instance, whose body then runs at once.
        MediaPlayerSetup setup = (MediaPlayerSetup) this.create((CoroutineScope) object, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        setup.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the coroutine is resumed with a failed result, the failure is rethrown before any
        // player is created.
        ResultKt.throwOnFailure(result);
        TripleTapController tripleTapController = this.controller;
        Context context = tripleTapController.context;
        MediaPlayer mp = MediaPlayer.create(context, R.raw.triple_tap_beep);
        mp.setOnPreparedListener(new SoundPreparedListener(2));
        return Unit.INSTANCE;
    }
}
