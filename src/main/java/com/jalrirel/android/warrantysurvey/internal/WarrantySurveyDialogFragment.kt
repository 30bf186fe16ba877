/*
 * Shows the warranty survey as a dialog driven by the view model's state: each emitted State
 * either shows the question view, shows the thank-you text or dismisses the dialog. Answers picked
 * in the question view go back to the view model along with the WarrantyType read from the
 * fragment's arguments, which withWarrantyType must have set. Every dismissal, including the one
 * triggered by COMPLETE, is reported through the optional Callback.
 */
package com.jalrirel.android.warrantysurvey.internal

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.warrantysurvey.databinding.DialogFragmentWarrantySurveyBinding

import org.kodein.di.instance

class WarrantySurveyDialogFragment : DialogFragment() {

    interface Callback {
        fun onDismissed()
    }

    private var callback:Callback? = null

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    companion object {

        fun newInstance():WarrantySurveyDialogFragment = WarrantySurveyDialogFragment()
    }

    private lateinit var binding:DialogFragmentWarrantySurveyBinding
    private val diAware = bindDiAware()
    /**
     * Resolved lazily from the DI container on first use, not when the fragment is constructed.
     */
    private val viewModel:WarrantySurveyVM by diAware.instance()

    private fun onState(state: WarrantySurveyVM.State) {
        when(state) {
            WarrantySurveyVM.State.QUESTION1 -> setQuestion1()
            WarrantySurveyVM.State.QUESTION2 -> setQuestion2()
            WarrantySurveyVM.State.THANKS -> setShowingThankYou()
            WarrantySurveyVM.State.COMPLETE -> dismiss()
        }
    }

    /**
     * Hides both views so that each state handler shows exactly one.
     */
    private fun setAllTopLevelViewsGone() = with(binding) {
        thankYouText.visibility = View.GONE
        questionView.visibility = View.GONE
    }

    private fun setQuestion1() {
        setAllTopLevelViewsGone()
        binding.questionView.run {
            visibility = View.VISIBLE
            bind(
                SurveyData.getQuestion1Text(warrantyType),
                SurveyData.allQuestion1Answers,
                { viewModel.answeredQuestion1(it, warrantyType) }
            )
        }
    }

    private fun setQuestion2() {
        setAllTopLevelViewsGone()
        binding.questionView.run {
            visibility = View.VISIBLE
            bind(SurveyData.question2,
                SurveyData.getAllQuestion2Answers(warrantyType),
                { viewModel.answeredQuestion2(it, warrantyType) }
            )
        }
    }

    private fun setShowingThankYou() {
        setAllTopLevelViewsGone()
        binding.thankYouText.visibility = View.VISIBLE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogFragmentWarrantySurveyBinding.inflate(inflater)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Fires for any dismissal, not only when the survey completes.
        callback?.onDismissed()
    }

    override fun onStart() {
        super.onStart()
        // LiveData delivers the current state as soon as an observer is added, so restarting the
        // fragment redraws whatever step the survey had reached.
        viewModel.stateLiveData.observe(this, this::onState)
    }

    override fun onStop() {
        // Removing the observers here ensures that state changes are not applied while the
        // fragment is stopped.
        viewModel.stateLiveData.removeObservers(this)
        super.onStop()
    }
}
