/*
 * Shows the emissions survey as a dialog whose single visible view follows the states emitted by
 * EmissionsSurveyViewModel. Each state hides the faces, feedback and thanks views, reveals one of
 * them, and passes user input back to the view model, which emits the next state. COMPLETE
 * dismisses the dialog. The state subscription is made in onStart and handed to disposeOnStop, and
 * each resume logs a page view.
 */
package com.jalrirel.android.emissions.internal.survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.jalrirel.android.framework.controller.BaseDialogFragment
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents
import com.jalrirel.two.R

internal class EmissionsSurveyDialogFragment : BaseDialogFragment(), TracksEvents {

    private val viewModel by bindViewModel<EmissionsSurveyViewModel>()
    override val endpoint: TrackingEndpoint by instance()

    /**
     * Each access calls requireView, which throws when no view exists, so these can be used only
     * between onCreateView and the view's destruction.
     */
    private val facesView get() = requireView().findViewById<FacesView>(R.id.facesView)
    private val feedbackSelectView get() = requireView().findViewById<FeedbackSelectView>(R.id.feedbackSelectView)
    private val thanksText get() = requireView().findViewById<TextView>(R.id.thanksText)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The dialog window resizes when the soft keyboard opens instead of letting the keyboard
        // cover the content.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return inflater.inflate(R.layout.dialog_fragment_emissions_survey, container, false)
    }

    override fun onStart() {
        super.onStart()
        // A new subscription is made on every start, to pair with its disposal on stop.
        viewModel.stateStream
            .subscribe(::onState)
            .disposeOnStop()
    }

    private fun onComplete() {
        dismiss()
    }

    /**
     * States without a branch here leave the views as they are.
     */
    private fun onState(state: EmissionsSurveyViewModel.State) {
        when (state) {
            EmissionsSurveyViewModel.State.FACES_SELECT -> setFacesSelect()
            EmissionsSurveyViewModel.State.FEEDBACK_NEUTRAL -> setFeedbackNeutral()
            EmissionsSurveyViewModel.State.FEEDBACK_BAD -> setFeedbackBad()
            EmissionsSurveyViewModel.State.THANKS -> setThanks()
            EmissionsSurveyViewModel.State.COMPLETE -> onComplete()
            else -> {}
        }
    }

    private fun setAllViewsGone() {
        listOf(
            facesView,
            feedbackSelectView,
            thanksText
        ).forEach { it.visibility = View.GONE }
    }

    private fun setFacesSelect() {
        setAllViewsGone()
        facesView.visibility = View.VISIBLE
        // The listener is set again each time FACES_SELECT arrives.
        facesView.onFaceSelected { viewModel.faceSelected(it) }
    }

    private fun setFeedbackBad() {
        setAllViewsGone()
        feedbackSelectView.visibility = View.VISIBLE
        feedbackSelectView.configureForSadFeedback()
        feedbackSelectView.onFeedbackGiven { viewModel.feedbackStringSelected(it) }
    }

    private fun setFeedbackNeutral() {
        setAllViewsGone()
        feedbackSelectView.visibility = View.VISIBLE
        feedbackSelectView.configureForNeutralFeedback()
        feedbackSelectView.onFeedbackGiven { viewModel.feedbackStringSelected(it) }
    }

    private fun setThanks() {
        setAllViewsGone()
        thanksText.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to the dialog logs another page view.
        trackEngagementEvent("viewed page") {
            put("page name", "emissions precheck survey")
        }
    }

    companion object {
        fun show(fragmentActivity: FragmentActivity) {
            val manager = fragmentActivity.supportFragmentManager
            // The class name is used as the fragment tag.
            EmissionsSurveyDialogFragment().show(manager, EmissionsSurveyDialogFragment::class.java.name)
        }
    }
}
