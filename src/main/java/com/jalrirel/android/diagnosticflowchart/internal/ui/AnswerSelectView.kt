/*
 * Renders one selectable answer row. Construction inflates the row layout into the view itself and
 * gives it full-width, content-height frame layout params. bindAnswer then writes the answer's
 * name into the inflated text view. QuestionView's adapter creates one of these per row and
 * attaches the click listener.
 */
package com.jalrirel.android.diagnosticflowchart.internal.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.jalrirel.android.diagnosticflowchart.internal.data.Answer
import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.two.R

class AnswerSelectView(context: Context,
                        attrs: AttributeSet? = null,
                        defStyleAttr: Int = 0)
    : BaseCustomView(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.view_answer_select, this)
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun bindAnswer(answer: Answer) {
        answerText.text = answer.name
    }

    /**
     * Looked up on every access instead of being cached, so it only resolves once the init block
     * has inflated the layout.
     */
    private val answerText: TextView get() = findViewById(R.id.answer_text)

    companion object {
        fun newInstance(context: Context) = AnswerSelectView(context)
    }
}
