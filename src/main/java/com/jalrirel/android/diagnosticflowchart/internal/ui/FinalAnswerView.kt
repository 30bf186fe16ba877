/*
 * Shows the end of the flowchart: a recommendation taken from the first answer, a list of every
 * answer given, and hotline and find-mechanic buttons routed to the bound CallToActionClient.
 * bindAnswers sets the text and the adapter, while onAttachedToWindow sets the layout manager and
 * the click listeners. Content can therefore be bound before the view is attached. Child views are
 * looked up on each access instead of being cached.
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
import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.two.R

class FinalAnswerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : BaseCustomView(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.view_final_answer, this)
    }

    private val client: CallToActionClient by bindPresenter()

    fun bindAnswers(answers: List<Answer>) {
        // first() throws on an empty list, so answers must hold at least one entry. The
        // recommendation always comes from whichever answer is first in the list.
        recommendationText.text = answers.first().requireResultAnswerString()
        previousAnswersRecycler.adapter = PreviousAnswersAdapter(answers)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // A RecyclerView without a layout manager lays out no rows, so the answer list only
        // appears once the view is attached.
        previousAnswersRecycler.layoutManager = LinearLayoutManager(context)
        hotlineButton.setOnClickListener { client.mechanicHotlineClicked() }
        findMechanicButton.setOnClickListener { client.findMechanicClicked(context) }
    }

    private val previousAnswersRecycler: RecyclerView get() = findViewById(R.id.previous_answers_recycler)
    private val recommendationText: TextView get() = findViewById(R.id.recommendation_text)
    private val hotlineButton: Button get() = findViewById(R.id.mechanic_hotline_button)
    private val findMechanicButton: Button get() = findViewById(R.id.find_mechanic_button)

    /**
     * Shows each answer's name as one plain, padded TextView row, in list order.
     */
    class PreviousAnswersAdapter(val answers: List<Answer>):
        RecyclerView.Adapter<PreviousAnswersAdapter.ViewHolder>() {

        class ViewHolder(itemView: TextView): RecyclerView.ViewHolder(itemView) {
            fun bind(answer: Answer) {
                textView.text = answer.name
            }

            val textView: TextView
                get() = itemView as TextView
        }

        override fun getItemCount() = answers.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(answers[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val textView = TextView(parent.context)
            textView.setStandardPadding()
            return ViewHolder(textView)
        }

        // Converts the small margin dimension to whole pixels, dropping any fraction, and applies
        // it to all four sides.
        fun TextView.setStandardPadding() {
            val smallPadding = context.resources.getDimension(R.dimen.margin_small).toInt()
            setPadding(smallPadding, smallPadding, smallPadding, smallPadding)
        }
    }
}
