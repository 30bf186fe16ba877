/*
 * Shows one diagnostic question with its answers as a scrolling list, plus a button that hands a
 * find-mechanic request to an injected client. The layout is inflated at construction. The list's
 * layout manager and the button listener are wired when the view attaches to a window. configure
 * sets the question text and installs a fresh adapter. Each answer row calls the supplied callback
 * with its own answer when selected.
 */
package com.jalrirel.android.manualdiagnostics.internal.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrirel.android.manualdiagnostics.R
import com.jalrirel.android.diagnosticflowchart.internal.data.Answer
import com.jalrirel.android.diagnosticflowchart.internal.data.Question
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

internal class QuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Inflating in init puts the child views in place before any of the findViewById getters
        // below can run.
        View.inflate(context, R.layout.view_question, this)
    }

    // DI lookup goes through the closest DI container of the view's context
    private val diAware = object : DIAware {
        override val di by closestDI(this@QuestionView::getContext)
    }
    /**
     * Kodein resolves this delegate on first access, so the lookup happens at the first button
     * click, not at construction.
     */
    private val client: CallToActionClient by diAware.instance()

    /**
     * These are getters, not cached fields, so each access searches the inflated children again.
     */
    private val answerRecycler get() = findViewById<RecyclerView>(R.id.answers_recycler)
    private val findMechanicButton get() = findViewById<Button>(R.id.find_mechanic_button)
    private val questionText get() = findViewById<TextView>(R.id.question_text)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // configure may run before attachment, and the list lays out no rows until a layout
        // manager is set.
        answerRecycler.layoutManager = LinearLayoutManager(context)
        findMechanicButton.setOnClickListener { client.findMechanicClicked(context) }
    }

    fun configure(question: Question, onAnswerSelected: (Answer) -> Unit) {
        questionText.text = question.name

        // Each call builds a new adapter, replacing both the previous answers and the previous
        // callback.
        answerRecycler.adapter = AnswersAdapter(question.answers, onAnswerSelected)
    }

    internal class AnswersAdapter(
        private val answers: List<Answer>,
        private val onAnswerSelected: (Answer) -> Unit
    ) : RecyclerView.Adapter<AnswersAdapter.ViewHolder>() {

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(answers[position], onAnswerSelected)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(AnswerSelectView.newInstance(parent.context))

        override fun getItemCount() = answers.size

        class ViewHolder(itemView: AnswerSelectView) : RecyclerView.ViewHolder(itemView) {
            /**
             * The cast always succeeds because the constructor accepts only an AnswerSelectView.
             */
            private val answerSelectView get() = itemView as AnswerSelectView

            fun bind(answer: Answer, onSelected: (Answer) -> Unit) {
                answerSelectView.bindAnswer(answer)
                // The lambda captures this bind's answer, so a recycled row reports the answer it
                // was last bound to.
                answerSelectView.onAnswerSelected { onSelected(answer) }
            }
        }
    }
}
