package app.emergency2

import android.media.MediaPlayer
import kotlin.jvm.internal.Ref

class PlaybackCompletionListener(private val counter: Ref.IntRef) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mediaPlayer: MediaPlayer) {
        // The counter is shared with PlayerPreparedListener, so the sound plays at most twice.
        if (counter.element < 2) {
            // Because preparation already set the counter to one, one replay happens and then
            // playback stops.
            counter.element += 1
            mediaPlayer.seekTo(0)
            mediaPlayer.start()
        }

    }
}
