/*
 * Drives a ProgressBar from a player's position, polling every 16 ms in a main-thread coroutine
 * while the player is playing. isDocheckProgress is true while the loop runs, so calls made then
 * return at once. When playback stops, the loop ends and the flag clears.
 */
package com.galmeto.base.videolsit

import android.widget.ProgressBar
import com.fenrinor.player.video.IVideoPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CtrollerProgresser(var loading: ProgressBar, var videoPlayer: IVideoPlayer? = null) {

    private var isDocheckProgress = false

    fun checkProgress() {
        if (isDocheckProgress) {
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            // Scale example: a duration of 32000 gives a max of 2000, and a position of 8000 then
            // maps to 8000 / 32000 * 2000 = 500. videoPlayer must be non-null here.
            loading.max = (videoPlayer!!.getDuration() / 16).toInt()
            val totalTime = videoPlayer!!.getDuration()
            var currentTime = 0L
            var loadingProgress = 0
            while (videoPlayer != null && videoPlayer!!.isPlaying()) {
                currentTime = videoPlayer!!.getCurrentPosition()
                isDocheckProgress = true
                // A zero duration or position keeps the last computed value, which starts at 0.
                if (totalTime != 0L && currentTime != 0L) {
                    loadingProgress =
                        (currentTime.toDouble() / totalTime.toDouble() * loading.max).toInt()
                }
                loading.progress = loadingProgress
                delay(16)
            }
            isDocheckProgress = false
        }
    }

}
