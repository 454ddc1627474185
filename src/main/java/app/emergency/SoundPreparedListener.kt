package app.emergency

import android.media.MediaPlayer

/**
 * Starts an alarm or beep once its player is prepared. kind names the caller (0 the emergency
 * alarm, 2 the triple-tap beep); all play the same way.
 */
class SoundPreparedListener(val kind: Int = 0) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mediaPlayer: MediaPlayer) {
        mediaPlayer.start()
    }
}
