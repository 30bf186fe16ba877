/*
 * Shows the confirmed-fix section of a diagnostic report's issue-select screen, switching its
 * child views by the state the view model emits. On attach, it subscribes to the view model's
 * state stream and sends each state to onState. onState calls a show method that hides all
 * children and reveals one, then passes the state to Tracker for a one-time impression. The nested
 * ContentView fills in the name and cost ranges of the first fix and routes taps to the
 * confirmed-fix activity, while the blurred view's tap starts a paywall in the view's lifecycle
 * scope.
 */
package com.jalrirel.android.diagnostic.issueselect.confirmedfix

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.jalrirel.android.diagnostic.DiagnosticReportConfig
import com.jalrirel.android.diagnostic.DiagnosticReportConfirmedFixViewModel
import com.jalrirel.android.diagnostic.NoDataFmhView
import com.jalrirel.android.diagnostic.NoPremiumBlurredView
import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.android.framework.controller.bindEventTracking
import com.jalrirel.android.framework.controller.bindPresenter
import com.jalrirel.android.framework.controller.bindViewModel
import com.jalrirel.android.premiumsell.EngagementBloat
import com.jalrirel.android.premiumsell.PaywallClient
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.android.premiumsell.runWithDefaultPaywall
import com.jalrirel.android.repairs.confirmedfix.ConfirmedFix
import com.jalrirel.android.repairs.confirmedfix.ConfirmedFixActivity
import com.jalrirel.android.repairs.confirmedfix.ConfirmedFixConfig
import com.jalrirel.android.repairs.confirmedfix.ConfirmedFixTracker
import com.jalrirel.android.repairs.confirmedfix.repo.ConfirmedFixRepository.ConfirmedFixResponse
import com.jalrirel.android.vehicle.SelectedVehicle
import com.jalrirel.android.views.LoadingView
import com.jalrirel.android.views.NetworkErrorView

import com.jalrirel.two.R

import kotlinx.coroutines.launch

import org.kodein.di.instance

class ConfirmedFixIssueSelectView : BaseCustomView {

    /**
     * Inflates its own layout in the constructor, so the id lookups in the getters below resolve
     * against that layout's children.
     */
    class ContentView : BaseCustomView {
        @JvmOverloads
        constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
            context,
            attrs,
            defStyleAttr
        ) {
            inflate(context, R.layout.view_confirmed_fix_issue_select_content, this)
        }

        /**
         * Each of these getters runs findViewById on every access rather than caching the child.
         */
        private val repairNameText: TextView
            get() = findViewById(R.id.repair_name_text)
        private val totalCostText: TextView
            get() = findViewById(R.id.total_price_range_text)
        private val partsRangeText: TextView
            get() = findViewById(R.id.parts_range_text)
        private val laborRangeText: TextView
            get() = findViewById(R.id.labor_range_text)
        private val partsAndLaborRow: ConstraintLayout
            get() = findViewById(R.id.parts_and_labor_row)
        private val row1: ConstraintLayout
            get() = findViewById(R.id.content_title_row)
        private val row4: ConstraintLayout
            get() = findViewById(R.id.content_see_more_row)
        private val logo: AppCompatImageView
            get() = findViewById(R.id.repair_pal_logo)

        /**
         * Hides the logo for any source other than REPAIR_PAL and hides the title row when there
         * is no total cost. Hidden parts are only ever set hidden here, never set back to visible.
         */
        fun bindRepair(fix: ConfirmedFix, source: ConfirmedFixResponse.Source) {
            repairNameText.text = fix.toRepairNameText(context)
            if (source != ConfirmedFixResponse.Source.REPAIR_PAL) {
                logo.visibility = View.INVISIBLE
            }

            val totalCostRange = fix.toTotalCostRangeText(context)
            if (totalCostRange == null) {
                row1.visibility = View.GONE
            } else {
                totalCostText.text = totalCostRange
            }

            val partsRange = fix.toPartsRangeText(context)
            val laborRange = fix.toLaborRangeText(context)
            partsRangeText.text = partsRange
            laborRangeText.text = laborRange

            // With parts null and labor present, only the parts text is hidden and the row stays.
            // With both null, the whole parts-and-labor row is gone.
            if (partsRange == null && laborRange == null) {
                partsAndLaborRow.visibility = View.GONE
            } else if (partsRange == null) {
                partsRangeText.visibility = View.GONE
            } else if (laborRange == null) {
                laborRangeText.visibility = View.GONE
            }
        }

