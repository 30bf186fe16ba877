/*
 * Shows survey question 4 as a single-selection list of three string-resource answers with a
 * submit button, inflating its own layout into this FrameLayout. Child views are looked up by id
 * on every access rather than cached. The list is filled each time the view is attached to a
 * window. The submit callback receives the list's selected items as they are at click time.
 */
package com.jalrirel.android.cartalk.internal.survey

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.jalrirel.two.R

internal class Question4View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val questionTextView: TextView
        get() = findViewById(R.id.question4_text)

    private val selectableListView: SelectableListView
        get() = findViewById(R.id.question4_selectable_list)

    private val submitButton: TextView
        get() = findViewById(R.id.question4_submit_button)

    init {
        // The id getters only resolve once this layout is inflated into the view.
        inflate(context, R.layout.view_car_talk_survey_question4, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        selectableListView.setItemsWithSingleSelection(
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
            R.string.car_talk_survey_question4_answer1,
            R.string.car_talk_survey_question4_answer2,
            R.string.car_talk_survey_question4_answer3
        )
}
