/*
 * Shows survey question 3 as free-text entry with a submit button, inflating its own layout into
 * this FrameLayout and finding child views by id on each access. On submit it hands the typed text
 * to the registered callback.
 */
package com.jalrirel.android.cartalk.internal.survey

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.jalrirel.two.R

internal class Question3View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val questionTextView: TextView
        get() = findViewById(R.id.question3_text)

    private val responseEditText: AppCompatEditText
        get() = findViewById(R.id.question3_edit_text)

    private val submitButton: TextView
        get() = findViewById(R.id.question3_submit_button)

    init {
        // The id getters only resolve once this layout is inflated into the view.
        inflate(context, R.layout.view_car_talk_survey_question3, this)
    }

    fun onSubmitted(block: (String) -> Unit) {
        submitButton.setOnClickListener {
            // A null Editable becomes "", so the callback never receives null; blank text is then
            // treated as no answer by question3Answered.
            block(responseEditText.text?.toString() ?: "")
        }
    }

    val questionText: CharSequence
        get() = questionTextView.text


}
