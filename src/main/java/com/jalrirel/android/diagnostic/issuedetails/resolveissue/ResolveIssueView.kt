/*
 * A custom view that inflates its layout, binds a ResolveIssueViewModel and feeds each emitted
 * state's buttons into its button list. The state subscription starts in onAttachedToWindow and is
 * handed to disposeOnDetach, so each attach opens a new subscription.
 */
package com.jalrirel.android.diagnostic.issuedetails.resolveissue

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.jalrirel.android.diagnostic.issuedetails.genericlistbutton.IssueDetailsButtonListView
import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.android.framework.controller.bindViewModel
import com.jalrirel.two.R

class ResolveIssueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {
    init {
        View.inflate(context, R.layout.view_resolve_issue, this)
    }

    private val viewModel by bindViewModel<ResolveIssueViewModel>()

    /**
     * A getter rather than a stored field, so findViewById runs on every access.
     */
    private val buttonListView: IssueDetailsButtonListView get() = findViewById(R.id.button_list_view)

    private fun onState(state: ResolveIssueViewModel.State) {
        buttonListView.setItems(state.buttons)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        disposeOnDetach(
            viewModel.stateStream.subscribe { onState(it) }
        )
    }

    companion object
}
