/*
 * Draws an issue's basic information and its list of buttons from a view model's state stream. The
 * layout is inflated into this FrameLayout during construction. The view model is resolved lazily
 * through the DI container found from this view, with empty arguments. The stream is subscribed to
 * on attach and cleared on detach, so state reaches the view only while it is in a window. Each
 * state redraws both child views.
 */
package com.jalrirel.android.diagnostic.issuedetails.issueinformation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.jalrirel.android.diagnostic.issuedetails.BasicInfoView
import com.jalrirel.android.diagnostic.issuedetails.genericlistbutton.IssueDetailsButtonListView
import com.jalrirel.two.R

import org.kodein.di.DIAware
import org.kodein.di.instance
import io.reactivex.rxjava3.kotlin.addTo

class IssueInformationView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
	: FrameLayout(context, attrs, defStyleAttr) {
	constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

	init {
		LayoutInflater.from(context).inflate(R.layout.view_simplified_information2, this, true)
	}

	private val diAware: DIAware = ViewDiAware(this)
	private val viewModel: IssueInformationViewModel by diAware.instance<Map<String, Any?>, IssueInformationViewModel>(fArg = EmptyArgsProvider::invoke)

	/**
	 * Looked up on every access rather than cached, so it relies on the layout inflated in init.
	 */
	private val basicInfoView: BasicInfoView get() = findViewById(R.id.basic_info_view)
	private val buttonsList: IssueDetailsButtonListView get() = findViewById(R.id.buttons_list_view)

	private val disposeBag = io.reactivex.rxjava3.disposables.CompositeDisposable()

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		viewModel.stateStream.subscribe {
			onState(it)
		}.addTo(disposeBag)
	}

	override fun onDetachedFromWindow() {
		// clear, unlike dispose, leaves the bag usable, so a later attach can subscribe again.
		disposeBag.clear()
		super.onDetachedFromWindow()
	}

	private fun onState(state: IssueInformationViewModel.State) {
		basicInfoView.drawFromIssue(state.issue, false)
		buttonsList.setItems(state.buttons)
	}
}
