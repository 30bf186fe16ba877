/*
 * Shows one progress entry as either a complete or an incomplete child view, both inflated from
 * one layout into a frame that fills the parent's width and wraps its height. Callers pass a
 * ProgressBinding to bind. Its isComplete flag picks which child becomes visible and receives the
 * binding's ProgressItem, and the other child stays GONE.
 */
package com.jalrirel.android.accountprogress.internal.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.jalrirel.android.accountprogress.ProgressBinding
import com.jalrirel.android.accountprogress.ProgressItem
import com.jalrirel.two.R

internal class ProgressItemContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        fun newInstance(context: Context): ProgressItemContainerView {
            return ProgressItemContainerView(context)
        }
    }

    init {
        inflate(context, R.layout.view_progress_item_container, this)
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
    }

    /**
     * These are looked up with findViewById on every access instead of being cached, so they only
     * resolve after the init block has inflated the layout.
     */
    private val completeView: CompleteView get() = findViewById(R.id.complete_view)
    private val incompleteView: IncompleteView get() = findViewById(R.id.incomplete_view)

    private fun setBothViewsGone() {
        completeView.visibility = View.GONE
        incompleteView.visibility = View.GONE
    }

    /**
     * Hiding both children first means a view that is bound again for a different state never
     * shows both children at once.
     */
    private fun setComplete(item: ProgressItem) {
        setBothViewsGone()
        completeView.visibility = View.VISIBLE
        completeView.bindProgressItem(item)
    }

    private fun setIncomplete(item: ProgressItem) {
        setBothViewsGone()
        incompleteView.visibility = View.VISIBLE
        incompleteView.bindProgressItem(item)
    }

    fun bind(binding: ProgressBinding) {
        binding.let {
            val complete = it.isComplete
            val progressItem = it.progressItem
            if (complete) {
                setComplete(progressItem)
            } else {
                setIncomplete(progressItem)
            }
        }
    }
}
