/*
 * Once the media is prepared, turns on looping and starts the VideoView, so the video repeats
 * without stopping.
 */
package app.pay.listener

import android.media.MediaPlayer
import android.widget.VideoView

class VideoPreparedListener(private val videoView:VideoView):MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer?) {
        mp!!.isLooping = true
        videoView.start()

    }
}
