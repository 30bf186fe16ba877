/*
 * Runs a short multi-step survey inside a dialog. The view model publishes a stream of states, and
 * each state loads a question and its answers into the single SurveyQuestionView, shows the
 * thank-you text, or dismisses the dialog. Tapped answers go back to the view model as text, and
 * the view model then emits the next state. A new subscription is made in each onStart and handed
 * to disposeOnStop, so states drive the UI only while the dialog is started.
 */
package com.jalrirel.android.wearitems.survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.jalrirel.android.framework.controller.BaseDialogFragment
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents
import com.jalrirel.two.R

import org.kodein.di.instance

class WearItemsSurveyDialogFragment : BaseDialogFragment(), TracksEvents {

    private val viewModel by bindViewModel<WearItemsSurveyDialogViewModel>()

    override val endpoint: TrackingEndpoint by dependencyProvider.instance()

    /**
     * requireView throws outside the view's lifetime, so these getters are used only from state
     * handling, which starts in onStart after onCreateView.
     */
    private val surveyQuestionView: SurveyQuestionView
        get() = requireView().findViewById(R.id.survey_question_view)

    private val thanksText: TextView
        get() = requireView().findViewById(R.id.thanks_text)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.dialog_fragment_wear_items_survey,
            container,
            false
        )
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so returning to the dialog records another page view.
        trackEngagementEvent("viewed page") {
            put("page name", "wear items survey")
        }
    }

    override fun onStart() {
        super.onStart()
        disposeOnStop(viewModel.stateStream.subscribe { onState(it) })
    }

    private fun onState(state: WearItemsSurveyDialogViewModel.State) {
        when (state) {
            WearItemsSurveyDialogViewModel.State.FIRST_QUESTION ->
                setFirstQuestion()
            WearItemsSurveyDialogViewModel.State.SECOND_QUESTION ->
                setSecondQuestion()
            WearItemsSurveyDialogViewModel.State.SECOND_QUESTION_FOLLOWUP1 ->
                setSecondQuestionFollowup1()
            WearItemsSurveyDialogViewModel.State.SECOND_QUESTION_FOLLOWUP2 ->
                setSecondQuestionFollowup2()
            WearItemsSurveyDialogViewModel.State.THANKS ->
                setThanks()
            WearItemsSurveyDialogViewModel.State.COMPLETE ->
                onComplete()
        }
    }

    private fun setFirstQuestion() {
        showSurveyView()

        surveyQuestionView.apply {
            setQuestionText(QuestionStrings.questionText1)
            setAnswers(QuestionStrings.answersQuestion1)
            // Order matters: setAnswers builds a new adapter and onAnswerSelected attaches the
            // callback to it. Reversing the two calls would register on the old adapter, or throw
            // when no adapter exists yet.
            onAnswerSelected { viewModel.answeredQuestion1(it) }
        }
    }

    private fun setSecondQuestion() {
        showSurveyView()

        surveyQuestionView.apply {
            setQuestionText(QuestionStrings.questionText2)
            setAnswers(QuestionStrings.answersQuestion2)
            onAnswerSelected { viewModel.answeredQuestion2(it) }
        }
    }

    private fun setSecondQuestionFollowup1() {
        showSurveyView()

        surveyQuestionView.apply {
            setQuestionText(QuestionStrings.followupQuestionText1)
            setAnswers(QuestionStrings.answersFollowup1)
            // Both follow-up questions report through answeredFollowup, so the view model sees
            // only the chosen answer's text and not which follow-up was shown.
            onAnswerSelected { viewModel.answeredFollowup(it) }
        }
    }

    private fun setSecondQuestionFollowup2() {
        showSurveyView()

        surveyQuestionView.apply {
            setQuestionText(QuestionStrings.followupQuestionText2)
            setAnswers(QuestionStrings.answersFollowup2)
            onAnswerSelected { viewModel.answeredFollowup(it) }
        }
    }

    private fun setThanks() {
        showThanksView()
    }

    private fun showSurveyView() {
        surveyQuestionView.visibility = View.VISIBLE
        // The two views are toggled together so that exactly one of them is visible after each
        // call.
        thanksText.visibility = View.GONE
    }

    private fun showThanksView() {
        surveyQuestionView.visibility = View.GONE
        thanksText.visibility = View.VISIBLE
    }

    private fun onComplete() {
        // COMPLETE is the only state that closes the dialog.
        dismiss()
    }

    /**
     * Resource ids for each question and its answers; every list getter builds a fresh list.
     * Answers stay ids until tapped, so answeredQuestion1 receives, for example, the text of
     * R.string.not_sure.
     */
    object QuestionStrings {

        val questionText1: Int
            get() = R.string.wear_items_survey_question1
        val answersQuestion1: List<Int>
            get() = listOf(
                R.string.yes,
                R.string.no,
                R.string.not_sure
            )

        val questionText2: Int
            get() = R.string.wear_items_survey_question2
        val answersQuestion2: List<Int>
            get() = listOf(
                R.string.yes,
                R.string.no
            )

        val followupQuestionText1: Int
            get() = R.string.wear_items_survey_followup1
        val answersFollowup1: List<Int>
            get() = listOf(
                R.string.wear_items_followup1_answer1,
                R.string.wear_items_followup1_answer2,
                R.string.wear_items_followup1_answer3,
                R.string.wear_items_followup1_answer4
            )

        val followupQuestionText2: Int
            get() = R.string.wear_items_survey_followup2
        val answersFollowup2: List<Int>
            get() = listOf(
                R.string.wear_items_followup2_answer1,
                R.string.wear_items_followup2_answer2,
                R.string.wear_items_followup2_answer3,
                R.string.wear_items_followup2_answer4
            )
    }

    companion object {
        /**
         * The fragment tag is the class name, which gives the dialog a fixed tag in the activity's
         * fragment manager.
         */
        fun show(fragmentActivity: FragmentActivity) {
            WearItemsSurveyDialogFragment()
                .show(fragmentActivity.supportFragmentManager, WearItemsSurveyDialogFragment::class.java.name)
        }
    }
}
