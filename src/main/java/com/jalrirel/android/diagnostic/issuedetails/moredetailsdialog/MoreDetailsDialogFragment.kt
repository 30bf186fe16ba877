/*
 * Shows an issue's advanced description in a dialog and collects thumbs-up or thumbs-down
 * feedback. The binding is created in onCreateView and its buttons are wired in onViewCreated.
 * From onStart the fragment subscribes to the view model's state and event streams, and both
 * subscriptions are disposed on stop. The tracker and the view model come lazily from DI.
 */
package com.jalrirel.android.diagnostic.issuedetails.moredetailsdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.jalrirel.android.diagnostic.trackSawAdvancedDescriptionDialog
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.disposeOnStop
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.two.databinding.DialogMoreDetailsBinding

import org.kodein.di.DIAware
import org.kodein.di.instance
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay

class MoreDetailsDialogFragment: DialogFragment() {
	/**
	 * Assigned in onCreateView, so reading it before then throws.
	 */
	private lateinit var binding: DialogMoreDetailsBinding
	private val diAware: DIAware = bindDiAware()
	private val mixpanel: Mixpanel by diAware.instance()
	/**
	 * Resolved on first use, which happens in onStart or in a button click, with empty arguments
	 * from EmptyArgsProvider.
	 */
	private val viewModel: MoreDetailsDialogViewModel by diAware.instance<Map<String, Any?>, MoreDetailsDialogViewModel>(fArg = EmptyArgsProvider::invoke)
	companion object {
		fun newInstance() = MoreDetailsDialogFragment()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = DialogMoreDetailsBinding.inflate(inflater)
		return binding.root
	}

	override fun onStart() {
		super.onStart()

		// Because subscriptions end on stop, a dialog that is stopped and started again subscribes
		// anew here.
		viewModel.stateStream.subscribe {
			onState(it)
		}.disposeOnStop(this)

		viewModel.eventStream.subscribe {
			onEvent(it)
		}.disposeOnStop(this)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.upvoteButton.setOnClickListener { viewModel.thumbsUpClicked() }
		binding.downvoteButton.setOnClickListener { viewModel.thumbsDownClicked() }
	}

	override fun onResume() {
		super.onResume()
		// Runs on every resume, so returning to the dialog records the view again.
		mixpanel.trackSawAdvancedDescriptionDialog()
	}

	private fun onState(state: MoreDetailsDialogViewModel.State) {
		binding.moreDetailsText.setText(state.issue.advancedDescription)
	}

	private fun onEvent(event: MoreDetailsDialogViewModel.Event) {
		when (event) {
			// Runs in the view lifecycle scope: show the thanks message, wait briefly, then close
			MoreDetailsDialogViewModel.Event.ShowThanksAndDismiss -> viewLifecycleOwner.lifecycleScope.launch {
				binding.thanksMessage.visibility = View.VISIBLE
				// Keeps the thanks message visible for 300 ms. If the view is destroyed first, the
				// view lifecycle scope cancels the delay, and dismiss is not reached.
				delay(300L)
				dismiss()
			}
		}
	}
}
