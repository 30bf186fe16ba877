/*
 * Shows an incident-history report for one vehicle, whose id arrives as a primitive argument set
 * by the companion's launch helper. onCreate asks the view model to load the report, then renders
 * the page from its LiveData state, which reads as Loading until the first value arrives. Pressing
 * the get-unlimited button opens the premium sell page, and a subscription made there is reported
 * to the view model for the same vehicle. Back presses go through a handler that may show a rating
 * dialog, and dismissing that dialog closes the activity.
 */
package com.jalrirel.android.renlanex

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.activityresult.activityForResultLauncher
import com.jalrirel.android.appbilling.hasPremiumAccess
import com.jalrirel.android.appbilling.internal.AppBilling
import com.jalrirel.android.appbilling.userPremiumStatus
import com.jalrirel.android.arguments.addPrimitiveArgs
import com.jalrirel.android.arguments.buildPrimitiveArgs
import com.jalrirel.android.arguments.getPrimitiveArgs
import com.jalrirel.android.componentlibrary.RatingDialog
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.currentDate
import com.jalrirel.android.extensions.shouldShowRating
import com.jalrirel.android.extensions.trackRating
import com.jalrirel.android.renlanex.internal.ui.RenlaNexPage
import com.jalrirel.android.renlanex.internal.viewmodels.RenlaNexViewModel
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.premiumsell.EngagementBloat
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.android.premiumsell.didSubscribeFromSellPage
import com.jalrirel.android.premiumsell.getPremiumSellPageIntent
import com.squareup.moshi.Moshi
import kotlinx.coroutines.launch
import org.kodein.di.instance

public class RenlaNexActivity : AppCompatActivity() {
    private val diAware = bindDiAware()
    private val viewModel: RenlaNexViewModel by diAware.instance()
    private val activityLauncher = activityForResultLauncher()
    private val moshi: Moshi by diAware.instance()
    private val billing: AppBilling by diAware.instance()
    private val mixpanel: Mixpanel by diAware.instance()
    private val persistence: PersistenceService by diAware.instance()

    /**
     * Read from the intent's primitive args on every access; the non-null cast fails if no value
     * is stored under the key, so the activity must be started with that argument present.
     */
    private val vehicleId: Int get() = getPrimitiveArgs()[VEHICLE_ID_KEY] as Int

    private fun presentSellPage() {
        // Runs in lifecycleScope so the suspending launch can wait for the sell page's result, and
        // the wait is cancelled along with the activity.
        lifecycleScope.launch {
            val bloat = EngagementBloat(PremiumSellEntryPoint.INCIDENT_HISTORY, PremiumFeature.INCIDENT_HISTORY)
            val premiumSellPageIntent = getPremiumSellPageIntent(billing.userPremiumStatus, bloat, moshi)
            val result = activityLauncher.launch(premiumSellPageIntent)
            // Only a subscription made on the sell page reaches the view model; any other result
            // leaves this code doing nothing.
            if (result.didSubscribeFromSellPage()) {
                viewModel.userSubscribedToPremium(vehicleId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, including recreation; the retry callback below repeats this same
        // call with the same vehicle id.
        viewModel.loadReport(vehicleId)
        setContent {
            // remember keeps the flag across recompositions, and it starts false so the dialog
            // appears only after the back handler sets it.
            val showRatingDialog = remember { mutableStateOf(false) }
            RenlaNexPage(
                state = viewModel.stateLD.observeAsState(RenlaNexViewModel.State.Loading).value,
                onGetUnlimitedButtonPressed = ::presentSellPage,
                onRetryRequested = { viewModel.loadReport(vehicleId) },
                onBackButtonPressed = { onBackPressedDispatcher.onBackPressed() },
                onLinkPressed = { mixpanel.trackEvent("opened URL", buildPrimitiveArgs { put("url", it) }) }
            )
            // Its onDismiss both hides the dialog and finishes the activity, so once the dialog is
            // shown the screen closes through it.
            RatingDialog(
                showingDialog = showRatingDialog.value,
                title = R.string.rate_incident_history_title,
                description = R.string.rate_incident_history_text,
                onDismiss = { showRatingDialog.value = false; finish() },
                onRatingPicked = { mixpanel.trackRating("incident history rating", it) },
            )
            // On back, premium users may be asked for a rating before the screen closes
            BackHandler {
                // Non-premium users leave at once; the labeled return hands finish()'s Unit back
                // as the lambda's result.
                if (!billing.userPremiumStatus.hasPremiumAccess) return@BackHandler finish()
                // Defaults to 0L when no date has been stored yet.
                val lastSeenDate = persistence.getSingle(LAST_SEEN_DATE_KEY, Long::class.java) ?: 0L
                if (shouldShowRating(lastSeenDate)) {
                    showRatingDialog.value = true
                    // The date is saved when the dialog is shown, not when a rating is picked, so
                    // later checks count from this back press.
                    persistence.setSingle(LAST_SEEN_DATE_KEY, currentDate, Long::class.java)
                } else finish()
            }
        }
    }

    public companion object {
        private const val LAST_SEEN_DATE_KEY = "RenlaNexActivityLastSeenDate"
        private const val VEHICLE_ID_KEY = "INCIDENT_HISTORY_VEHICLE_ID_KEY"

        /**
         * Stores vehicleId under the same key the vehicleId property reads, which keeps that cast
         * working.
         */
        public fun launch(context: Context, vehicleId: Int) {
            val intent = Intent(context, RenlaNexActivity::class.java)
            intent.addPrimitiveArgs { put(VEHICLE_ID_KEY, vehicleId) }
            context.startActivity(intent)
        }
    }
}
