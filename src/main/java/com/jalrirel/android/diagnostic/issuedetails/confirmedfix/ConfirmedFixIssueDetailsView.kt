/*
 * Shows the confirmed fixes for the currently selected issue by switching among a loading panel, a
 * premium upsell panel, a no-data panel and a content panel. Once attached, it subscribes to the
 * view model's state stream. Each state hides every panel and then reveals one. Content is limited
 * to fixes whose issue ids include the id read from SelectedIssueIdStore when the state arrives,
 * and an empty result falls back to the no-data panel. Every state is also passed to a Tracker,
 * which reports at most once per view instance.
 */
package com.jalrirel.android.diagnostic.issuedetails.confirmedfix

import android.content.Context
import android.util.AttributeSet

import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.jalrirel.android.diagnostic.DiagnosticReportConfirmedFixViewModel
import com.jalrirel.android.diagnostic.NoDataFmhView
import com.jalrirel.android.diagnostic.NoPremiumBlurredView
import com.jalrirel.android.diagnostic.SelectedIssueIdStore
import com.jalrirel.android.findmechanic.EntryFlow
import com.jalrirel.android.findmechanic.FindMechanicActivity
import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.android.premiumsell.EngagementBloat
import com.jalrirel.android.premiumsell.PaywallClient
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.android.premiumsell.runWithDefaultPaywall
import com.jalrirel.android.repairs.confirmedfix.ConfirmedFix
import com.jalrirel.android.repairs.confirmedfix.ConfirmedFixTracker
import com.jalrirel.android.repairs.confirmedfix.ConfirmedFixView
import com.jalrirel.android.views.LoadingView
import com.jalrirel.two.R

import kotlinx.coroutines.launch

import org.kodein.di.instance

class ConfirmedFixIssueDetailsView(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : BaseCustomView(context, attrs, defStyle) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        // The panel getters below call findViewById on every access, so the layout must be
        // inflated here before any state is handled.
        inflate(context, R.layout.view_confirmed_fix_issue_details, this)
    }

    private val viewModel: DiagnosticReportConfirmedFixViewModel by bindViewModel()
    private val engagement: ConfirmedFixTracker by bindEventTracking()
    internal val paywallClient: PaywallClient by bindPresenter()
    private val tracker by lazy { Tracker(engagement) }
    private val issueIdStore: SelectedIssueIdStore by dependencyProvider.instance()

    /**
     * Keeps the fixes that list the issue id. For example, fixes tagged [3, 5] and [7] with
     * issueId 5 leave only the first.
     */
    private fun filterIssues(
        fixes: DiagnosticReportConfirmedFixViewModel.State.WithFixes,
        issueId: Int
    ): List<ConfirmedFix> =
        fixes.fixes.filter { it.issueIds.contains(issueId) }

    private val blurredView: NoPremiumBlurredView get() = findViewById(R.id.no_premium_blurred_view)
    private val confirmedFixView: ConfirmedFixView get() = findViewById(R.id.confirmed_fix_view)
    /**
     * This is read fresh on each access, so content always reflects the store's value at the
     * moment a WithFixes state is shown.
     */
    private val issueId get() = issueIdStore.currentValue
    private val loadingView: LoadingView get() = findViewById(R.id.confirmed_fix_loading_view)
    private val noDataView: NoDataFmhView get() = findViewById(R.id.no_data_fmh_view)

    private fun goToPremiumSell() {
        // If no lifecycle owner is found in the view tree, the safe calls skip the launch and the
        // click has no effect.
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            val bloat = EngagementBloat(PremiumSellEntryPoint.ISSUE_DETAILS, PremiumFeature.CONFIRMED_FIX, null)
            // The paywall is opened with the issue-details entry point and the confirmed-fix
            // feature, and its completion callback does nothing.
            paywallClient.runWithDefaultPaywall(context, bloat) {}
        }
    }

    private fun launchFindMechanic(vehicleId: Int) {
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            FindMechanicActivity.start(context, vehicleId, EntryFlow.CONFIRMED_FIX_EMPTY)
        }
    }

    private fun onNoData() {
        setAllViewsGone()
        noDataView.isVisible = true
    }

    private fun onNotPremium() {
        setAllViewsGone()
        blurredView.isVisible = true
        // The click listener is set again on every NotPremium state.
        blurredView.onSeeConfirmedFixClicked {
            goToPremiumSell()
        }
    }

    private fun onState(state: DiagnosticReportConfirmedFixViewModel.State) {
        when (state) {
            DiagnosticReportConfirmedFixViewModel.State.NotPremium -> onNotPremium()
            DiagnosticReportConfirmedFixViewModel.State.NoData -> onNoData()
            is DiagnosticReportConfirmedFixViewModel.State.WithFixes -> showContentView(state)
            DiagnosticReportConfirmedFixViewModel.State.Loading -> setLoading()
            else -> isVisible = false
        }
        // Tracking runs after the UI update for every state, including ones the Tracker ignores.
        tracker.trackState(state)
    }

    private fun setAllViewsGone() {
        loadingView.isVisible = false
        confirmedFixView.isVisible = false
        blurredView.isVisible = false
        noDataView.isVisible = false
    }

    private fun setLoading() {
        setAllViewsGone()
        loadingView.isVisible = true
    }

    private fun showContentView(fixes: DiagnosticReportConfirmedFixViewModel.State.WithFixes) {
        setAllViewsGone()
        val filteredFixes = filterIssues(fixes, issueId)
        // A WithFixes state with no fixes for this issue is shown exactly like NoData.
        if (filteredFixes.isEmpty()) {
            onNoData()
            return
        }
        confirmedFixView.isVisible = true
        confirmedFixView.bindConfirmedFixes(filteredFixes)
        confirmedFixView.onFindMechanicSelected {
            // The vehicle id comes from the state that was bound, not from a later one.
            launchFindMechanic(fixes.vehicleId)
        }

        // When the source is not RepairPal, the price guarantee and zip updates are turned off on
        // the content view.
        if (fixes.source.isRepairPal.not()) {
            confirmedFixView.shutOffPriceGuarantee()
            confirmedFixView.turnOffZipUpdates()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The subscription is disposed on detach and renewed on the next attach. The lazily
        // created Tracker survives this, so a reattach does not report again.
        disposeOnDetach(viewModel.stateStream.subscribe { onState(it) })
    }

    // Reports only the first state that can be tracked.
    class Tracker(private val tracker: ConfirmedFixTracker) {

        /**
         * Once this becomes true it is never reset.
         */
        private var hasTracked: Boolean = false

        private fun track(state: DiagnosticReportConfirmedFixViewModel.State): Boolean {
            when (state) {
                is DiagnosticReportConfirmedFixViewModel.State.WithFixes -> tracker.sawIssueDetailsFixes(
                    state.fixes,
                    state.source
                )

                DiagnosticReportConfirmedFixViewModel.State.NoData -> tracker.sawIssueDetailsNoData()
                else -> return false
            }
            return true
        }

        fun trackState(state: DiagnosticReportConfirmedFixViewModel.State) {
            if (hasTracked) {
                return
            }
            // The flag takes the result of track, so only a state that was actually reported
            // closes the Tracker.
            hasTracked = track(state)
        }
    }

}
