/*
 * Runs a short review flow inside a dialog. It opens on a five-star rating and, depending on the
 * score, moves to a prompt to rate, an offer of support, or closes. Each step hides all three
 * views, shows one and wires its click handlers again. Handlers record the stars and whether the
 * user agreed to rate, and every exit goes through dismiss. That makes onDismiss the one place
 * that reports the outcome to the callback, the state store and the engagement tracker.
 */
package com.jalrirel.android.askreviewui.internal

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.appsupport.AppSupportClient
import com.jalrirel.android.askreviewui.AskReviewResponse
import com.jalrirel.android.askreviewui.R
import com.jalrirel.android.askreviewui.ReviewStateStore
import com.jalrirel.android.extensions.bindDiAware
import kotlinx.coroutines.launch
import org.kodein.di.instance

internal class ReviewFlowDialogFragment : DialogFragment() {

    companion object {
        /**
         * The callback is attached right after construction so onDismiss has a receiver; it is
         * kept only in a plain field.
         */
        fun newInstance(callback: Callback): ReviewFlowDialogFragment {
            return ReviewFlowDialogFragment().apply {
                setCallback(callback)
            }
        }
    }

    private val diAware = bindDiAware()

    /**
     * Looked up from the inflated view on every access, so these getters work only while the
     * fragment has a view, from onViewCreated on.
     */
    private val askToRateView: AskToRateView
        get() = requireView().findViewById<AskToRateView>(R.id.ask_review_view)

    private val offerSupportView: OfferSupportView
        get() = requireView().findViewById<OfferSupportView>(R.id.offer_support_view)

    private val starsView: FiveStarsView
        get() = requireView().findViewById<FiveStarsView>(R.id.stars_view)

    internal val supportLauncher: AppSupportClient by diAware.instance()
    private val engagement: AskReviewEngagement by diAware.instance()
    private val reviewStateStore: ReviewStateStore by diAware.instance()

    /**
     * Stays null until a star is picked; onDismiss reads null as the flow being skipped.
     */
    private var starsGiven: Int? = null
    /**
     * Set only by the rate button on the ask-review step, which is reached only after five stars.
     */
    private var agreedToRate = false
    private var callback: Callback? = null

    private fun setAllViewsGone() {
        starsView.isVisible = false
        askToRateView.isVisible = false
        offerSupportView.isVisible = false
    }

    private fun setShowingAskReview() {
        setAllViewsGone()

        askToRateView.isVisible = true
        askToRateView.onDismissedClicked {
            engagement.askedForReview(false)
            dismiss()
        }
        askToRateView.onRateClicked {
            engagement.askedForReview(true)
            agreedToRate = true
            dismiss()
        }
    }

    private fun setShowingStars() {
        setAllViewsGone()

        starsView.isVisible = true
        starsView.onRated {
            starsGiven = it
            engagement.promptedForSatisfaction(it)
            // Example: 5 stars leads to the rate prompt, 1 or 2 to the support offer, and 3 or 4
            // closes at once. In each case starsGiven is already set, so the result is Rated.
            when (it) {
                5 -> setShowingAskReview()
                1, 2 -> showOfferSupport()
                else -> dismiss()
            }
        }
    }

    private fun showOfferSupport() {
        setAllViewsGone()

        offerSupportView.isVisible = true
        offerSupportView.onDismissClicked { dismiss() }
        offerSupportView.onAppSupportClicked {
            // Runs in the view's lifecycle scope, so the work is cancelled if the view is
            // destroyed first.
            viewLifecycleOwner.lifecycleScope.launch {
                // The support email needs the hosting activity; the dialog closes either way.
                (context as? AppCompatActivity)?.let {
                    supportLauncher.launchEmailAppSupport(it, subject = "Negative Experience")
                }
                dismiss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.dialog_fragment_review_flow, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Every dismissal ends here, including back or an outside touch; with stars the result is
        // Rated, otherwise Skipped.
        starsGiven?.let {
            callback?.onReviewFlowComplete(AskReviewResponse.Rated(it, agreedToRate))
            reviewStateStore.reportRated(it)
        } ?: run {
            callback?.onReviewFlowComplete(AskReviewResponse.Skipped)
            reviewStateStore.reportSkipped()
            engagement.satisfactionSkipped()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flow always begins at the star rating.
        setShowingStars()
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    interface Callback {
        fun onReviewFlowComplete(response: AskReviewResponse)
    }
}
