/*
 * Renders the confirmed-fix additional info page as a navigation destination. Each composition
 * reads the fix index from the back stack entry and the current confirmed-fix state. It then hands
 * the page that state plus three callbacks for analytics and the mechanic hotline, and draws
 * nothing while the state is null.
 */
package com.jalrirel.android.diagnosticreport

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.jalrirel.android.diagnosticreport.internal.pages.ConfirmedFixAdditionalInfoPage
import com.jalrirel.android.diagnosticreport.internal.viewmodels.ConfirmedFixViewModel
import com.jalrirel.android.diagnosticreport.internal.ratedCfcPopUp
import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.android.repairtools.mechanichotline.MechanicHotlineActivity
import androidx.navigation.NavBackStackEntry

/**
 * Implements the composable content function type itself, so an instance can be passed wherever
 * route content is expected; the activity, context and state holder are captured once at
 * construction.
 */
internal class ConfirmedFixAdditionalInfoRoute(
    private val activity: DiagnosticReportActivity,
    private val context: Context,
    private val confirmedFixState: State<ConfirmedFixViewModel.State?>,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    /**
     * fixIdx is null when the entry has no arguments; reading confirmedFixState.value subscribes
     * this composition to it, so after an early return on null it composes again once a state
     * arrives.
     */
    @Composable
    override operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Navigation arguments of the back stack entry
        val fixIdx = entry.arguments?.getInt("fixIdx")
        // the page opens from a loaded fix, so the costs have been asked for by then
        val state = confirmedFixState.value ?: return

        // Keyed on the activity, so the page keeps the same lambda instance across recompositions;
        // the index is forwarded to the Mixpanel extension of the same name.
        val ratedCfcPopUp = remember(activity) { { idx: Int -> ratedCfcPopUp(activity.mixpanel, idx) } }
        val openMechanicHotlinePage = remember(context) { { openMechanicHotline(context) } }
        val trackViewedPage = remember(activity) {
            { activity.mixpanel.trackViewedPage("cfc additional info") }
        }
        ConfirmedFixAdditionalInfoPage(
            fixIdx,
            state,
            ratedCfcPopUp,
            openMechanicHotlinePage,
            trackViewedPage,
        )
    }

    private fun ratedCfcPopUp(mixpanel: Mixpanel, idx: Int) {
        mixpanel.ratedCfcPopUp(idx)
    }

    private fun openMechanicHotline(context: Context) {
        // The confirmed cost page entry point is passed as the origin of the hotline launch.
        MechanicHotlineActivity.launch(context, PremiumSellEntryPoint.CONFIRMED_COST_PAGE)
    }
}
