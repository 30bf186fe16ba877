/*
 * Runs a two-step sell-page survey in a dialog. The first answer is sent to Mixpanel and leads
 * either to a second question or straight to a thank-you message. Both questions reuse one
 * question view, rebound with new text and answers. After the thank-you has shown for half a
 * second the dialog dismisses itself, and onDismiss then notifies any registered callback. The
 * binding must be inflated in onCreateView before onViewCreated starts question 1.
 */
package com.jalrirel.android.repairpalsurvey.internal

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent
import com.jalrirel.android.repairpalsurvey.R
import com.jalrirel.android.repairpalsurvey.databinding.DialogFragmentConfirmedFixSurveyBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.kodein.di.instance

internal class SellPageSurveyDialogFragment : DialogFragment() {
    private val diAware = bindDiAware()
    private val mixpanel: Mixpanel by diAware.instance()
    /**
     * Assigned in onCreateView; reading it before that throws.
     */
    private lateinit var binding: DialogFragmentConfirmedFixSurveyBinding

    /**
     * Set by the caller. It runs on every dismissal, including a cancel before any answer. When it
     * is null, nothing is notified.
     */
    internal var callback: DialogDismissedCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFragmentConfirmedFixSurveyBinding.inflate(inflater)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callback?.onDismissed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindQuestion1(binding)
    }

    private fun bindQuestion1(binding: DialogFragmentConfirmedFixSurveyBinding) {
        binding.setAllTopLevelViewsGone()
        binding.questionView.isVisible = true
        binding.questionView.bind(question1Text, answers1List) { answerGiven ->
            viewLifecycleOwner.lifecycleScope.launch {
                mixpanel.trackAnsweredQuestion1(answerGiven)
                if (answerGiven.isUninterestedAnswer()) {
                    bindQuestion2(binding)
                } else {
                    binding.sayThankYouAndLeave()
                }
            }
        }
    }

    private fun bindQuestion2(binding: DialogFragmentConfirmedFixSurveyBinding) {
        // The question view is still visible from question 1, so only its content is swapped. Any
        // answer here ends the survey.
        binding.questionView.bind(question2Text, answers2List) { answerGiven ->
            viewLifecycleOwner.lifecycleScope.launch {
                mixpanel.trackAnsweredQuestion2(answerGiven)
                binding.sayThankYouAndLeave()
            }
        }
    }

    private val question1Text get() = getString(R.string.sell_page_question1)
    private val question2Text get() = getString(R.string.sell_page_question2)

    private val answers1List get() = listOf(
        getString(R.string.sell_page_question1_answer1),
        getString(R.string.sell_page_question1_answer2),
        getString(R.string.sell_page_question1_answer3),
        getString(R.string.sell_page_question1_answer4)
    )

    private val answers2List get() = listOf(
        getString(R.string.sell_page_question2_answer1),
        getString(R.string.sell_page_question2_answer2),
        getString(R.string.sell_page_question2_answer3),
        getString(R.string.sell_page_question2_answer4)
    )

    // The first two answers to question 1 lead on to question 2.
    private fun String.isUninterestedAnswer() = this in answers1List.take(2)

    /**
     * Hides the other views first, so that only the thank-you text shows during the 500 ms pause
     * before dismissing.
     */
    private suspend fun DialogFragmentConfirmedFixSurveyBinding.sayThankYouAndLeave() {
        setAllTopLevelViewsGone()
        thankYouText.isVisible = true

        delay(500)

        dismiss()
    }

    /**
     * Called before a screen is shown, so that only the intended top-level view stays visible.
     */
    private fun DialogFragmentConfirmedFixSurveyBinding.setAllTopLevelViewsGone() {
        thankYouText.isVisible = false
        questionView.isVisible = false
    }

    /**
     * Both helpers send the same event name. Only the "survey question" property tells the two
     * questions apart.
     */
    private fun Mixpanel.trackAnsweredQuestion1(answerGiven: String) {
        trackEvent("answered survey") {
            put("survey question", "Sale 1")
            put("answer", answerGiven)
        }
    }

    private fun Mixpanel.trackAnsweredQuestion2(answerGiven: String) {
        trackEvent("answered survey") {
            put("survey question", "Sale 2")
            put("answer", answerGiven)
        }
    }

    companion object {
        fun newInstance() = SellPageSurveyDialogFragment()
    }
}
