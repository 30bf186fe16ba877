/*
 * Shows a post-clear screen with four buttons, and reports back to the caller whether to scan
 * again. Callers build the launch intent with getLaunchIntent, which stores the vehicle id, and
 * read the outcome with parseResultData. Rescanning is the only action that sets a result: it puts
 * SCAN_AGAIN into the result intent and finishes. Manual diagnostics opens the flowchart for the
 * stored vehicle id. The hotline button checks premium status at click time, then opens either the
 * sell page or a mechanic call. Light-still-on logs an analytics event and shows a dialog.
 */
package com.jalrirel.android.postcelclear.internal

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope

import com.jalrirel.android.activityresult.coroutineActivityResultLauncher
import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.getUserPremiumStatus
import com.jalrirel.android.appbilling.hasPremiumAccess
import com.jalrirel.android.arguments.addPrimitiveArgs
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.extensions.getArgs
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.manualdiagnostics.DiagnosticFlowchartActivity
import com.jalrirel.android.mechanichotline.MechanicHotlineLauncher
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.models.AndroidImage.Companion.fromImageId
import com.jalrirel.android.premiumsell2.EngagementBloat
import com.jalrirel.android.premiumsell2.PremiumFeature
import com.jalrirel.android.premiumsell2.PremiumSellEntryPoint
import com.jalrirel.android.premiumsell2.launchSellPage
import com.jalrirel.two.R
import com.squareup.moshi.Moshi

import kotlinx.coroutines.launch

import org.kodein.di.instance

class PostClearCelActivity : AppCompatActivity() {

    /**
     * This class only ever writes SCAN_AGAIN; DONT_SCAN_AGAIN is the fallback that parseResultData
     * returns when no usable value is present.
     */
    enum class PostClearResult {
        SCAN_AGAIN, DONT_SCAN_AGAIN;

        val shouldScanAgain
            get() = this == SCAN_AGAIN
    }

    /**
     * Created as a field when the activity is constructed, and handed to launchSellPage when a
     * user without premium access taps the hotline button.
     */
    internal val activityLauncher = coroutineActivityResultLauncher()

    private val diAware = bindDiAware()

    internal val hotlineLauncher by diAware.instance<MechanicHotlineLauncher>()
    private val mixpanel by diAware.instance<Mixpanel>()
    internal val billing by diAware.instance<AppBilling>()
    internal val moshi by diAware.instance<Moshi>()
    /**
     * Re-reads the intent on every access and throws IllegalArgumentException if the extra is
     * missing. Since it is only read when the manual diagnostics button is clicked, a missing id
     * fails at that click, not at creation.
     */
    private val vehicleId: Int
        get() = intent.requireIntExtra(VEHICLE_ID_KEY)

    /**
     * These view getters call findViewById on each access, so they only resolve after
     * setContentView has run in onCreate.
     */
    private val toolbar: Toolbar
        get() = findViewById(R.id.toolbar)

    private val manualDiagnosticsButton: PostClearCelButton
        get() = findViewById(R.id.manual_diagnostics_button)

    private val lightStillOnButton: PostClearCelButton
        get() = findViewById(R.id.light_still_on_button)

    private val rescanVehicleButton: PostClearCelButton
        get() = findViewById(R.id.rescan_vehicle_button)

    private val hotlineButton: PostClearCelButton
        get() = findViewById(R.id.hotline_button)

    // region Activity methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_cel_clear)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Leaving through the toolbar calls no setResult, so no SCAN_AGAIN entry reaches the
        // caller.
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // Must run after setContentView, because the button getters look the views up in that
        // layout.
        configureButtons()

