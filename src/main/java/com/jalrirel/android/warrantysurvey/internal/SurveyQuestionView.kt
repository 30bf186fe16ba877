/*
 * A reusable view that shows one question with a selectable answer list and a submit button; the
 * dialog rebinds it for each question.
 */
package com.jalrirel.android.warrantysurvey.internal

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.jalrirel.android.warrantysurvey.databinding.ViewSurveyQuestionBinding

internal class SurveyQuestionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewSurveyQuestionBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(question: String, answers: List<String>, onAnswered:(String)->Unit) {
        binding.questionText.text = question
        binding.selectableListView.setItemsWithSingleSelection(answers)
        // Each bind replaces this listener, so only the latest callback fires. Submitting with
        // nothing selected does nothing; otherwise the first selected answer is passed on.
        binding.submitButton.setOnClickListener {
            binding.selectableListView.selectedItems.takeIf(List<String>::isNotEmpty)?.run {
                onAnswered(first())
            }
        }
    }
}
