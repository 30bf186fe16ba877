/*
 * Shows one of four child panels for the currently selected issue: loading, the confirmed-fix
 * list, a premium-gate blur or a no-data panel. While attached, the view subscribes to the view
 * model's state stream, and onState sends each state to a show method. Each show method first
 * calls setAllViewsGone, so only the panel it turns on stays visible. Fix lists are filtered down
 * to the issue held in SelectedIssueIdStore before binding. Clicks start the sell page or
 * find-mechanic screen through the host DiagnosticReportActivity, and each can be followed by a
 * survey that is remembered in PersistenceService so it appears only once.
 */
package com.jalrirel.android.diagnostic.issuedetails

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.getUserPremiumStatus
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.diagnostic.DiagnosticReportActivity
import com.jalrirel.android.diagnostic.DiagnosticReportConfirmedFixViewModel
import com.jalrirel.android.diagnostic.NoDataFmhView
import com.jalrirel.android.diagnostic.NoPremiumBlurredView
import com.jalrirel.android.diagnostic.SelectedIssueIdStore
import com.jalrirel.android.extensions.getActivity
import com.jalrirel.android.findmechanic.EntryFlow
import com.jalrirel.android.findmechanic.FindMechanicActivity
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.premiumsell2.EngagementBloat
import com.jalrirel.android.premiumsell2.PremiumFeature
import com.jalrirel.android.premiumsell2.PremiumSellEntryPoint
import com.jalrirel.android.premiumsell2.launchSellPage
import com.jalrirel.android.repairpalsurvey.hasConfirmedFixFindMechanicSurveyBeenShown
import com.jalrirel.android.repairpalsurvey.hasConfirmedFixSellPageSurveyBeenShown
import com.jalrirel.android.repairpalsurvey.launchConfirmedFixFindMechanicSurvey
import com.jalrirel.android.repairpalsurvey.launchConfirmedFixSellPageSurvey
import com.jalrirel.android.repairpalsurvey.recordConfirmedFixFindMechanicSurveyShown
import com.jalrirel.android.repairpalsurvey.recordConfirmedFixSellPageSurveyShown
import com.jalrirel.android.repairs.RepairEstimate
import com.jalrirel.android.repairs.confirmedfix.ConfirmedFixView
import com.jalrirel.android.repairs.confirmedfix.internal.ConfirmedFixTracker
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.requireSelectedVehicleId
import com.jalrirel.android.views.LoadingView
import com.jalrirel.two.R
import com.squareup.moshi.Moshi
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.launch
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

class ConfirmedFixIssueDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        // Inflation has to happen here, because the child-view getters below look up their views
        // by id inside this inflated layout.
        View.inflate(context, R.layout.view_confirmed_fix_issue_details, this)
    }

    private val diAware: DIAware = object : DIAware {
        override val di by closestDI(context)
    }

    private val moshi by diAware.instance<Moshi>()
    /**
     * The view model is resolved through a factory binding that takes an empty primitive-argument
     * map.
     */
    private val viewModel by diAware.instance<Map<String, Any>, DiagnosticReportConfirmedFixViewModel> {
        emptyPrimitiveArgs()
    }
    private val billing by diAware.instance<AppBilling>()
    private val engagement by diAware.instance<ConfirmedFixTracker>()
    /**
     * Lazy, so the Tracker is built on the first onState call and is shared by every later state.
     */
    private val tracker by lazy { Tracker(engagement) }
    private val issueIdStore by diAware.instance<SelectedIssueIdStore>()
    private val selectedVehicleStore by diAware.instance<SelectedVehicleStore>()
    /**
     * This getter runs again on each access, so find-mechanic receives the vehicle that is
     * selected at click time, not at bind time.
     */
    private val vehicleId get() = requireSelectedVehicleId(selectedVehicleStore)
    private val persistence by diAware.instance<PersistenceService>()

    /**
     * These getters call findViewById on every access instead of caching the result.
     */
    private val loadingView: LoadingView
        get() = findViewById(R.id.confirmed_fix_loading_view)
    private val confirmedFixView: ConfirmedFixView
        get() = findViewById(R.id.confirmed_fix_view)
    private val blurredView: NoPremiumBlurredView
        get() = findViewById(R.id.no_premium_blurred_view)
    private val noDataView: NoDataFmhView
        get() = findViewById(R.id.no_data_fmh_view)

    private val disposeBag = CompositeDisposable()
    /**
     * This can be null. Only showContentView dereferences it, and it fails there if it is null.
     */
    private val issueId get() = issueIdStore.currentValue

    private fun filterIssues(
        state: DiagnosticReportConfirmedFixViewModel.State.ApiReturnedFixesList,
        issueId: Int
    ): List<RepairEstimate> {
        // A fix is kept when its associatedIssueIds contains the issue. For example, fixes A [3,7]
        // and B [5] with issueId 7 give [A].
        return state.fixes.filter {
            it.associatedIssueIds.contains(issueId)
        }
    }

    private fun goToPremiumSell() {
        // If the host is not a DiagnosticReportActivity, the click does nothing.
        val act = getActivity() as? DiagnosticReportActivity ?: return

        // The coroutine runs in the activity's lifecycleScope, so it is tied to the activity and
        // not to this view being attached.
        act.lifecycleScope.launch {
            val launchedPremiumPage = launchSellPage(
                act,
                act.activityLauncher,
                billing.getUserPremiumStatus(),
                EngagementBloat(PremiumSellEntryPoint.ISSUE_DETAILS, PremiumFeature.CONFIRMED_FIX, null),
                moshi,
            )
            // The survey is only offered once, and only when the sell page reports false.
            if (!launchedPremiumPage && !hasConfirmedFixSellPageSurveyBeenShown(persistence)) {
                // The survey is recorded right after it is launched, so the persisted flag blocks
                // any later offer.
                act.launchConfirmedFixSellPageSurvey()
                recordConfirmedFixSellPageSurveyShown(persistence)
            }
        }
    }

    private fun launchFindMechanic(vehicleId: Int) {
        val activity = getActivity() as? DiagnosticReportActivity ?: return

        activity.lifecycleScope.launch {
            // This suspends until the find-mechanic screen returns its result.
            val result = activity.activityLauncher.launch(
                FindMechanicActivity.getLaunchIntent(
                    context,
                    vehicleId = vehicleId,
                    entryFlow = EntryFlow.CONFIRMED_FIX_EMPTY
                )
            )

            // The survey follows only when the user actually scheduled and it has not been shown
            // before.
            if (FindMechanicActivity.didUserSchedule(result) &&
                !hasConfirmedFixFindMechanicSurveyBeenShown(persistence)
            ) {
                activity.launchConfirmedFixFindMechanicSurvey()
                recordConfirmedFixFindMechanicSurveyShown(persistence)
            }
        }
    }

    private fun onNoData() {
        setAllViewsGone()
        noDataView.visibility = View.VISIBLE
    }

    private fun onNotPremium() {
        setAllViewsGone()
        blurredView.visibility = View.VISIBLE
        // The click listener is set again each time a NotPremium state arrives.
        blurredView.onSeeConfirmedFixClicked {
            goToPremiumSell()
        }
    }

    private fun onState(state: DiagnosticReportConfirmedFixViewModel.State) {
        when (state) {
            is DiagnosticReportConfirmedFixViewModel.State.ApiReturnedFixesList -> {
                // An empty list goes to no-data straight away, without needing an issue ID.
                if (state.fixes.isEmpty()) {
                    onNoData()
                } else {
                    showContentView(state)
                }
            }
            DiagnosticReportConfirmedFixViewModel.State.NotPremium -> {
                onNotPremium()
            }
            DiagnosticReportConfirmedFixViewModel.State.Loading -> {
                setLoading()
            }
            else -> {
                // Any other state hides this whole view and leaves the child panels' visibility as
                // it was.
                visibility = View.GONE
            }
        }
        // Every state is passed to the tracker after rendering. The Tracker decides whether it
        // counts.
        tracker.trackState(state)
    }

    private fun setAllViewsGone() {
        loadingView.visibility = View.GONE
        confirmedFixView.visibility = View.GONE
        blurredView.visibility = View.GONE
        noDataView.visibility = View.GONE
    }

    private fun setLoading() {
        setAllViewsGone()
        loadingView.visibility = View.VISIBLE
    }

    private fun showContentView(
        state: DiagnosticReportConfirmedFixViewModel.State.ApiReturnedFixesList,
    ) {
        setAllViewsGone()
        // A non-empty fixes list with no selected issue throws IllegalStateException.
        val issueId = issueId ?: error("No issue ID!!")
        val filtered = filterIssues(state, issueId)
        // The fixes exist, but none of them match this issue, so the no-data panel is shown
        // instead of an empty list.
        if (filtered.isEmpty()) {
            onNoData()
            return
        }
        confirmedFixView.visibility = View.VISIBLE
        confirmedFixView.bindConfirmedFixes(filtered)
        // The find-mechanic listener is registered again on every bind.
        confirmedFixView.onFindMechanicSelected {
            launchFindMechanic(vehicleId)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Subscribing on attach and clearing on detach means only an attached view reacts to
        // states.
        viewModel.stateStream.subscribe { onState(it) }.addTo(disposeBag)
    }

    override fun onDetachedFromWindow() {
        // clear() disposes the current subscriptions but keeps the bag usable, so a later reattach
        // can subscribe again.
        disposeBag.clear()
        super.onDetachedFromWindow()
    }

    // Reports the first fixes-list state only; later states are ignored.
    class Tracker(
        private val tracker: ConfirmedFixTracker,
    ) {
        /**
         * Once true, this stays true for the lifetime of the Tracker instance.
         */
        private var hasTracked = false
        private fun track(state: DiagnosticReportConfirmedFixViewModel.State): Boolean {
            // Returning false for any other state keeps the one-shot available for a later fixes
            // list.
            if (state !is DiagnosticReportConfirmedFixViewModel.State.ApiReturnedFixesList) return false
            if (state.fixes.isNotEmpty()) {
                tracker.sawIssueDetailsFixes(state.fixes)
            } else {
                tracker.sawIssueDetailsNoData()
            }
            return true
        }
        fun trackState(state: DiagnosticReportConfirmedFixViewModel.State) {
            if (hasTracked) return
            // For example, Loading returns false and nothing is reported; then an empty fixes list
            // reports no-data and sets the flag; fixes lists after that are ignored.
            hasTracked = track(state)
        }
    }
}
