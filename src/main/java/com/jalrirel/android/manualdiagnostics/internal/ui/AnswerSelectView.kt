/*
 * A card row that shows one answer's name and passes taps on its card to a block supplied by the
 * caller. It inflates its own layout on creation and sizes itself to the parent's width and its
 * content's height. Binding an answer and registering the tap block are separate calls.
 */
package com.jalrirel.android.manualdiagnostics.internal.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.jalrirel.android.manualdiagnostics.R
import com.jalrirel.android.diagnosticflowchart.internal.data.Answer

internal class AnswerSelectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {
    init {
        inflate(context, R.layout.view_answer_select, this)
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
        )
    }

    companion object {
        fun newInstance(context: Context): AnswerSelectView {
            return AnswerSelectView(context)
        }
    }

    /**
     * These views are looked up again on each access instead of cached, so they depend on the
     * inflated layout staying a child of this view.
     */
    private val answerText: TextView
        get() = findViewById(R.id.answer_text)
    private val baseLayout: CardView
        get() = findViewById(R.id.base_layout)

    fun bindAnswer(answer: Answer) {
        answerText.text = answer.name
    }

    fun onAnswerSelected(block: () -> Unit) {
        // Each call replaces the earlier listener, so only the most recently registered block
        // runs.
        baseLayout.setOnClickListener { block() }
    }
}
