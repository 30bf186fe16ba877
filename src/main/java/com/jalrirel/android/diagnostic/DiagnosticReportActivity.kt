/*
 * Hosts the diagnostic report screen with a share-scan toolbar action, and builds the intents that
 * start it and decodes the result it returns. Launch intents carry a live-pull config built from a
 * pull event in primitive args; the commonality entry also adds a popup flag. When codes should be
 * cleared, onClearCodesClicked returns the Moshi-serialized sensor and vehicle, and the caller
 * turns that intent into a Clear or DontClear via parseClearCodesResult.
 */
package com.jalrirel.android.diagnostic

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.findNavController

import com.jalrirel.android.activityresult.coroutineActivityResultLauncher
import com.jalrirel.android.apisensor.ApiSensor
import com.jalrirel.android.diagnostic.DiagnosticReportShareScanUtil.ShareScanMixpanelFlow
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.pulleventapi.models.PullEvent
import com.jalrirel.android.serialization.deserializeFromIntent
import com.jalrirel.android.serialization.serialize
import com.jalrirel.android.arguments.addPrimitiveArgs
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.two.R
import com.squareup.moshi.Moshi

import org.kodein.di.DIAware
import org.kodein.di.instance

class DiagnosticReportActivity : AppCompatActivity() {

    /**
     * What the caller gets back: DontClear, or Clear holding the sensor and vehicle decoded from
     * the result intent.
     */
    sealed class ClearCodesResult {

        object DontClear : ClearCodesResult()

        data class Clear(
            val apiSensor: ApiSensor,
            private val vehicle: Vehicle
        ) : ClearCodesResult()
    }

    private val diAware: DIAware = bindDiAware()

    /**
     * These are Kodein lazy delegates, so each dependency is fetched from the activity's DI
     * container on first use.
     */
    private val mixpanel: Mixpanel by diAware.instance()
    private val moshi: Moshi by diAware.instance()
    private val shareScanUtil: DiagnosticReportShareScanUtil by diAware.instance()