        /**
         * The title row and the see-more row run the same block, and calling this again replaces
         * both listeners.
         */
        fun onGoToConfirmedFixClicked(block: () -> Unit) {
            row1.setOnClickListener { block.invoke() }
            row4.setOnClickListener { block.invoke() }
        }

        private fun ConfirmedFix.toRepairNameText(context: Context) =
            context.getString(R.string.most_common_repair_name, fixName)

        /**
         * Yields null when the fix has no total cost range, and bindRepair treats that null as the
         * signal to hide the title row.
         */
        private fun ConfirmedFix.toTotalCostRangeText(context: Context) = totalCostRange?.let {
            totalCostRange.toTotalPriceRangeText(context)
        }

        /**
         * Both bounds are formatted with cents and placed into the a-to-b string resource.
         */
        private fun ConfirmedFix.CostRange.toTotalPriceRangeText(context: Context): String =
            context.getString(
                R.string.repair_cost_range_a_to_b,
                low.format(includeCents = true),
                high.format(includeCents = true)
            )
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.view_confirmed_fix_issue_select, this)
    }

    /**
     * These are resolved lazily through dependencyProvider delegates, so they are first looked up
     * when a method reads them.
     */
    private val config by dependencyProvider.bindPresenter<DiagnosticReportConfig>()
    private val viewModel by dependencyProvider.bindViewModel<DiagnosticReportConfirmedFixViewModel>()
    private val selectedVehicle by dependencyProvider.instance<SelectedVehicle>()
    private val engagement by dependencyProvider.bindEventTracking<ConfirmedFixTracker>()
    internal val paywallClient by dependencyProvider.bindPresenter<PaywallClient>()

    /**
     * Records at most one impression per Tracker instance. Loading, NotSupported, NotPremium and
     * NetworkError return false, which leaves hasTracked false so a later WithFixes or NoData is
     * still tracked. For the sequence Loading, WithFixes, NoData, only WithFixes is reported.
     */
    class Tracker(private val tracker: ConfirmedFixTracker) {
        private var hasTracked = false

        private fun track(state: DiagnosticReportConfirmedFixViewModel.State) = when (state) {
            is DiagnosticReportConfirmedFixViewModel.State.WithFixes -> {
                tracker.sawIssueSelectFixes(state.fixes, state.source)
                true
            }
            DiagnosticReportConfirmedFixViewModel.State.NoData -> {
                tracker.sawIssueSelectNoData()
                true
            }
            else -> false
        }

        fun trackState(state: DiagnosticReportConfirmedFixViewModel.State) {
            if (hasTracked) return
            hasTracked = track(state)
        }
    }

    /**
     * Lazy, so the tracker is built on the first state, and it is kept across detach and reattach,
     * which means a re-attached view does not report again.
     */
    private val tracker by lazy { Tracker(engagement) }

    private val blurredView: NoPremiumBlurredView
        get() = findViewById(R.id.blurred_view)
    private val contentView: ContentView
        get() = findViewById(R.id.content_view)
    private val loadingView: LoadingView
        get() = findViewById(R.id.fixes_loading_view)
    private val networkErrorView: NetworkErrorView
        get() = findViewById<NetworkErrorView>(R.id.network_error_view)
    private val noDataHotlineView: NoDataFmhView
        get() = findViewById<NoDataFmhView>(R.id.no_data_hotline_view)

    /**
     * The subscription is disposed when the view detaches, and each new attach subscribes again
     * and receives states through onState.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        disposeOnDetach(viewModel.stateStream.subscribe { onState(it) })
    }

    /**
     * Rendering happens before tracking, so the tracker sees every state, including the ones it
     * ignores.
     */
    private fun onState(state: DiagnosticReportConfirmedFixViewModel.State) {
        when (state) {
            is DiagnosticReportConfirmedFixViewModel.State.WithFixes -> showContent(state)
            DiagnosticReportConfirmedFixViewModel.State.NotSupported -> hideWholeView()
            DiagnosticReportConfirmedFixViewModel.State.NotPremium -> showBlurred()
            DiagnosticReportConfirmedFixViewModel.State.NetworkError -> showNetworkErrorView()
            DiagnosticReportConfirmedFixViewModel.State.NoData -> showNoData()
            DiagnosticReportConfirmedFixViewModel.State.Loading -> setLoading()
        }
        tracker.trackState(state)
    }

    /**
     * Only the container is hidden here. The child visibilities are left as they were.
     */
    private fun hideWholeView() {
        visibility = View.GONE
    }

    private fun setLoading() {
        setAllViewsGone()
        loadingView.visibility = View.VISIBLE
    }

    private fun showNoData() {
        setAllViewsGone()
        noDataHotlineView.visibility = View.VISIBLE
    }

    /**
     * A retry listener is set each time a NetworkError state arrives, and tapping it asks the view
     * model to reload.
     */
    private fun showNetworkErrorView() {
        setAllViewsGone()
        networkErrorView.visibility = View.VISIBLE
        networkErrorView.onRetryClicked { viewModel.reload() }
    }

    /**
     * Every show method except hideWholeView calls this first, so exactly one child is visible
     * afterwards.
     */
    private fun setAllViewsGone() {
        networkErrorView.visibility = View.GONE
        contentView.visibility = View.GONE
        blurredView.visibility = View.GONE
        noDataHotlineView.visibility = View.GONE
        loadingView.visibility = View.GONE
    }

    private fun showBlurred() {
        setAllViewsGone()
        blurredView.visibility = View.VISIBLE

        // If the view has no lifecycle owner in its tree, the safe calls skip the launch and the
        // tap does nothing. The trailing lambda passed to the paywall is empty.
        blurredView.onSeeConfirmedFixClicked {
            with(this@ConfirmedFixIssueSelectView) {
                // Coroutine tied to the lifecycle owner of this view, if it is attached to one
                findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                    paywallClient.runWithDefaultPaywall(
                        context,
                        sellPageBloat,
                    ) { }
                }
            }
        }
    }

    /**
     * A new EngagementBloat is built on every read, tagged with the issue-select entry point and
     * the confirmed-fix feature, with null as the third argument.
     */
    internal val sellPageBloat: EngagementBloat
        get() = EngagementBloat(
            PremiumSellEntryPoint.ISSUE_SELECT,
            PremiumFeature.CONFIRMED_FIX,
            null
        )

    private fun showContent(fixes: DiagnosticReportConfirmedFixViewModel.State.WithFixes) {
        setAllViewsGone()
        contentView.visibility = View.VISIBLE
        // Only the first fix is shown, and first() throws NoSuchElementException if the WithFixes
        // list is empty.
        contentView.bindRepair(fixes.fixes.first(), fixes.source)
        contentView.onGoToConfirmedFixClicked {
            goToConfirmedFixPage()
        }
    }

    private fun goToConfirmedFixPage() {
        // Throws IllegalStateException through error() when the selected vehicle has no keys, so a
        // tap then crashes instead of navigating.
        val id = requireVehicleKeys(selectedVehicle)

        // The keys and the presenter config's pullIdIfAvailable are combined into the config that
        // is passed to the activity launch.
        val config = ConfirmedFixConfig(id, this.config.pullIdIfAvailable)
        ConfirmedFixActivity.launch(context, config)
    }

    private fun requireVehicleKeys(selectedVehicle: SelectedVehicle): SelectedVehicle.VehicleKeys {
        return selectedVehicle.selectedKeys ?: error("No vehicle id available!! How are you here?")
    }
}
