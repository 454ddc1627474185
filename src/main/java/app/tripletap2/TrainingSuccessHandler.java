/*
 * Marks the triple-tap training as successful and gives audible feedback. The result is written
 * first, so TrainingCompletionHandler shows the successful screen once the deadline has passed,
 * and then two sounds start.
 */
package app.tripletap2;

import kotlin.ResultKt;
import android.media.MediaPlayer;
import com.miridex.companion.R;
import app.effects.AlertSoundManager;
import com.miridex.common.ApplicationState;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda run for every event passed on by {@link TrainingResultObserver}: stores
 * training result 2, plays a sound and calls {@link AlertSoundManager#play}.
 */
public final class TrainingSuccessHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TrainingResultObserver owner;

    public TrainingSuccessHandler(TrainingResultObserver trainingResultObserver, Continuation continuation) {
        super(2, continuation);
        this.owner = trainingResultObserver;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TrainingSuccessHandler(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TrainingSuccessHandler) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        TrainingResultObserver trainingResultObserver = this.owner;
        ((ApplicationState) ((Lazy) trainingResultObserver.appState).getValue()).setTripleTapTrainingResult(2);
        // A new player is created for each event, so closely spaced events can play the sound more
        // than once at the same time.
        MediaPlayer mediaPlayer = MediaPlayer.create(trainingResultObserver.context, R.raw.training_success);
        // Each player releases itself when playback ends, so no reference has to be kept.
        mediaPlayer.setOnCompletionListener(mp -> mp.release());
        mediaPlayer.start();
        // Called right after start() without waiting, so both sounds can overlap.
        AlertSoundManager.play(trainingResultObserver.context);
        return Unit.INSTANCE;
    }
}
