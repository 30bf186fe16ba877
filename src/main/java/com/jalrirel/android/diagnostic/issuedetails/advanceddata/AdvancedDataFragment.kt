/*
 * Shows the advanced-data screen's open loop, secondary air, emissions and freeze frame sections
 * from a view model owned by the host activity, and sends users without premium access to a sell
 * page. onViewCreated looks up the section views, and onStart subscribes to the view model's state
 * stream and hands the subscription to disposeOnStop. Each Showing state hides every section, then
 * reveals only those whose data is present. An OK activity result carrying this class's request
 * code is passed back to the view model.
 */
package com.jalrirel.android.diagnostic.issuedetails.advanceddata

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.RequestCode
import com.jalrirel.android.activityresult.coroutineActivityResultLauncher
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.appbilling.hasPremiumAccess
import com.jalrirel.android.diagnostic.issuedetails.advanceddata.AdvancedDataLegacyViewModel.State
import com.jalrirel.android.diagnostic.issuedetails.advanceddata.AdvancedDataLegacyViewModel.State.Showing.PremiumState
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.disposeOnStop
import com.jalrirel.android.premiumsell2.EngagementBloat
import com.jalrirel.android.premiumsell2.PremiumFeature
import com.jalrirel.android.premiumsell2.PremiumSellEntryPoint
import com.jalrirel.android.premiumsell2.launchSellPage
import com.jalrirel.android.pulleventapi.models.EmissionsResult
import com.jalrirel.two.R
import com.squareup.moshi.Moshi
import kotlinx.coroutines.launch
import org.kodein.di.instance

class AdvancedDataFragment : Fragment() {

    companion object {
        /**
         * Computed once for the class, so every instance compares results against the same code.
         */
        private val premiumPopupRequestCode = RequestCode.next()

        fun newInstance() = AdvancedDataFragment()
    }

    private lateinit var openLoopView: OpenLoopStatusView
    private lateinit var secondaryAirView: SecondaryAirStatusView
    private lateinit var emissionsContentView: EmissionsAdvancedDataView
    private lateinit var emissionsPremiumView: EmissionsPremiumAdvancedDataView
    private lateinit var freezeFramesView: FreezeFramesView

    private val di = bindDiAware()
    private val moshi by di.instance<Moshi>()

    private val activityLauncher = coroutineActivityResultLauncher(this)

    /**
     * Casts the host context on every access, so the fragment must be attached to an
     * AdvancedDataActivity or this throws.
     */
    private val viewModel: AdvancedDataLegacyViewModel get() = (context as AdvancedDataActivity).viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_advanced_data, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        openLoopView = view.findViewById(R.id.open_loop_view)
        secondaryAirView = view.findViewById(R.id.secondary_air_view)
        emissionsContentView = view.findViewById(R.id.emissions_content_view)
        emissionsPremiumView = view.findViewById(R.id.emissions_premium_view)
        freezeFramesView = view.findViewById(R.id.freeze_frames_view)
    }

    override fun onStart() {
        super.onStart()
        // Only Showing states reach onState; any other state leaves the views as the last Showing
        // state left them.
        viewModel.stateStream.ofType(State.Showing::class.java).subscribe(::onState).disposeOnStop(this)
    }

    private fun onState(state: State.Showing) {
        // Resetting first keeps a section from an earlier state visible only if the new state
        // supplies its data again.
        setAllViewsGone()
        state.openLoopState?.let {
            openLoopView.visibility = View.VISIBLE
            openLoopView.bindOpenLoopStatus(it)
        }
        state.secondaryAirState?.let {
            secondaryAirView.visibility = View.VISIBLE
            secondaryAirView.bindSecondaryAirState(it)
        }

        when (val premiumState = state.premiumState) {
            // Both emissions views stay hidden, since the reset above already hid the premium
            // view.
            PremiumState.PremiumUnsupported -> emissionsContentView.visibility = View.GONE
            is PremiumState.PremiumSupported -> if (premiumState.status.hasPremiumAccess) {
                setSubscribed(premiumState.emissionsResults)
            } else {
                setUnsubscribed(premiumState.status)
            }
        }

        state.freezeFrames?.let {
            freezeFramesView.visibility = View.VISIBLE
            // Freeze frames need the state's mileage unit along with the frames.
            freezeFramesView.bindFreezeFrames(it, state.mileageUnit)
        }
    }

    private fun setAllViewsGone() {
        openLoopView.visibility = View.GONE
        secondaryAirView.visibility = View.GONE
        emissionsContentView.visibility = View.GONE
        emissionsPremiumView.visibility = View.GONE
        freezeFramesView.visibility = View.GONE
    }

    private fun setSubscribed(emissionsResults: List<EmissionsResult>?) {
        emissionsContentView.visibility = View.VISIBLE
        // A null result list is bound as an empty list rather than skipping the view.
        emissionsContentView.bindEmissionsResults(emissionsResults ?: listOf())
    }

    private fun setUnsubscribed(status: UserPremiumStatus) {
        emissionsPremiumView.visibility = View.VISIBLE
        // The click handler is set again on each unsubscribed state and captures that state's
        // premium status. The coroutine runs in the view lifecycle scope, so it is cancelled if
        // the view is destroyed.
        emissionsPremiumView.onButtonClicked {
            viewLifecycleOwner.lifecycleScope.launch {
                goToPremiumSellPage(status)
            }
        }
    }

    @Suppress("DEPRECATION")
    private suspend fun goToPremiumSellPage(status: UserPremiumStatus) {
        // Tags the sell page with this screen as the entry point and emissions precheck as the
        // feature, without a coupon.
        val engagementBloat = EngagementBloat(
            entryPoint = PremiumSellEntryPoint.ADVANCED_DATA,
            selectedPremiumFeature = PremiumFeature.EMISSIONS_PRECHECK,
            couponCode = null
        )
        // The coroutine may run after the fragment has detached, in which case nothing is
        // launched.
        val context = context ?: return
        context.launchSellPage(activityLauncher, status, engagementBloat, moshi)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and other request codes are ignored.
        if (requestCode == premiumPopupRequestCode && resultCode == Activity.RESULT_OK) {
            viewModel.returnedFromPremiumPopupPage()
        }
    }
}
