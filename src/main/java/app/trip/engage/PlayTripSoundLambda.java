/*
 * Plays a one-shot sound for the monitor. When the coroutine runs, it builds a MediaPlayer from a
 * raw resource using the monitor's Context, starts it, and releases it once playback completes.
 */
package app.trip.engage;

import android.media.MediaPlayer;
import com.miridex.companion.R;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class PlayTripSoundLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TripEngageMonitor controller;

    public PlayTripSoundLambda(TripEngageMonitor content, Continuation completion) {
        super(2, completion);
        this.controller = content;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PlayTripSoundLambda(this.controller, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call makes a fresh instance bound to the given continuation and runs its body at
        // once; create ignores the scope argument.
        return ((PlayTripSoundLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // raw sound resource id
        MediaPlayer player = MediaPlayer.create(this.controller.context, R.raw.trip_engaged);
        // Releasing on completion frees the player without keeping a reference to it, since
        // nothing else holds player after this method returns.
        player.setOnCompletionListener(mp -> mp.release());
        player.start();
        return Unit.INSTANCE;
    }
}
