/*
 * Shows an issue's learning resources: a YouTube player for its primary video and a list of
 * helpful links. The view model is looked up through the closest DI container. Each state it emits
 * while the view is attached is rendered here. A section with nothing to show is hidden, and the
 * whole view is hidden when the issue has neither a video nor links.
 */
package com.jalrirel.android.diagnostic.issuedetails.resources

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.extensions.getActivity
import com.jalrirel.android.extensions.youTubeVideoId
import com.jalrirel.android.pulleventapi.models.Issue
import com.jalrirel.two.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import okhttp3.HttpUrl
import org.kodein.di.DI
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import org.kodein.di.DIAware
import org.kodein.di.DIContext
import org.kodein.di.DITrigger
import org.kodein.di.instance
import org.kodein.di.android.closestDI
import io.reactivex.rxjava3.kotlin.addTo

class ResourcesView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * With a null trigger, dependencies are fetched lazily, so the view model is first looked up
     * when onAttachedToWindow reads it.
     */
    private val diAware: DIAware = object : DIAware {
        override val di: DI by this@ResourcesView.closestDI()

        override val diContext: DIContext<*>
            get() = super.diContext

        override val diTrigger: DITrigger?
            get() = null
    }

    private val viewModel: ResourcesViewModel by diAware.instance { emptyPrimitiveArgs() }

    /**
     * These getters call findViewById on every access, so they only work after init has inflated
     * the layout.
     */
    private val divider1: View get() = findViewById(R.id.divider1)

    private val helpfulLinksView: HelpfulLinksView get() = findViewById(R.id.helpful_links_view)

    internal val youtubeView: YouTubePlayerView get() = findViewById(R.id.youtube_view)

    init {
        inflate(context, R.layout.view_resources, this)
    }

    private fun handleResourceLinks(resourceLinks: List<Issue.ResourceLink>) {
        if (resourceLinks.isNotEmpty()) helpfulLinksView.drawFromResourceLinks(resourceLinks)
        else {
            helpfulLinksView.visibility = View.GONE
        }
    }

    /**
     * With a null URL, the player and the first divider are hidden together.
     */
    private fun handleVideoUrl(videoUrl: HttpUrl?) {
        if (videoUrl == null) {
            youtubeView.visibility = View.GONE
            divider1.visibility = View.GONE
        } else {
            // The player observes the host activity's lifecycle; if no activity is found, no
            // observer is added.
            getActivity()?.lifecycle?.addObserver(youtubeView)
            youtubeView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
                // If the URL yields no YouTube id, this returns before loading a video and before
                // resizing the player.
                override fun onReady(youTubePlayer: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer) {
                    (videoUrl.youTubeVideoId
                            ?: return).let { youTubePlayer.loadVideo(it, 0F) }
                    // Expand the player to fill its parent
                    youtubeView.matchParent()
                }
            })
        }
    }

    private fun onState(state: ResourcesViewModel.State) {

        // For example, a null primaryVideo with an empty resourceLinks list hides this entire
        // view.
        if (state.hasAnything) {
            handleVideoUrl(state.issue.primaryVideo)
            handleResourceLinks(state.issue.resourceLinks)
        } else visibility = View.GONE
    }

    private val disposeBag = io.reactivex.rxjava3.disposables.CompositeDisposable()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewModel.stateStream.subscribe(::onState).addTo(disposeBag)
    }

    /**
     * clear() disposes the subscriptions but keeps disposeBag usable, so a later reattach can
     * subscribe again.
     */
    override fun onDetachedFromWindow() {
        youtubeView.release()
        disposeBag.clear()
        super.onDetachedFromWindow()
    }

    private val ResourcesViewModel.State.hasAnything
        get() =
            issue.primaryVideo != null ||
                    issue.resourceLinks.isNotEmpty()
}