    /**
     * Internal, so code elsewhere in the module can start activities for a result through this
     * launcher from coroutines.
     */
    internal val activityLauncher = coroutineActivityResultLauncher()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_diagnostic_report)

        setTitle(R.string.diagnostic_report_activity_title)
        val toolbar = findViewById<Toolbar>(R.id.toolbar).apply {
            setSupportActionBar(this)
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The toolbar serves as the action bar, and its up arrow goes through onBackPressed.
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_diagnostic_report_share_scan, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.share_scan) {
            shareScanUtil.share(
                activity = this,
                mixpanelFlow = getShareScanMixpanelFlow()
            )
        }
        // Sharing does not consume the event; every item, share included, still reaches the
        // superclass handler.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        // Tracked in onResume, so the view event fires again each time the screen comes back to
        // the foreground.
        mixpanel.trackViewedDiagnosticReport()
    }

    /**
     * The share event is tagged by the page showing: the issue-select flow when
     * isOnIssueSelectPage is true, otherwise issue details.
     */
    private fun getShareScanMixpanelFlow(): ShareScanMixpanelFlow =
        if (isOnIssueSelectPage()) ShareScanMixpanelFlow.ISSUE_SELECT_TOOLBAR
        else ShareScanMixpanelFlow.ISSUE_DETAILS_TOOLBAR

    /**
     * Returns RESULT_OK with the serialized sensor, the serialized vehicle and a true clear flag,
     * then finishes. The caller's parseClearCodesResult reads these same three keys.
     */
    fun onClearCodesClicked(vehicle: Vehicle, apiSensor: ApiSensor) {
        setResult(
            Activity.RESULT_OK,
            Intent().apply {
                putExtra(SENSOR_RESULT_KEY, moshi.serialize(apiSensor, ApiSensor::class.java))
                putExtra(VEHICLE_RESULT_KEY, moshi.serialize(vehicle, Vehicle::class.java))
                putExtra(SHOULD_CLEAR_RESULT_KEY, true)
            }
        )
        finish()
    }

    internal fun getNavController(): NavController {
        return this.findNavController(R.id.nav_controller)
    }

    companion object {
        private const val SENSOR_RESULT_KEY =
            "SENSOR_RESULT_KEY"
        private const val VEHICLE_RESULT_KEY =
            "VEHICLE_RESULT_KEY"
        private const val SHOULD_CLEAR_RESULT_KEY =
            "SHOULD_CLEAR_RESULT_KEY"

        /**
         * The vehicle is read first. requireNotNull throws IllegalArgumentException if either
         * object fails to deserialize.
         */
        private fun Intent.toClearCodesResult(moshi: Moshi): ClearCodesResult.Clear {
            val vehicle = requireVehicle(this, moshi)
            val apiSensor = requireSensor(this, moshi)
            return ClearCodesResult.Clear(apiSensor, vehicle)
        }

        private fun requireVehicle(intent: Intent, moshi: Moshi): Vehicle =
            requireNotNull(moshi.deserializeFromIntent(intent, VEHICLE_RESULT_KEY, Vehicle::class.java)) {
                "No vehicle in clear codes result intent!!"
            }

        private fun requireSensor(intent: Intent, moshi: Moshi): ApiSensor =
            requireNotNull(moshi.deserializeFromIntent(intent, SENSOR_RESULT_KEY, ApiSensor::class.java)) {
                "No sensor in clear codes result intent!!"
            }

        /**
         * A missing extra counts as false, so any result without the flag maps to DontClear.
         */
        private fun shouldClearCodes(intent: Intent): Boolean =
            intent.getBooleanExtra(SHOULD_CLEAR_RESULT_KEY, false)

        private fun getBaseLaunchIntent(context: Context) =
            Intent(context, DiagnosticReportActivity::class.java)

        /**
         * Uses the event's id and pull time; codesRemainAfterClear alone decides whether the clear
         * codes button is shown.
         */
        private fun PullEvent.toPullConfig(codesRemainAfterClear: Boolean): DiagnosticReportConfig =
            DiagnosticReportConfig.LivePull(
                pullId = id,
                pullDate = pullTime,
                showClearCodesButton = codesRemainAfterClear
            )

        fun intentForPullEvent(
            context: Context,
            pullEvent: PullEvent,
            codesRemainAfterClear: Boolean
        ): Intent {
            val pullConfig = pullEvent.toPullConfig(codesRemainAfterClear)
            return getBaseLaunchIntent(context).addPrimitiveArgs(pullConfig.toPrimitiveArgs())
        }

        /**
         * Builds the same config as the confirmed-fix entry, with no clear codes button, and also
         * adds the commonality popup flag.
         */
        fun intentFromPremiumHomeCommonality(context: Context, pullEvent: PullEvent): Intent {
            val pullConfig = pullEvent.toPullConfig(codesRemainAfterClear = false)

            return getBaseLaunchIntent(context)
                .addPrimitiveArgs(pullConfig.toPrimitiveArgs())
                .also { DiagnosticContextPopup.addCommonalityToPopupIntent(it) }
        }

        /**
         * Equivalent to intentForPullEvent with codesRemainAfterClear set to false.
         */
        fun intentFromPremiumHomeConfirmedFix(context: Context, pullEvent: PullEvent): Intent {
            val pullConfig = pullEvent.toPullConfig(codesRemainAfterClear = false)
            return getBaseLaunchIntent(context).addPrimitiveArgs(pullConfig.toPrimitiveArgs())
        }

        /**
         * A null intent, or one without a true clear flag, gives DontClear. Otherwise both the
         * sensor and the vehicle must deserialize, or this throws.
         */
        fun parseClearCodesResult(data: Intent?, moshi: Moshi): ClearCodesResult {
            return if (data != null && shouldClearCodes(data)) {
                data.toClearCodesResult(moshi)
            } else {
                ClearCodesResult.DontClear
            }
        }
    }
}
