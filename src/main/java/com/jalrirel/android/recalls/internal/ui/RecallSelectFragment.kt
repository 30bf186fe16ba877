/*
 * Shows the recall selection screen by driving its views from the view model's state stream. It
 * subscribes in onStart, keeps only the RecallSelect states, and maps each state to exactly one
 * visible body view: loading, network error, the recall list or the no-alerts text. The footer
 * with the external recalls link is handled separately from those views. It is hidden while any
 * alert is unseen and shown otherwise. Taps on a recall and retry taps go back to the view model,
 * and page views and link clicks are reported to the tracker.
 */
package com.jalrirel.android.recalls.internal.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.disposeOnStop
import com.jalrirel.android.recalls.RecallAlert
import com.jalrirel.android.recalls.RecallsActivityConfig
import com.jalrirel.android.recalls.databinding.FragmentRecallSelectBinding
import com.jalrirel.android.recalls.internal.ui.ActiveRecallsViewModel.State
import com.jalrirel.android.utils.BrowserLauncher
import org.kodein.di.instance

/* Displays the view that lets the user select which recall they want details for */
class RecallSelectFragment : Fragment() {

    /**
     * Set in onCreateView, so the state handlers below run only once the view exists; onStart
     * comes after onCreateView in the fragment lifecycle.
     */
    private lateinit var binding: FragmentRecallSelectBinding

    private val diAware = bindDiAware()

    private val activityConfig: RecallsActivityConfig by diAware.instance()

    // The view model is resolved with empty primitive arguments
    private val viewModel: ActiveRecallsViewModel by diAware.instance<Map<String, Any>, ActiveRecallsViewModel>(fArg = { emptyPrimitiveArgs() })

    private val tracker: RecallsTracker by diAware.instance()

    private val browserLauncher: BrowserLauncher by diAware.instance()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRecallSelectBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        tracker.recallListPageSeen()
    }

    override fun onStart() {
        super.onStart()
        // The subscription is tied to onStop, so each start subscribes again and gets whatever
        // state the stream emits from then on.
        viewModel.stateStream
                .filter { it is State.RecallSelect }
                .subscribe {
                    // The filter does not narrow the static type, so the cast is needed before
                    // onState can take the value.
                    it as State.RecallSelect
                    onState(it)
                }
                .disposeOnStop(this)
    }

    private fun onState(state: State.RecallSelect) {
        when (state) {
            State.RecallSelect.Loading -> onLoading()
            State.RecallSelect.NetworkError -> onNetworkError()
            is State.RecallSelect.RecallsLoaded -> {
                // A loaded but empty list shows the no-alerts text instead of an empty list view.
                if (state.list.isEmpty()) {
                    onNoData()
                } else {
                    onRecalls(state.list)
                }
            }
        }
    }

    private fun onRecalls(alerts: List<RecallAlert>) {
        setAllViewsGone()
        binding.newRecallsList.visibility = View.VISIBLE
        binding.newRecallsList.bindAlerts(alerts) {
            viewModel.recallSelected(it)
        }

        // The footer link is shown only when no alert is unseen, for example three alerts with one
        // unseen hide it.
        if (alerts.areAnyNew()) {
            tracker.onAnyNewRecalls()

            turnFooterOff()
        } else {
            turnFooterOn()
        }
    }

    private fun onNoData() {
        setAllViewsGone()
        binding.noAlertsText.visibility = View.VISIBLE

        turnFooterOn()
    }

    private fun turnFooterOff() {
        binding.footerFrame.visibility = View.GONE
    }

    private fun turnFooterOn() {
        binding.footerFrame.visibility = View.VISIBLE
        // The listener is set again on every call, which replaces the previous listener rather
        // than adding another.
        binding.recallsLinkButton.setOnClickListener {
            tracker.nhtsaLinkClicked()
            NhtsaLink(browserLauncher).launch(requireContext(), activityConfig.vin)
        }
    }

    private fun onNetworkError() {
        setAllViewsGone()
        binding.networkErrorView.visibility = View.VISIBLE
        // Retry is wired each time the error view is shown, so a later error still reaches the
        // view model.
        binding.networkErrorView.onRetryClicked { viewModel.onErrorRetry() }
    }

    private fun onLoading() {
        setAllViewsGone()
        binding.loadingView.visibility = View.VISIBLE
    }

    /**
     * The footer frame is not in this list, so it keeps its visibility until turnFooterOn or
     * turnFooterOff changes it.
     */
    private fun setAllViewsGone() {
        listOf(binding.loadingView,
                binding.networkErrorView,
                binding.newRecallsList,
                binding.noAlertsText
        ).forEach { it.visibility = View.GONE }}

    /**
     * True if at least one alert is UNSEEN; an empty list gives false.
     */
    private fun List<RecallAlert>.areAnyNew() = this.any { it.state == RecallAlert.RecallState.UNSEEN }

}
