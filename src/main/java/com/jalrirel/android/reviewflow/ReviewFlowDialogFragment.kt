/*
 * Runs a rating dialog whose three views share one inflated layout and are switched by visibility,
 * with at most one shown at a time. The stars view comes first; a rating is stored, tracked, then
 * routes to the support offer (1–2), the ask-to-review prompt (5) or straight dismissal. The stars
 * view's visibility is the shared state: if it is still visible when the dialog closes, the close
 * counts as a skipped rating.
 */
package com.jalrirel.android.reviewflow

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalrirel.android.appsupport.AppSupportLauncher
import com.jalrirel.android.appsupport.NegativeExperienceSupportTopic
import com.jalrirel.android.framework.controller.BaseDialogFragment
import com.jalrirel.android.reviewflow.offersupport.OfferSupportView
import com.jalrirel.android.reviewflow.rate.AskToRateView
import com.jalrirel.android.reviewflow.rate.uri.RatingUri
import com.jalrirel.android.reviewflow.stars.FiveStarsView
import com.jalrirel.android.utils.BrowserLauncher
import com.jalrirel.two.R

class ReviewFlowDialogFragment : BaseDialogFragment() {

    companion object {
        fun newInstance() = ReviewFlowDialogFragment()
    }

    private val supportLauncher: AppSupportLauncher by bindPresenter()
    private val reviewStateStore: ReviewStateStore by instance()
    private val ratingUri: RatingUri by bindPresenter()
    private val engagement: AskReviewEngagement by bindEventTracking()
    private val browserLauncher: BrowserLauncher by instance()

    /**
     * Each view getter searches the view tree on every access through requireView, so it throws if
     * used before onCreateView returns or after the view is destroyed.
     */
    private val askToRateView: AskToRateView
        get() = requireView().findViewById(R.id.ask_review_view)

    private val offerSupportView: OfferSupportView
        get() = requireView().findViewById(R.id.offer_support_view)

    private val starsView: FiveStarsView
        get() = requireView().findViewById(R.id.stars_view)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = layoutInflater.inflate(R.layout.dialog_fragment_review_flow, container, false)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The stars view is still visible only if no rating was given, because every path taken
        // after a rating hides it first.
        if (starsView.visibility == View.VISIBLE) {
            reviewStateStore.reportSkipped()
            engagement.satisfactionSkipped()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setShowingStars()
    }

    private fun setShowingStars() {
        setAllViewsGone()
        starsView.visibility = View.VISIBLE
        starsView.onRated {
            reviewStateStore.reportRated(it)
            engagement.promptedForSatisfaction(it)
            // For example, a rating of 3 or 4 takes the else branch, as does any other value.
            when (it) {
                1, 2 -> showOfferSupport() // dismiss() will occur when support is dismissed or support is tapped
                5 -> setShowingAskReview() // dismiss() will occur when ask to review is dismissed or review is tapped
                else -> {
                    // Hiding the stars view before dismiss keeps onDismiss from reporting a skip
                    // after a real rating.
                    setAllViewsGone()
                    dismiss()
                }
            }
        }
    }

    private fun showOfferSupport() {
        setAllViewsGone()
        offerSupportView.visibility = View.VISIBLE
        offerSupportView.onDismissClicked { dismiss() }
        offerSupportView.onAppSupportClicked {
            supportLauncher.launch(it, NegativeExperienceSupportTopic)
            dismiss()
        }
    }

    private fun setShowingAskReview() {
        setAllViewsGone()
        askToRateView.visibility = View.VISIBLE
        askToRateView.onDismissedClicked {
            engagement.askedForReview(false)
            dismiss()
        }
        askToRateView.onRateClicked {
            engagement.askedForReview(true)
            // requireContext needs the fragment attached; the browser is launched before dismiss
            // detaches it.
            browserLauncher.launch(requireContext(), ratingUri.get())
            dismiss()
        }
    }

    private fun setAllViewsGone() {
        starsView.visibility = View.GONE
        askToRateView.visibility = View.GONE
        offerSupportView.visibility = View.GONE
    }
}
