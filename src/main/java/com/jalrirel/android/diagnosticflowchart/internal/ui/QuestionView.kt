/*
 * Shows one flowchart question: its text, a list of answer rows, and a find-mechanic button routed
 * to the bound CallToActionClient. configure sets the text and installs an adapter that passes the
 * tapped Answer to the caller's callback. onAttachedToWindow supplies the layout manager and the
 * button listener. Each configure call replaces the adapter, so moving to the next question
 * rebuilds the whole list.
 */
package com.jalrirel.android.diagnosticflowchart.internal.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrirel.android.diagnosticflowchart.internal.data.Answer
import com.jalrirel.android.diagnosticflowchart.internal.data.Question
import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.two.R

class QuestionView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : BaseCustomView(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.view_question, this)
    }

    private val client: CallToActionClient by bindPresenter()

    fun configure(question: Question, onAnswerSelected: (Answer) -> Unit) {
        questionText.text = question.name
        answerRecycler.adapter = AnswersAdapter(question.answers, onAnswerSelected)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        answerRecycler.layoutManager = LinearLayoutManager(context)
        findMechanicButton.setOnClickListener { client.findMechanicClicked(context) }
    }

    private val questionText: TextView get() = findViewById(R.id.question_text)
    private val answerRecycler: RecyclerView get() = findViewById(R.id.answers_recycler)
    private val findMechanicButton: Button get() = findViewById(R.id.find_mechanic_button)

    class AnswersAdapter(
            val answers: List<Answer>,
            val onAnswerSelected: (Answer) -> Unit): RecyclerView.Adapter<AnswersAdapter.ViewHolder>() {

        // Holds the AnswerSelectView created by onCreateViewHolder; the cast in answerSelectView
        // relies on that.
        class ViewHolder(itemView: AnswerSelectView): RecyclerView.ViewHolder(itemView) {
            fun bind(answer: Answer, onSelected: (Answer) -> Unit) {
                answerSelectView.bindAnswer(answer)
                // The listener is replaced on every bind, so a recycled row reports the answer it
                // currently shows, not the one it was first bound to.
                answerSelectView.setOnClickListener { onSelected(answer) }
            }

            val answerSelectView: AnswerSelectView
                get() = itemView as AnswerSelectView
        }

        override fun getItemCount() = answers.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(answers[position], onAnswerSelected)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // Every row is a new AnswerSelectView, and viewType is ignored because the list has a
            // single row type.
            return ViewHolder(AnswerSelectView.newInstance(parent.context))
        }
    }
}
