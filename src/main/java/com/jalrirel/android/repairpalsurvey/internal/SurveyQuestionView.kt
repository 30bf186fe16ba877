/*
 * Shows one question with a single-choice answer list and a submit button that reports the chosen
 * answer. Calling bind again replaces the text, the items and the click listener, so one view can
 * serve successive questions.
 */
package com.jalrirel.android.repairpalsurvey.internal

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.jalrirel.android.repairpalsurvey.databinding.ViewSurveyQuestionBinding

internal class SurveyQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = ViewSurveyQuestionBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Pressing submit with nothing selected does nothing. Otherwise it passes the first selected
     * item to onAnswered, again on each press.
     */
    fun bind(question: String, answers: List<String>, onAnswered: (String) -> Unit) {
        binding.questionText.text = question
        binding.selectableListView.setItemsWithSingleSelection(answers)

        binding.submitButton.setOnClickListener {
            binding.selectableListView.selectedItems
                .takeUnless { it.isEmpty() }
                ?.let { onAnswered(it.first()) }
        }
    }
}
