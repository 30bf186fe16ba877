/*
 * Runs a four-question survey inside a dialog, showing one panel at a time as the view model's
 * state changes. onStart observes the state LiveData, and onState maps each state to a method that
 * hides every panel and reveals one. Each question panel's submit callback reports its answers to
 * the matching view model method, which moves the state on. THANKS leaves only the thank-you text
 * visible, and COMPLETE closes the dialog.
 */
package com.jalrirel.android.cartalk.internal.survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity

import com.jalrirel.android.framework.controller.BaseDialogFragment
import com.jalrirel.two.R

import org.kodein.di.instance

internal class CarTalkSurveyDialogFragment : BaseDialogFragment() {

    private val viewModel: CarTalkSurveyViewModel by dependencyProvider.instance()
    
    /**
     * These getters search the inflated view on every access, so they work only while the fragment
     * has a view; before onCreateView or after the view is destroyed, requireView throws
     * IllegalStateException.
     */
    private val question1View: Question1View get() = requireView().findViewById(R.id.car_talk_q1)
    private val question2View: Question2View get() = requireView().findViewById(R.id.car_talk_q2)
    private val question3View: Question3View get() = requireView().findViewById(R.id.car_talk_q3)
    private val question4View: Question4View get() = requireView().findViewById(R.id.car_talk_q4)
    private val thanksText: TextView get() = requireView().findViewById(R.id.car_talk_thanks)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_fragment_car_talk_survey, container, false)
    }

    override fun onStart() {
        super.onStart()
        // onStart can run more than once for the same view, for example after the dialog is
        // stopped and restarted. Removing the old observers first keeps one observer, so each
        // state change triggers onState only once.
        viewModel.stateLiveData.removeObservers(viewLifecycleOwner)
        viewModel.stateLiveData.observe(viewLifecycleOwner) { onState(it) }
    }

    private fun onState(state: CarTalkSurveyViewModel.State) {
        when (state) {
            CarTalkSurveyViewModel.State.QUESTION1 -> showQuestion1()
            CarTalkSurveyViewModel.State.QUESTION2 -> showQuestion2()
            CarTalkSurveyViewModel.State.QUESTION3 -> showQuestion3()
            CarTalkSurveyViewModel.State.QUESTION4 -> showQuestion4()
            CarTalkSurveyViewModel.State.THANKS    -> showThanksText()
            CarTalkSurveyViewModel.State.COMPLETE  -> onSurveyCompleted()
        }
    }

    /**
     * Only COMPLETE closes the dialog. THANKS keeps it open with just the thank-you text.
     */
    private fun onSurveyCompleted() {
        dismiss()
    }


    private fun setAllViewsGone() {
        // Every state first hides all five panels, so exactly one is left visible afterwards.
        listOf(question1View, question2View, question3View, question4View, thanksText).forEach(::setGone)
    }

    private fun setGone(view: View) {
        view.visibility = View.GONE
    }

    private fun showQuestion1() {
        setAllViewsGone()
        question1View.isVisible = true
        // The submitted answers are converted to a Set before they reach the view model, so
        // repeated entries collapse into one.
        question1View.onSubmitted { viewModel.question1Answered(it.toSet()) }
    }

    private fun showQuestion2() {
        setAllViewsGone()
        question2View.isVisible = true
        question2View.onSubmitted { viewModel.question2Answered(it) }
    }

    private fun showQuestion3() {
        setAllViewsGone()
        question3View.isVisible = true
        question3View.onSubmitted { viewModel.question3Answered(it) }
    }

    private fun showQuestion4() {
        setAllViewsGone()
        question4View.isVisible = true
        question4View.onSubmitted { viewModel.question4Answered(it.toSet()) }
    }

    private fun showThanksText() {
        setAllViewsGone()
        thanksText.isVisible = true
    }

    companion object {
        /**
         * Adds a new instance to the activity's support fragment manager, tagged with the fully
         * qualified class name.
         */
        fun show(fragmentActivity: FragmentActivity) {
            CarTalkSurveyDialogFragment().show(
                fragmentActivity.supportFragmentManager,
                CarTalkSurveyDialogFragment::class.java.name
            )
        }
    }

}
