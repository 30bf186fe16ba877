/*
 * Shows a two-step dialog: a question with yes, no and don't-know answers, then a follow-up panel
 * whose text and buttons depend on the answer. Each answer handler first logs the same Mixpanel
 * event with its own "is Cel" value, then swaps the question panel for the follow-up panel. Only
 * the don't-know path shows the continue button, which opens the indicator library and closes the
 * dialog. Every path shows the dismiss button.
 */
package com.jalrirel.android.postcelclear.internal

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.DialogFragment

import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.indicatorlibrary.IndicatorLibraryActivity
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent
import com.jalrirel.two.R

import org.kodein.di.instance

internal class LightStillOnDialogFragment : DialogFragment() {

    private val diAware = bindDiAware()

    /**
     * Resolved through the Kodein delegate from diAware, not at construction.
     */
    private val mixpanel: Mixpanel by diAware.instance()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_fragment_light_still_on, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The answer buttons are reached through requireView(), so their listeners can only be
        // wired here, once the view exists, and not in onCreateView.
        configureForInitialQuestion()
    }

    private fun configureForInitialQuestion() {
        showInitialQuestionLayout()

        followUpLayout.visibility = View.GONE

        yesButton.setOnClickListener { yesClicked() }
        noButton.setOnClickListener { noClicked() }
        dontKnowButton.setOnClickListener { dontKnowClicked() }
    }

    private fun showInitialQuestionLayout() {
        initialQuestionLayout.visibility = View.VISIBLE
        followUpLayout.visibility = View.GONE
    }

    private fun yesClicked() {
        trackYesClicked()
        showFollowupLayout()
        followUpText.setText(R.string.light_still_on_followup_yes)
        turnOnDismissButton()
        // The continue button is hidden explicitly because its starting visibility comes from the
        // layout file. It shows only after a don't-know answer.
        turnOffContinueButton()
    }

    private fun dontKnowClicked() {
        trackDontKnowClicked()
        showFollowupLayout()
        followUpText.setText(R.string.light_still_on_followup_dont_know)
        turnOnDismissButton()
        turnOnContinueButton()
    }

    private fun noClicked() {
        trackNoClicked()
        showFollowupLayout()
        followUpText.setText(R.string.light_still_on_followup_no)
        turnOnDismissButton()
        turnOffContinueButton()
    }

    private fun showFollowupLayout() {
        initialQuestionLayout.visibility = View.GONE
        followUpLayout.visibility = View.VISIBLE
    }

    private fun turnOnDismissButton() {
        dismissButton.visibility = View.VISIBLE
        // The listener is set again on each answer. The new one replaces the old, so repeated
        // answers never stack listeners.
        dismissButton.setOnClickListener { dismiss() }
    }

    private fun turnOnContinueButton() {
        continueButton.visibility = View.VISIBLE
        // Passes the clicked button's context to the launch.
        continueButton.setOnClickListener { goToIndicatorLibrary(it.context) }
    }

    private fun turnOffContinueButton() {
        continueButton.visibility = View.GONE
    }

    private fun goToIndicatorLibrary(context: Context) {
        IndicatorLibraryActivity.launch(context)
        // Closes the dialog right after starting the library activity.
        dismiss()
    }

    private fun trackYesClicked() {
        // All three trackers send this same event name. Only the "is Cel" property ("yes", "no" or
        // "don't know") tells the answers apart.
        mixpanel.trackEvent("cleared codes LSO") {
            put("is Cel", "yes")
        }
    }

    private fun trackNoClicked() {
        mixpanel.trackEvent("cleared codes LSO") {
            put("is Cel", "no")
        }
    }

    private fun trackDontKnowClicked() {
        mixpanel.trackEvent("cleared codes LSO") {
            put("is Cel", "don't know")
        }
    }

    /**
     * Each of these getters runs findViewById on every access, with nothing cached. requireView()
     * throws IllegalStateException if it is read while the fragment has no view.
     */
    private val initialQuestionLayout: LinearLayoutCompat get() = requireView().findViewById<LinearLayoutCompat>(R.id.initial_question_layout)

    private val followUpLayout: LinearLayoutCompat get() = requireView().findViewById<LinearLayoutCompat>(R.id.follow_up_layout)

    private val followUpText: TextView get() = requireView().findViewById<TextView>(R.id.follow_up_text)

    private val yesButton: Button get() = requireView().findViewById<Button>(R.id.yes_button)

    private val noButton: Button get() = requireView().findViewById<Button>(R.id.no_button)

    private val dontKnowButton: Button get() = requireView().findViewById<Button>(R.id.dont_know_button)

    private val dismissButton: Button get() = requireView().findViewById<Button>(R.id.dismiss_button)

    private val continueButton: Button get() = requireView().findViewById<Button>(R.id.continue_button)

    companion object {
        fun show(activity: PostClearCelActivity) {
            // Uses the class name as the fragment tag, which is the key for finding this dialog in
            // the activity's fragment manager.
            LightStillOnDialogFragment().show(activity.supportFragmentManager, LightStillOnDialogFragment::class.java.name)
        }
    }
}
