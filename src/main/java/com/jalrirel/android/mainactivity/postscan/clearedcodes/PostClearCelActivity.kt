/*
 * Shows the page that follows clearing check-engine codes and reports back to the launching screen
 * which follow-up the user picked. Callers build the launch intent with getLaunchIntent, which
 * carries the vehicle ID and whether this page follows an alternate clear. They decode the
 * returned ActivityResult with parseResultData. The Compose page gets callbacks. Rescan and
 * alternate clear set a PostClearResult and finish. The other buttons open further screens, and
 * the hotline opens only with premium access or after a purchase on the sell page.
 */
package com.jalrirel.android.mainactivity.postscan.clearedcodes

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.activityresult.activityForResultLauncher
import com.jalrirel.android.appbilling.hasPremiumAccess
import com.jalrirel.android.appbilling.userPremiumStatus
import com.jalrirel.android.appbilling.internal.AppBilling
import com.jalrirel.android.arguments.addPrimitiveArgs
import com.jalrirel.android.extensions.getArgs
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.indicatorlibrary.IndicatorLibraryActivity
import com.jalrirel.android.manualdiagnostics.DiagnosticFlowchartActivity
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.premiumsell.EngagementBloat
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.android.premiumsell.didSubscribeFromSellPage
import com.jalrirel.android.premiumsell.getPremiumSellPageIntent
import com.jalrirel.android.repairtools.inspect.FixdInspectActivity
import com.jalrirel.android.repairtools.mechanichotline.MechanicHotlineActivity
import com.squareup.moshi.Moshi
import kotlinx.coroutines.launch
import org.kodein.di.instance

class PostClearCelActivity : AppCompatActivity() {

    companion object {
        private const val VEHICLE_ID_KEY = "VEHICLE_ID_KEY"
        private const val ALTERNATE_CLEAR_CODES_KEY = "ALTERNATE_CLEAR_CODES_KEY"
        private const val POST_CLEAR_RESULT_KEY = "POST_CLEAR_RESULT_KEY"

        fun getLaunchIntent(context: Context, vehicleId: Int, alternateClear: Boolean) =
            Intent(context, PostClearCelActivity::class.java)
                .withVehicleId(vehicleId)
                .withAlternateClearCodes(alternateClear)

        /**
         * Falls back to DONT_SCAN_AGAIN whenever the args hold no PostClearResult under the key.
         * That covers a back press and the paths that finish without calling setResult.
         */
        fun parseResultData(resultData: ActivityResult): PostClearResult =
            resultData.getArgs()[POST_CLEAR_RESULT_KEY]
                as? PostClearResult ?: PostClearResult.DONT_SCAN_AGAIN

        private fun Intent.withAlternateClearCodes(alternateClear: Boolean) =
            putExtra(ALTERNATE_CLEAR_CODES_KEY, alternateClear)

        private fun Intent.withVehicleId(vehicleId: Int) = putExtra(VEHICLE_ID_KEY, vehicleId)
    }

    /**
     * Only SCAN_AGAIN and ALTERNATE_CLEAR_CODES are ever set by this activity, so DONT_SCAN_AGAIN
     * reaches the caller only as parseResultData's fallback.
     */
    enum class PostClearResult {
        SCAN_AGAIN,
        ALTERNATE_CLEAR_CODES,
        DONT_SCAN_AGAIN;

        val shouldAlternateClearCodes: Boolean
            get() = this == ALTERNATE_CLEAR_CODES

        val shouldScanAgain: Boolean
            get() = this == SCAN_AGAIN
    }

    /**
     * This is read from the intent on every access rather than cached. A missing extra therefore
     * throws from requireIntExtra only when manual diagnostics is opened, not at creation.
     */
    private val vehicleId get() = intent.requireIntExtra(VEHICLE_ID_KEY)
    /**
     * Defaults to false when the extra is absent. It picks the page variant and is sent with each
     * page-view event.
     */
    private val wasAfterAlternateClearCodes
        get() = intent.getBooleanExtra(ALTERNATE_CLEAR_CODES_KEY, false)

