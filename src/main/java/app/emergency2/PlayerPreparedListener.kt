/*
 * Starts playback once prepared, first counting that play in the counter shared with
 * PlaybackCompletionListener.
 */
package app.emergency2

import android.media.MediaPlayer
import kotlin.jvm.internal.Ref

class PlayerPreparedListener(private val Counter: Ref.IntRef) : MediaPlayer.OnPreparedListener {

    override fun onPrepared(mediaPlayer: MediaPlayer) {
        Counter.element += 1
        mediaPlayer.start()
    }
}
