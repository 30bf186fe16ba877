/*
 * Shows a confirmed-fix panel on the issue-select screen, driven by a view model's state stream.
 * The stream is subscribed in onStart and disposed on stop. Each state is turned into exactly one
 * visible child view, or the whole root is hidden. The first fixes-list state is reported once
 * through the nested Tracker. The blurred upsell view opens the sell page and can open a survey,
 * which a persisted flag limits to one showing.
 */
package com.jalrirel.android.diagnostic.issueselect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.jalrirel.android.activityresult.coroutineActivityResultLauncher
import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.getUserPremiumStatus
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.diagnostic.DiagnosticReportConfig
import com.jalrirel.android.diagnostic.DiagnosticReportConfirmedFixViewModel
import com.jalrirel.android.diagnostic.livePullIdIfAvailable
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.disposeOnStop
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.premiumsell2.EngagementBloat
import com.jalrirel.android.premiumsell2.PremiumFeature
import com.jalrirel.android.premiumsell2.PremiumSellEntryPoint
import com.jalrirel.android.premiumsell2.launchSellPage
import com.jalrirel.android.repairpalsurvey.hasConfirmedFixSellPageSurveyBeenShown
import com.jalrirel.android.repairpalsurvey.launchConfirmedFixSellPageSurvey
import com.jalrirel.android.repairpalsurvey.recordConfirmedFixSellPageSurveyShown
import com.jalrirel.android.repairs.confirmedfix.ConfirmedFixActivity
import com.jalrirel.android.repairs.confirmedfix.ConfirmedFixConfig
import com.jalrirel.android.repairs.confirmedfix.internal.ConfirmedFixTracker
import com.jalrirel.two.databinding.ViewConfirmedFixIssueSelectBinding
import com.squareup.moshi.Moshi

import kotlinx.coroutines.launch

import org.kodein.di.DIAware
import org.kodein.di.instance

internal class ConfirmedFixIssueSelectFragment : Fragment() {

    /**
     * Set in onCreateView; onState reads it, which works because the subscription starts in
     * onStart, after the view exists.
     */
    private lateinit var binding: ViewConfirmedFixIssueSelectBinding

    private val diAware: DIAware = bindDiAware()

    private val config: DiagnosticReportConfig by diAware.instance()

    /**
     * The view model is resolved with an empty primitive argument map.
     */
    private val viewModel: DiagnosticReportConfirmedFixViewModel by diAware.instance<Map<String, Any>, DiagnosticReportConfirmedFixViewModel> {
        emptyPrimitiveArgs()
    }

    private val engagement: ConfirmedFixTracker by diAware.instance()
    internal val billing: AppBilling by diAware.instance()
    internal val moshi: Moshi by diAware.instance()
    internal val persistence: PersistenceService by diAware.instance()

    /**
     * A new value is built on each access, tagging the sell page with the issue-select entry point
     * and the confirmed-fix feature.
     */
    internal val sellPageBloat: EngagementBloat
        get() = EngagementBloat(
            PremiumSellEntryPoint.ISSUE_SELECT,
            PremiumFeature.CONFIRMED_FIX,
            null
        )

    /**
     * Lazy, so one Tracker lives as long as this fragment instance and its once-only flag holds
     * across stop and start.
     */
    private val tracker by lazy {
        Tracker(engagement)
    }

    private fun goToConfirmedFixPage() {
        val confirmedFixConfig = ConfirmedFixConfig(config.livePullIdIfAvailable())

        // With no context (fragment detached) the activity launch is skipped without error.
        context?.let {
            ConfirmedFixActivity.launch(
                context = it,
                config = confirmedFixConfig
            )
        }
    }

    private fun onState(state: DiagnosticReportConfirmedFixViewModel.State) {
        when (state) {
            is DiagnosticReportConfirmedFixViewModel.State.ApiReturnedFixesList -> {
                showContent(state)
            }
            DiagnosticReportConfirmedFixViewModel.State.NotSupported -> {
                hideWholeView()
            }
            DiagnosticReportConfirmedFixViewModel.State.NotPremium -> {
                showBlurred()
            }
            DiagnosticReportConfirmedFixViewModel.State.NetworkError -> {
                showNetworkErrorView()
            }
            DiagnosticReportConfirmedFixViewModel.State.Loading -> {
                setLoading()
            }
            DiagnosticReportConfirmedFixViewModel.State.NoPull -> {
                hideWholeView()
            }
        }

        // Runs after every state, but the Tracker only acts on the first fixes-list state.
        tracker.trackState(state)
    }

