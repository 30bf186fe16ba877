/*
 * Shows a one-question survey dialog whose five answer choices come from string resources. Picking
 * an answer hides the question, shows a thank-you text, waits 500 ms, sends an "answered survey"
 * event to Mixpanel with the chosen text, then dismisses. Any dismissal, answered or not, calls
 * the optional callback. The view binding is set in onCreateView and read in onViewCreated, so
 * that order is required.
 */
package com.jalrirel.android.repairpalsurvey.internal

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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

internal class FindMechanicSurveyDialogFragment : DialogFragment() {
    private val diAware = bindDiAware()

    private val mixpanel: Mixpanel by diAware.instance()

    /**
     * Assigned by the caller; if it is left null, dismissals notify nobody.
     */
    internal var callback: DialogDismissedCallback? = null

    /**
     * This is a getter, so the list is rebuilt on each read, and getString needs the fragment
     * attached to a context.
     */
    private val answers get() = listOf(
            getString(R.string.find_mechanic_answer1),
            getString(R.string.find_mechanic_answer2),
            getString(R.string.find_mechanic_answer3),
            getString(R.string.find_mechanic_answer4),
            getString(R.string.find_mechanic_answer5)
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding =
            DialogFragmentConfirmedFixSurveyBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Reading this before onCreateView runs throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogFragmentConfirmedFixSurveyBinding

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callback?.onDismissed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindQuestion(binding)
    }

    private fun bindQuestion(binding: DialogFragmentConfirmedFixSurveyBinding) {
        // Hiding both views first leaves exactly one of them visible after each state change.
        setAllTopLevelViewsGone(binding)
        binding.questionView.visibility = View.VISIBLE
        binding.questionView.bind(questionText, answers) {
            // The coroutine is tied to the view lifecycle: if the view is destroyed during the
            // delay, it is cancelled and neither tracking nor dismiss runs.
            viewLifecycleOwner.lifecycleScope.launch {
                setShowingThankYou(binding)
                // Show the thank-you message briefly before closing.
                delay(500)
                mixpanel.trackAnswerGiven(it)
                dismiss()
            }
        }
    }

    private fun setAllTopLevelViewsGone(binding: DialogFragmentConfirmedFixSurveyBinding) {
        binding.thankYouText.visibility = View.GONE
        binding.questionView.visibility = View.GONE
    }

    private fun setShowingThankYou(binding: DialogFragmentConfirmedFixSurveyBinding) {
        setAllTopLevelViewsGone(binding)
        binding.thankYouText.visibility = View.VISIBLE
    }

    private val questionText: String
        get() = getString(R.string.find_mechanic_question)

    private fun Mixpanel.trackAnswerGiven(answerGiven: String) {
        trackEvent("answered survey") {
            put("survey question", "CFC 1")
            put("answer", answerGiven)
        }
    }

    companion object {
        /**
         * Takes no arguments, so the callback must be set on the returned instance.
         */
        fun newInstance() = FindMechanicSurveyDialogFragment()
    }
}