        trackPageView()
    }
    // endregion

    // Int.MAX_VALUE marks a missing extra
    private fun Intent.requireIntExtra(key: String): Int {
        // Int.MAX_VALUE is the sentinel, so a stored id of exactly Int.MAX_VALUE is also rejected.
        // For example, an extra of 42 returns 42, while a missing extra gives MAX_VALUE and
        // require throws.
        val value = getIntExtra(key, Int.MAX_VALUE)
        require(value != Int.MAX_VALUE) { "No value available for this key!!" }
        return value
    }

    private fun configureButtons() {
        configureLightStillOnButton()
        configureManualDiagnosticsButton()
        configureRescanVehicleButton()
        configureHotlineButton()
    }

    private fun configureHotlineButton() {
        hotlineButton.setIcon(fromImageId(R.drawable.footer_icon_mechanic_hotline))
        hotlineButton.setTitle(R.string.post_cel_clear_mechanic_hotline)
        hotlineButton.onClicked { onHotlineButtonClicked(this) }

        // The shield is shown whatever the user's status; the real premium gate is applied in
        // onHotlineButtonClicked.
        hotlineButton.showPremiumShield()
    }

    private fun configureLightStillOnButton() {
        lightStillOnButton.setIcon(fromImageId(R.drawable.cel_icon))
        lightStillOnButton.setTitle(R.string.post_cel_clear_light_still_on)
        lightStillOnButton.onClicked { onLightStillOnClicked(this) }
    }

    private fun configureManualDiagnosticsButton() {
        manualDiagnosticsButton.setIcon(fromImageId(R.drawable.footer_icon_active_recalls))
        manualDiagnosticsButton.setTitle(R.string.post_cel_clear_manual_diagnostics)
        manualDiagnosticsButton.onClicked { goToManualDiagnostics(this, vehicleId) }
    }

    private fun configureRescanVehicleButton() {
        rescanVehicleButton.setIcon(fromImageId(R.drawable.sensor_prep_icon_wifi))
        rescanVehicleButton.setTitle(R.string.post_cel_clear_rescan_vehicle)
        rescanVehicleButton.onClicked { onRescanVehicleClicked() }
    }

    private fun onHotlineButtonClicked(activity: PostClearCelActivity) {
        val entryPoint = PremiumSellEntryPoint.POST_CEL_CLEAR
        val bloat = EngagementBloat(entryPoint, PremiumFeature.HOTLINE, null)
        // Runs in lifecycleScope, so if the activity is destroyed while the premium status is
        // being fetched, the coroutine is cancelled and neither branch runs.
        lifecycleScope.launch {
            val context = this@PostClearCelActivity
            val launcher = activityLauncher
            val moshi = moshi
            val status = billing.getUserPremiumStatus()
            // Users without premium access see the sell page, tagged with the POST_CEL_CLEAR entry
            // point and the HOTLINE feature; everyone else goes straight to the mechanic call.
            if (!status.hasPremiumAccess) {
                context.launchSellPage(launcher, status, bloat, moshi)
            } else {
                hotlineLauncher.launchCallMechanic(activity, entryPoint)
            }
        }
    }

    private fun goToManualDiagnostics(context: Context, vehicleId: Int) {
        DiagnosticFlowchartActivity.launch(context, vehicleId)
    }

    private fun onLightStillOnClicked(activity: PostClearCelActivity) {
        trackLightStillOnTapped()
        LightStillOnDialogFragment.show(activity)
    }

    private fun onRescanVehicleClicked() {
        // The result must be set before finish so that the caller receives RESULT_OK together with
        // SCAN_AGAIN.
        setResult(RESULT_OK, withScanAgainResult(Intent()))
        finish()
    }

    private fun withScanAgainResult(args: Intent): Intent {
        // Stores the value under POST_CLEAR_RESULT_KEY, the same key that parseResultData looks
        // up.
        return args.addPrimitiveArgs { put(POST_CLEAR_RESULT_KEY, PostClearResult.SCAN_AGAIN) }
    }

    // region Analytics
    private fun trackPageView() {
        mixpanel.trackViewedPage("codes cleared")
    }

    private fun trackLightStillOnTapped() {
        mixpanel.trackEvent("cleared codes tapped LSO", emptyPrimitiveArgs())
    }
    // endregion

    companion object {
        private const val VEHICLE_ID_KEY = "VEHICLE_ID_KEY"
        private const val POST_CLEAR_RESULT_KEY = "POST_CLEAR_RESULT_KEY"

        /**
         * Writes under the key that requireIntExtra reads back through vehicleId.
         */
        private fun Intent.withVehicleId(vehicleId: Int): Intent = putExtra(VEHICLE_ID_KEY, vehicleId)

        fun getLaunchIntent(context: Context, vehicleId: Int): Intent {
            return Intent(context, PostClearCelActivity::class.java).withVehicleId(vehicleId)
        }

        fun parseResultData(resultData: ActivityResult): PostClearResult {
            val args = resultData.getArgs()
            // The safe cast turns a missing key or a value of another type into null. For example,
            // a result with no data falls through to DONT_SCAN_AGAIN, while SCAN_AGAIN passes
            // through unchanged.
            val result = args[POST_CLEAR_RESULT_KEY] as? PostClearResult
            return result ?: PostClearResult.DONT_SCAN_AGAIN
        }
    }
}
