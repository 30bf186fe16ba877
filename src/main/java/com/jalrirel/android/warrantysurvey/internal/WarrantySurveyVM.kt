/*
 * Runs the survey's state machine. It starts at QUESTION1, and each answer is first reported to
 * the engagement tracker and then moves the state either to QUESTION2 or to THANKS, which becomes
 * COMPLETE after a short delay. The dialog observes stateLiveData and calls the two answer
 * methods, so every transition passes through setState.
 */
package com.jalrirel.android.warrantysurvey.internal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalrirel.android.warrantysurvey.WarrantySurveyUI.WarrantyType

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal interface WarrantySurveyVM {
    fun answeredQuestion1(answer: String, warrantyType: WarrantyType)
    fun answeredQuestion2(answer: String, warrantyType: WarrantyType)
    val stateLiveData: LiveData<State>

    enum class State {
        QUESTION1,
        QUESTION2,
        THANKS,
        COMPLETE
    }

    class Impl(
        private val dispatcher: CoroutineDispatcher,
        private val engagement: WarrantySurveyEngagement
    ) : ViewModel(), WarrantySurveyVM {

        private val mutableStateLD = MutableLiveData(State.QUESTION1)
        override val stateLiveData: LiveData<State>
            get() = mutableStateLD

        /**
         * The answer must match SurveyData's question 1 wording exactly: "Not Interested" leads to
         * question 2, while "Interested" goes straight to the thanks step.
         */
        private fun shouldGoToQuestion2(answer: String):Boolean =
            answer == "Not Interested" || answer == "Extremely Disinterested"

        private fun recordQuestion1(
            engagement: WarrantySurveyEngagement, answer: String, warrantyType: WarrantyType
        ) {
            engagement.surveyQuestionAnswered(
                warrantyType,
                1,
                SurveyData.getQuestion1Text(warrantyType),
                answer
            )
        }

        private fun recordQuestion2(
            engagement: WarrantySurveyEngagement, answer: String, warrantyType: WarrantyType
        ) {
            engagement.surveyQuestionAnswered(warrantyType, 2, SurveyData.question2, answer)
        }

        internal fun setState(state: State) {
            // LiveData.value must be set on the main thread, so the injected dispatcher used below
            // must also run there.
            mutableStateLD.value = state
        }

        // Shows the thank-you state briefly before completing the survey.
        private fun thankUserAndCompleteTest() {
            setState(State.THANKS)
            // viewModelScope cancels this delay if the view model is cleared, and COMPLETE is then
            // never set.
            viewModelScope.launch(dispatcher) {
                delay(500)
                setState(State.COMPLETE)
            }
        }

        override fun answeredQuestion1(answer: String, warrantyType: WarrantyType) {
            recordQuestion1(engagement, answer, warrantyType)
            if (!shouldGoToQuestion2(answer)) {
                thankUserAndCompleteTest()
                return
            }

            setState(State.QUESTION2)
        }

        /**
         * Question 2 is always the last question, whatever the answer.
         */
        override fun answeredQuestion2(answer: String, warrantyType: WarrantyType) {
            recordQuestion2(engagement, answer, warrantyType)
            thankUserAndCompleteTest()
        }
    }
}
