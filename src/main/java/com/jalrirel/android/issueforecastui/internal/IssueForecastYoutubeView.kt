/*
 * Plays a forecast's primary video in an embedded YouTube player, or hides its base layout when
 * the forecast has none. Binding ties the player to the hosting activity's lifecycle when an
 * activity is found. The video is loaded only once the player reports that it is ready. Detaching
 * from the window releases the player.
 */
package com.jalrirel.android.issueforecastui.internal

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.jalrirel.android.extensions.getActivity
import com.jalrirel.android.extensions.youTubeVideoId
import com.jalrirel.android.issueforecast.IssueForecast
import com.jalrirel.android.issueforecastui.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

class IssueForecastYoutubeView : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.view_issue_forecast_youtube, this)
    }

    private val baseLayout: FrameLayout
        get() = findViewById(R.id.base_layout)

    private val playerView: YouTubePlayerView
        get() = findViewById(R.id.player_view)

    fun bindIssueOccurrence(issueForecast: IssueForecast) {
        val primaryVideo = issueForecast.issueContent.primaryVideo

        // With no primary video, the whole block is hidden and no player setup takes place.
        if (primaryVideo == null) {
            baseLayout.visibility = View.GONE
            return
        }

        baseLayout.visibility = View.VISIBLE

        // getActivity may return null, and then no lifecycle observer is added.
        val lifecycle = getActivity()?.lifecycle

        if (lifecycle != null) {
            lifecycle.addObserver(playerView)
        }

        playerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
                override fun onReady(youTubePlayer: YouTubePlayer) {
                    // If no video id can be taken from the video, the player stays empty.
                    // Otherwise playback starts at 0 seconds.
                    val videoId = primaryVideo.youTubeVideoId ?: return
                    youTubePlayer.loadVideo(videoId, 0f)
                }
            })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // The player is released once the view leaves the window.
        playerView.release()
    }
}
