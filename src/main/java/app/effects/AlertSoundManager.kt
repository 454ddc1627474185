package app.effects

import android.content.Context
import android.media.AudioManager
import android.media.RingtoneManager

/**
 * Base of the startable monitors, and the sound helpers that alerts use: the music stream (where
 * MediaPlayer.create plays) is raised to full volume before an alert sound, and play sounds the
 * default notification tone.
 */
abstract class AlertSoundManager : Startable {
    companion object {
        @JvmStatic
        fun setupAudioSession(context: Context) {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager.mode = AudioManager.MODE_NORMAL
            audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                0
            )
        }

        @JvmStatic
        fun prepare(context: Context) {
            setupAudioSession(context)
        }

        @JvmStatic
        fun play(context: Context) {
            val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            RingtoneManager.getRingtone(context, uri)?.play()
        }
    }
}
