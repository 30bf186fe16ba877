/*
 * Shows a sample screen that lists placeholder repair estimates in a ConfirmedFixView and lets the
 * user either go back or ask to scan the vehicle. A caller starts it with the intent from
 * getLaunchIntent and, when it finishes, passes the returned ActivityResult to
 * shouldRouteToScanVehicle. onCreate inflates the layout, makes the toolbar the action bar, binds
 * the Mocks list and hooks up the scan button, which sets RESULT_OK and finishes.
 */
package com.jalrirel.android.premiumhome.internal.ui.sampleactivities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button

import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.jalrirel.android.activityresult.isOk
import com.jalrirel.android.models.Money
import com.jalrirel.android.repairs.RepairEstimate
import com.jalrirel.android.repairs.confirmedfix.ConfirmedFixView
import com.jalrirel.two.R

import java.util.Currency
import java.util.Locale


internal class ConfirmedFixSampleActivity : AppCompatActivity() {

    companion object {
        fun getLaunchIntent(context: Context): Intent {
            return Intent(context, ConfirmedFixSampleActivity::class.java)
        }

        /**
         * Delegates to isOk on the result this activity returns; scanVehicleClicked is the only
         * place here that calls setResult.
         */
        fun shouldRouteToScanVehicle(resultData: ActivityResult): Boolean {
            return resultData.isOk()
        }
    }

    /**
     * Builds fresh sample data on every call with nothing cached, so titles resolve against
     * whatever Context is passed in.
     */
    object Mocks {
        /**
         * Recomputed on each read from the current default Locale, so a locale change between
         * reads changes the currency used.
         */
        private val defaultCurrency: Currency
            get() = Currency.getInstance(Locale.getDefault())
        /**
         * Fills labor, parts and total with the same low–high pair, so a call with 12.0 and 20.0
         * gives all three ranges 12.0–20.0; images are always empty.
         */
        private fun getMockRepair(title: String, low: Money, high: Money): RepairEstimate {
            return RepairEstimate(
                title = title,
                images = emptyList(),
                estimatedLaborCosts = RepairEstimate.PriceRange(low, high),
                estimatedPartsCosts = RepairEstimate.PriceRange(low, high),
                estimatedTotalCost = RepairEstimate.PriceRange(low, high),
                provider = RepairEstimate.EstimateProvider.REPAIR_PAL,
            )
        }

        private val titleRes1
            get() = R.string.sample_identifix_title1

        private fun getRepair1(context: Context): RepairEstimate =
            getMockRepair(
                title = context.getString(titleRes1),
                low = Money(12.0, defaultCurrency),
                high = Money(20.0, defaultCurrency)
            )

        private val titleRes2
            get() = R.string.sample_identifix_title2

        private fun getRepair2(context: Context): RepairEstimate =
            getMockRepair(
                title = context.getString(titleRes2),
                low = Money(12.0, defaultCurrency),
                high = Money(20.0, defaultCurrency)
            )

        private val titleRes3
            get() = R.string.sample_identifix_title3

        private fun getRepair3(context: Context): RepairEstimate =
            getMockRepair(
                title = context.getString(titleRes3),
                low = Money(12.0, defaultCurrency),
                high = Money(20.0, defaultCurrency)
            )

        private val titleRes4
            get() = R.string.sample_identifix_title4

        private fun getRepair4(context: Context): RepairEstimate =
            getMockRepair(
                title = context.getString(titleRes4),
                low = Money(12.0, defaultCurrency),
                high = Money(20.0, defaultCurrency)
            )

        /**
         * Returns four estimates in the order 1 to 4 that differ only by title string, each priced
         * 12.0–20.0 in the default currency.
         */
        fun getFixes(context: Context): List<RepairEstimate> =
            listOf(
                getRepair1(context),
                getRepair2(context),
                getRepair3(context),
                getRepair4(context),
            )

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any view getter below is read, since each getter calls findViewById on
        // this inflated layout.
        setContentView(R.layout.activity_confirmed_fix_sample)
        toolbar.apply {
            setSupportActionBar(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            // The up arrow behaves like back, so leaving this way never calls setResult.
            setNavigationOnClickListener {
                onBackPressed()
            }
        }
        configureConfirmedFixView(this)
        scanVehicleButton.setOnClickListener { scanVehicleClicked() }
    }

    private fun scanVehicleClicked() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun configureConfirmedFixView(context: Context) {
        confirmedFixView.bindConfirmedFixes(Mocks.getFixes(context))
    }

    /**
     * Each access repeats the findViewById lookup, so these three getters work only after
     * setContentView in onCreate.
     */
    private val confirmedFixView: ConfirmedFixView
        get() = findViewById(R.id.confirmed_fix_view)

    private val scanVehicleButton: Button
        get() = findViewById(R.id.scan_vehicle_button)

    private val toolbar: Toolbar
        get() = findViewById(R.id.toolbar)
}
