/*
 * Shows survey question 2 as a list of six string-resource answers that allows multiple
 * selections, with a submit button, inflating its own layout into this FrameLayout. Child views
 * are found by id on every access rather than cached. Each time the view is attached, the list is
 * filled with the resolved strings. On submit the callback receives whatever items are selected at
 * that moment, which may be none or several.
 */
package com.jalrirel.android.cartalk.internal.survey

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.jalrirel.two.R

internal class Question2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val questionTextView: TextView
        get() = findViewById(R.id.question2_text)

    private val selectableListView: SelectableListView
        get() = findViewById(R.id.question2_selectable_list)

    private val submitButton: TextView
        get() = findViewById(R.id.question2_submit_button)

    init {
        // The id getters only resolve once this layout is inflated into the view.
        inflate(context, R.layout.view_car_talk_survey_question2, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        selectableListView.setItemsWithMultipleSelections(
            answerTextResources.map(context::getString)
        )
    }

    /**
     * Registering again replaces the earlier listener.
     */
    fun onSubmitted(block: (List<String>) -> Unit) {
        submitButton.setOnClickListener {
            block(selectableListView.selectedItems)
        }
    }

    val questionText: CharSequence
        get() = questionTextView.text

    /**
     * The resource order sets the order of the items in the list.
     */
    private val answerTextResources: List<Int>
        get() = listOf(
            R.string.car_talk_survey_question2_answer1,
            R.string.car_talk_survey_question2_answer2,
            R.string.car_talk_survey_question2_answer3,
            R.string.car_talk_survey_question2_answer4,
            R.string.car_talk_survey_question2_answer5,
            R.string.car_talk_survey_question2_answer6
        )
}
