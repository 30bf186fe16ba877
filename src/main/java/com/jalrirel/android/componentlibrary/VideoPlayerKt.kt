/*
 * Plays a YouTube video full-size with a volume button over its bottom centre. VideoOverlay holds
 * one flag that starts true: the player is muted with controls hidden, and the button is shown.
 * Tapping the button sets the flag to false, which moves to the other player call site, so the old
 * view is released and a new one is built unmuted, with controls and without the button. Each
 * player view observes the given lifecycle while it exists.
 */
package com.jalrirel.android.componentlibrary

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

@Composable
fun VideoOverlay( youtubeVideoId: String, lifecycle: Lifecycle ) {
    // The flag only goes from true to false. Because it is remembered, it resets to muted only if
    // the overlay leaves composition and returns.
    var isInitialized by remember { mutableStateOf(true) }
    
    Box(
        modifier  = Modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // Separate call sites so the player view is recreated when the mute state changes
        if (isInitialized) {
            YouTubePlayer(youtubeVideoId,  lifecycle, true)
        } else {
            YouTubePlayer(youtubeVideoId,  lifecycle, false)
        }
        
        if(isInitialized) {
            VolumeButton { isInitialized = false }
        }
    }
}

@Composable
private fun YouTubePlayer(youtubeVideoId: String, lifecycle: Lifecycle, isInitialized: Boolean) {
    // AndroidView calls the factory only when it creates its view. A new lambda from changed keys
    // therefore does not rebuild the player on its own.
    val youtubePlayerFactory =
        remember(lifecycle,  isInitialized, youtubeVideoId) {
            { ctx: Context
                -> createYouTubePlayerView( lifecycle, isInitialized, youtubeVideoId, ctx ) 
            }
        }
    
    // onRelease undoes the addObserver in createYouTubePlayerView and frees the player, so a
    // discarded view stops receiving lifecycle events.
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = youtubePlayerFactory,
        onRelease = { view ->
            lifecycle.removeObserver(view)
            view.release()
        },
    )
}

@Composable
private fun VolumeButton(onClick: () -> Unit) {
    // Padding comes before size, so the 100dp button sits LARGE_PADDING times two above the bottom
    // edge. It is drawn at 60% opacity with 12% rounded corners.
    Surface(
        onClick = onClick,
        modifier = Modifier
            .padding(bottom = Dimensions.LARGE_PADDING * 2)
            .size(100.dp)
            .clip(RoundedCornerShape(12)),
        color = Color(0xFF879299).copy(alpha = .6f),
    ) {
        Icon(
            imageVector = Icons.Default.VolumeUp,
            contentDescription = "Content description",
        )
    }
}

private fun createYouTubePlayerView(
    lifecycle: Lifecycle,
    isInitialized: Boolean,
    youtubeVideoId: String,
    context: Context,
): YouTubePlayerView {
    // The view is registered as a lifecycle observer here; the matching removal is in onRelease.
    val youTubePlayerView = YouTubePlayerView(context)
    lifecycle.addObserver(youTubePlayerView)
    // Automatic initialization must be off before initialize is called by hand.
    youTubePlayerView.enableAutomaticInitialization = false
    
    val youtubePlayerListener = YouTubeVideoListener(youtubeVideoId)
    // The muted start uses controls 0 and mute 1, and the unmuted player uses controls 1 and mute
    // 0. rel 0 and ivLoadPolicy 3 are fixed for both.
    val options =
        IFramePlayerOptions.Builder()
            .controls(if (!isInitialized) 1 else 0)
            .rel(0)
            .ivLoadPolicy(3)
            .mute(if (isInitialized) 1 else 0)
            .build()
    
    // The second argument lets the view handle network events. Once the player is ready, the
    // listener cues and plays the video.
    youTubePlayerView.initialize(youtubePlayerListener, true, options)
    return youTubePlayerView
}
