/*
 * Embeds a YouTube player that shows a forecast's primary video, or hides itself when the forecast
 * has none. Binding registers the player view with the hosting activity's lifecycle and adds a
 * listener that cues the video once the player is ready. Detaching from the window releases the
 * player.
 */
package com.jalrirel.android.issueforecast.internal.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.jalrirel.android.extensions.youTubeVideoId
import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.android.issueforecast.R
import com.jalrirel.android.issueforecast.internal.IssueForecast
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

internal class IssueForecastYoutubeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_issue_forecast_youtube, this)
    }

    private val baseLayout: FrameLayout
        get() = findViewById(R.id.base_layout)
    private val playerView: YouTubePlayerView
        get() = findViewById(R.id.player_view)

    fun bindIssueOccurrence(issueForecast: IssueForecast) {
        val primaryVideo = issueForecast.issueContent.primaryVideo
        if (primaryVideo == null) {
            // With no video the whole layout is taken out of layout, not just made invisible.
            baseLayout.visibility = View.GONE
            return
        }
        baseLayout.visibility = View.VISIBLE
        // Skipped entirely when there is no hosting activity.
        activity?.lifecycle?.addObserver(playerView)
        playerView.apply {
            val listener = object : AbstractYouTubePlayerListener() {
                override fun onReady(youTubePlayer: YouTubePlayer) {
                    // Cueing loads the video at 0 seconds without starting playback; when
                    // youTubeVideoId gives null, the listener returns and nothing is cued.
                    youTubePlayer.cueVideo(primaryVideo.youTubeVideoId ?: return, 0f)

                }
            }
            addYouTubePlayerListener(listener)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        playerView.release()
    }
}
