package com.jalrirel.android.componentlibrary

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

/**
 * Player listener that cues its video at 0 seconds once the player is ready, then calls play when
 * the state reaches VIDEO_CUED, so the video starts on its own after cueing. Every other state
 * goes only to the base class handler.
 */
class YouTubeVideoListener(
    private val videoId: String
) : AbstractYouTubePlayerListener() {
    override fun onReady(youTubePlayer: YouTubePlayer) {
        youTubePlayer.cueVideo(videoId, 0f)
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
        super.onStateChange(youTubePlayer, state)

        when (state) {
            PlayerConstants.PlayerState.VIDEO_CUED -> {
                youTubePlayer.play()
            }
            else -> {
                // Ignore other states
            }
        }
    }
}
