/*
 * Shows the end of the flowchart: a recommendation taken from the first answer, the list of
 * answers given, and find-mechanic and hotline buttons whose taps go to caller blocks. bindAnswers
 * sets the text and installs a new adapter, while the recycler's layout manager is set when the
 * view attaches to a window.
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

internal class FinalAnswerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {
    init {
        inflate(context, R.layout.view_final_answer, this)
    }

    // region Views
    private val findMechanicButton: Button
        get() = findViewById(R.id.find_mechanic_button)
    private val hotlineButton: Button
        get() = findViewById(R.id.mechanic_hotline_button)
    private val recommendationText: TextView
        get() = findViewById(R.id.recommendation_text)
    private val previousAnswersRecycler: RecyclerView
        get() = findViewById(R.id.previous_answers_recycler)


    fun bindAnswers(answers: List<Answer>) {
        // first() throws NoSuchElementException on an empty list, so callers must pass at least
        // one answer. Only the first answer supplies the recommendation.
        recommendationText.text = answers.first().requireResultAnswerString()
        previousAnswersRecycler.adapter =
            PreviousAnswersAdapter(answers)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new layout manager is set on every attach. Answers bound before attaching only appear
        // once the recycler has one.
        previousAnswersRecycler.layoutManager = LinearLayoutManager(context)
    }

    fun removeFindMechanic() {
        // GONE also removes the space the button took. Nothing in this class makes the button
        // visible again.
        findMechanicButton.visibility = View.GONE
    }

    fun onFindMechanicClicked(block: () -> Unit) {
        findMechanicButton.setOnClickListener { block() }
    }

    fun onHotlineClicked(block: () -> Unit){
        hotlineButton.setOnClickListener { block() }
    }

    // region Previous answers adapter
    class PreviousAnswersAdapter(private val answers: List<Answer>): RecyclerView.Adapter<PreviousAnswersAdapter.ViewHolder>() {
        /**
         * Built only around a plain TextView, which the cast in textView relies on.
         */
        class ViewHolder(itemView: TextView): RecyclerView.ViewHolder(itemView) {
            private val textView get() = itemView as TextView
            fun bind(answer: Answer) {
                textView.text = answer.name
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // Rows are plain TextViews created in code rather than inflated, padded evenly on all
            // four sides.
            val view = TextView(parent.context)
            view.setStandardPadding()
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(answers[position])
        }

        override fun getItemCount() = answers.size

        private fun TextView.setStandardPadding() {
            // getDimension returns pixels as a float and toInt truncates it, so 12.75 px becomes
            // 12.
            val padding = this.context.resources.getDimension(R.dimen.margin_small).toInt()
            setPadding(padding, padding, padding, padding)
        }
    }
    // endregion
}