    private val diAware = bindDiAware()
    private val mixpanel: Mixpanel by diAware.instance()
    private val billing: AppBilling by diAware.instance()
    private val moshi: Moshi by diAware.instance()

    private val activityLauncher = activityForResultLauncher()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        setContent {
            PostClearCelPage(
                onBackPressed = {
                    onBackPressedDispatcher.onBackPressed()
                },
                goToIndicatorLibrary = ::goToIndicatorLibrary,
                goToManualDiagnostics = ::goToManualDiagnostics,
                goToMechanicHotline = ::onHotlineButtonClicked,
                goToFixdInspect = ::goToFixdInspect,
                startAlternateClearCodes = ::alternateClearCodes,
                wasAfterAlternateClearCodes = wasAfterAlternateClearCodes,
                rescanClicked = ::onRescanVehicleClicked,
                mixpanel = mixpanel,
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so coming back from inspect or the hotline, which leave this
        // activity running, logs another page view.
        mixpanel.trackPageView(wasAfterAlternateClearCodes)
    }

    /**
     * Closes with RESULT_OK carrying ALTERNATE_CLEAR_CODES, so on the caller's side
     * shouldAlternateClearCodes is true.
     */
    private fun alternateClearCodes() {
        setResult(Activity.RESULT_OK, Intent().withAlternateClearCodesResult())
        finish()
    }

    private fun goToFixdInspect() {
        FixdInspectActivity.launch(this, FixdInspectActivity.Companion.LaunchMode.AUTO_LAUNCH_CAMERA)
    }

    private fun goToIndicatorLibrary() {
        // finish() only schedules teardown, so the launch below still uses this activity as
        // context. The user lands on the library with no result set and no way back here.
        finish()
        IndicatorLibraryActivity.launch(this)
    }

    private fun goToManualDiagnostics() {
        finish()
        DiagnosticFlowchartActivity.launch(this, vehicleId)
    }

    private fun onHotlineButtonClicked() {
        // Runs in lifecycleScope, so the premium check and the sell-page round trip are cancelled
        // if the activity is destroyed.
        lifecycleScope.launch {
            if (billing.userPremiumStatus.hasPremiumAccess) {
                MechanicHotlineActivity.launch(this@PostClearCelActivity, PremiumSellEntryPoint.POST_CEL_CLEAR)
            } else {
                val bloat = EngagementBloat(PremiumSellEntryPoint.POST_CEL_CLEAR, PremiumFeature.HOTLINE)
                this@PostClearCelActivity.getPremiumSellPageIntent(bloat, moshi).let {
                    // Opens the hotline only when the user subscribed on the sell page. Otherwise
                    // the user is returned to this page.
                    if (activityLauncher.launch(it).didSubscribeFromSellPage()) {
                        MechanicHotlineActivity.launch(this@PostClearCelActivity, PremiumSellEntryPoint.POST_CEL_CLEAR)
                    }
                }
            }
        }
    }

    private fun onRescanVehicleClicked() {
        // Same pattern as alternateClearCodes but with SCAN_AGAIN, so the caller sees
        // shouldScanAgain true.
        setResult(Activity.RESULT_OK, Intent().withScanAgainResult())
        finish()
    }

    // Int.MAX_VALUE serves as the "missing" marker for the extra
    private fun Intent.requireIntExtra(key: String): Int {
        val intExtra = getIntExtra(key, Int.MAX_VALUE)
        // A missing extra raises IllegalArgumentException here instead of passing the marker on as
        // a vehicle ID.
        require(intExtra != Int.MAX_VALUE) { "No value available for this key!!" }
        return intExtra
    }

    /**
     * Stores the enum through addPrimitiveArgs under POST_CLEAR_RESULT_KEY, the same key
     * parseResultData reads.
     */
    private fun Intent.withScanAgainResult() =
        addPrimitiveArgs { put(POST_CLEAR_RESULT_KEY, PostClearResult.SCAN_AGAIN) }

    private fun Intent.withAlternateClearCodesResult() =
        addPrimitiveArgs { put(POST_CLEAR_RESULT_KEY, PostClearResult.ALTERNATE_CLEAR_CODES) }
}