    /**
     * Every show method calls this first so at most one child is visible; root visibility is not
     * touched here.
     */
    private fun setAllViewsGone() {
        binding.networkErrorView.visibility = View.GONE
        binding.contentView.visibility = View.GONE
        binding.blurredView.visibility = View.GONE
        binding.noDataHotlineView.visibility = View.GONE
        binding.fixesLoadingView.visibility = View.GONE
    }

    private fun setLoading() {
        setAllViewsGone()

        binding.fixesLoadingView.visibility = View.VISIBLE
    }

    private fun showBlurred() {
        setAllViewsGone()

        binding.blurredView.visibility = View.VISIBLE

        // The listener is set again each time NotPremium arrives; the coroutine uses the view
        // lifecycle scope, so it is cancelled when the view is destroyed.
        binding.blurredView.onSeeConfirmedFixClicked {
            viewLifecycleOwner.lifecycleScope.launch {
                val sellPageLaunched = launchSellPage(
                    context ?: return@launch,
                    launcher,
                    billing.getUserPremiumStatus(),
                    sellPageBloat,
                    moshi
                )

                // The survey is offered once, only when the sell page reported false
                val shouldShowSurvey =
                    sellPageLaunched == false

                // The persisted flag is checked first and recorded after the launch, so later
                // false results do not open the survey again.
                if (shouldShowSurvey && hasConfirmedFixSellPageSurveyBeenShown(persistence).not()) {
                    launchConfirmedFixSellPageSurvey()
                    persistence.recordConfirmedFixSellPageSurveyShown()
                }
            }
        }
    }

    private fun showContent(state: DiagnosticReportConfirmedFixViewModel.State.ApiReturnedFixesList) {
        // An empty list shows the hotline no-data view; with, say, three fixes only the first is
        // bound to the content view.
        if (state.fixes.isEmpty()) {
            showNoData()
        } else {
            setAllViewsGone()

            binding.contentView.visibility = View.VISIBLE

            binding.contentView.bindRepair(state.fixes.first())

            binding.contentView.onGoToConfirmedFixClicked {
                goToConfirmedFixPage()
            }
        }
    }

    private fun showNetworkErrorView() {
        setAllViewsGone()

        binding.networkErrorView.visibility = View.VISIBLE
        // Retry only asks for a reload; the resulting states come back through the same
        // subscription and onState.
        binding.networkErrorView.onRetryClicked {
            viewModel.reload()
        }
    }

    private fun showNoData() {
        setAllViewsGone()

        binding.noDataHotlineView.visibility = View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without the container as parent.
        binding = ViewConfirmedFixIssueSelectBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // Disposed on stop and recreated on the next start, so a restart subscribes again and
        // onState redraws from the states it then receives.
        viewModel.stateStream.subscribe { onState(it) }.disposeOnStop(this)
    }

    private fun hideWholeView() {
        // Hides the root itself and leaves each child's visibility as it was.
        binding.root.visibility = View.GONE
    }

    /**
     * Passed to launchSellPage; it is created together with the fragment instance, not on click.
     */
    internal val launcher = coroutineActivityResultLauncher()

    class Tracker(private val tracker: ConfirmedFixTracker) {

        // Set only after a fixes-list state is tracked. For example, Loading, then NetworkError,
        // then an empty list produces a single sawIssueSelectNoData, and any later list is
        // ignored.
        private var hasTracked = false

        fun trackState(state: DiagnosticReportConfirmedFixViewModel.State) {
            if (hasTracked) {
                return
            }

            if (state is DiagnosticReportConfirmedFixViewModel.State.ApiReturnedFixesList) {
                track(state)
                hasTracked = true
            }
        }

        // A non-empty list reports the fixes themselves; an empty one reports the no-data case
        // instead.
        private fun track(apiReturnedFixesList: DiagnosticReportConfirmedFixViewModel.State.ApiReturnedFixesList) {
            if (apiReturnedFixesList.fixes.isNotEmpty()) {
                tracker.sawIssueSelectFixes(apiReturnedFixesList.fixes)
            } else {
                tracker.sawIssueSelectNoData()
            }
        }
    }
}
