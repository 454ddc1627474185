package app.tripletap;

import M4.t0_2;

import app.emergency.SoundPreparedListener;

import android.content.Context;
import android.media.MediaPlayer;

import Qa.B_2;

import app.kotlin.support.C_2;

import p9.d_2;

import app.coroutine2.i_2;

import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that creates a MediaPlayer from a raw resource, using the controller's context.
 */
public final class MediaPlayerSetup extends i_2 implements Function2 {
    public final TripleTapController controller;

    public MediaPlayerSetup(TripleTapController controller, d_2 continuation) {
        super(2, continuation);
        this.controller = controller;
    }

    @Override
    public final d_2 create(Object object, d_2 continuation) {
        // The incoming scope object is ignored; only the controller carries over to the new
        // instance.
        return new MediaPlayerSetup(this.controller, continuation);
    }

    @Override
    public final Object invoke(Object object, Object continuation) {
        MediaPlayerSetup setup = (MediaPlayerSetup) this.create((B_2) object, (d_2) continuation);
        C_2 unit = C_2.a;
        setup.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        q9.a_2 suspended = q9.a_2.COROUTINE_SUSPENDED;
        t0_2.b(result);
        TripleTapController tripleTapController = this.controller;
        Context context = tripleTapController.context;
        // The resource comes from the controller's context, so it needs that context to still be
        // usable.
        MediaPlayer mp = MediaPlayer.create(context, 2131820561);
        mp.setOnPreparedListener(new SoundPreparedListener(2));
        return C_2.a;
    }
}
