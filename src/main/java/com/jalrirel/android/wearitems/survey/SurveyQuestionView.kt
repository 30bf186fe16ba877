/*
 * Shows one survey question: a title plus a vertical list of answer choices, each given as a
 * string resource id. The view inflates its layout into itself, and the adapter turns a tapped
 * choice back into its text and hands it to a callback. Callers set the answers first and then
 * register the callback, because each setAnswers call builds a new adapter.
 */
package com.jalrirel.android.wearitems.survey

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.two.R

class SurveyQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    /**
     * Looked up on every access rather than cached; this works because the layout is inflated in
     * init before any caller can reach the view.
     */
    private val answersRecycler: RecyclerView
        get() = findViewById(R.id.feedback_recycler)

    private val titleText: TextView
        get() = findViewById(R.id.feedback_title_text)

    init {
        FrameLayout.inflate(context, R.layout.view_wear_items_survey_question, this)
    }

    fun setAnswers(answers: List<Int>) {
        // Replaces the adapter, so a callback registered on the previous adapter is dropped and
        // must be set again.
        answersRecycler.adapter = AnswersAdapter(answers)
    }

    fun setQuestionText(text: Int) {
        titleText.setText(text)
    }

    /**
     * Requires setAnswers to have run first; with no adapter set, the cast throws.
     */
    fun onAnswerSelected(block: (answer: String) -> Unit) {
        (answersRecycler.adapter as AnswersAdapter).onItemSelected(block)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The vertical layout manager is attached only here, so the list lays out once the view is
        // in a window.
        answersRecycler.layoutManager = LinearLayoutManager(context)
    }

    class AnswersAdapter(private val answers: List<Int>) : RecyclerView.Adapter<AnswersAdapter.VH>() {

        private var onSelectedBlock: ((answer: String) -> Unit)? = null

        fun onItemSelected(block: (answer: String) -> Unit) {
            onSelectedBlock = block
        }

        override fun getItemCount() = answers.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
            VH(parent.inflateItemViewFromParent())

        override fun onBindViewHolder(holder: VH, position: Int) {
            holder.bind(answers[position])
        }

        inner class VH(view: View) : RecyclerView.ViewHolder(view) {

            private val baseLayout: CardView
                get() = itemView.findViewById(R.id.survey_item_base_layout)
            private val choiceText: TextView
                get() = itemView.findViewById(R.id.choice_text)

            fun bind(text: Int) {
                choiceText.setText(text)

                baseLayout.setOnClickListener {
                    // The callback is read at click time, so one registered after binding still
                    // applies, and with none registered the tap does nothing. The id is resolved
                    // through getString, so R.string.yes reaches the callback as its text for the
                    // current locale.
                    onSelectedBlock?.invoke(
                        itemView.context.getString(
                            text
                        )
                    )
                }
            }
        }

        /**
         * attachToRoot is false because RecyclerView attaches item views itself; the parent is
         * passed only so the item gets matching layout params.
         */
        private fun ViewGroup.inflateItemViewFromParent() =
            LayoutInflater
                .from(context)
                .inflate(
                    R.layout.view_wear_items_survey_list_item,
                    this,
                    false
                )
    }
}
