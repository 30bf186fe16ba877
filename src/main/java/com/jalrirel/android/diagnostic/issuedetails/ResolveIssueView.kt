/*
 * A frame layout that inflates the resolve-issue layout and shows the view model's buttons in its
 * button list. The view model comes from the nearest DI container. Its state stream is subscribed
 * only while the view is attached to a window, and each emitted state replaces the list items.
 */
package com.jalrirel.android.diagnostic.issuedetails

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.jalrirel.android.diagnostic.issuedetails.genericlistbutton.IssueDetailsButtonListView
import com.jalrirel.two.R
import org.kodein.di.instance
import io.reactivex.rxjava3.kotlin.addTo

class ResolveIssueView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    init {
        inflate(context, R.layout.view_resolve_issue, this)
    }

    private val diAware = ViewDiAware(this)

    // View model resolved from DI, keyed by an empty primitive argument map
    private val viewModel: ResolveIssueViewModel by diAware.instance<Map<String, Any>, ResolveIssueViewModel>(fArg = EmptyArgsProvider)

    private val disposeBag = io.reactivex.rxjava3.disposables.CompositeDisposable()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewModel.stateStream.subscribe(::onState).addTo(disposeBag)
    }

    override fun onDetachedFromWindow() {
        // Clearing instead of disposing keeps the bag usable, so the subscription made in
        // onAttachedToWindow works again when the view is reattached.
        disposeBag.clear()
        super.onDetachedFromWindow()
    }

    private val buttonListView: IssueDetailsButtonListView get() = findViewById(R.id.button_list_view)

    private fun onState(state: ResolveIssueViewModel.State) {
        buttonListView.setItems(state.buttons)
    }

    companion object
}
