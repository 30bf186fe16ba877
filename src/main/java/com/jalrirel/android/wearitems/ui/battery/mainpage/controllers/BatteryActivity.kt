/*
 * Shows the battery page for one vehicle, identified by a vin and a display name passed in as
 * primitive launch arguments. On each start the activity subscribes to the view model's state and
 * event streams, which it disposes on stop, and binds the shared footer in a coroutine. States
 * switch between a loading view and two update views, one for battery replacement and one for
 * resting voltage. A picked replacement date goes back to the view model, while the
 * resting-voltage button opens the test screen and returning from it triggers a reload.
 */
package com.jalrirel.android.wearitems.ui.battery.mainpage.controllers

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.DatePicker

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.jalrirel.android.RequestCode
import com.jalrirel.android.activityresult.coroutineActivityResultLauncher
import com.jalrirel.android.arguments.addPrimitiveArgs
import com.jalrirel.android.arguments.getPrimitiveArgs
import com.jalrirel.android.commonfooter.FooterBindingUtil
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.disposeOnStop
import com.jalrirel.android.wearitems.WearItemsResponse
import com.jalrirel.android.wearitems.internal.engagement.WearItemsEngagement
import com.jalrirel.android.wearitems.models.BatteryReplacement
import com.jalrirel.android.wearitems.models.RestingVoltage
import com.jalrirel.android.wearitems.ui.battery.mainpage.viewmodels.BatteryViewModel
import com.jalrirel.android.wearitems.ui.battery.restingvoltage.controllers.RestingVoltageTestActivity
import com.jalrirel.two.R
import com.jalrirel.two.databinding.ActivityBatteryBinding

import java.time.LocalDate

import kotlinx.coroutines.launch

import org.kodein.di.instance

class BatteryActivity : AppCompatActivity(), DatePickerDialog.OnDateSetListener {

    private val diAware = bindDiAware()
    /**
     * The view model's factory argument is the launch-argument map, so it relies on the keys that
     * launch writes.
     */
    private val viewModel: BatteryViewModel by diAware.instance(fArg = { getPrimitiveArgs() })
    private val engagement: WearItemsEngagement by diAware.instance()
    private val footerBinding: FooterBindingUtil by diAware.instance(tag = "WearItems")

    /**
     * Read from the launch arguments on every access and cast to String, so the key must match the
     * one written in launch.
     */
    private val vin: String
        get() = getPrimitiveArgs()["BatteryActivityVinKey"] as String
    private val vehicleName: String by lazy {
        getPrimitiveArgs()["BatteryActivityVehicleNameKey"] as String
    }

    internal val activityLauncher = coroutineActivityResultLauncher()
    internal val binding: ActivityBatteryBinding by lazy {
        ActivityBatteryBinding.inflate(layoutInflater)
    }

    /**
     * The request code is what lets onActivityResult recognise the return from the test screen and
     * reload.
     */
    private fun goToRestingVoltage() {
        startActivityForResult(
            RestingVoltageTestActivity.getLaunchIntent(this, vin, vehicleName),
            RESTING_VOLTAGE_REQUEST_CODE
        )
    }

    /**
     * Exhaustive over the two states: Loading shows only the spinner view, and Showing fills both
     * update views.
     */
    private fun onState(state: BatteryViewModel.State) {
        when (state) {
            BatteryViewModel.State.Loading -> setLoading()
            is BatteryViewModel.State.Showing -> setShowing(state.restingVoltage, state.replacement)
        }
    }

    private fun setLoading() {
        binding.loadingView.visibility = View.VISIBLE
        binding.showingView.visibility = View.GONE
    }

    private fun setShowing(
        restingVoltage: WearItemsResponse<RestingVoltage>,
        replacement: WearItemsResponse<BatteryReplacement>
    ) {
        binding.loadingView.visibility = View.GONE
        binding.showingView.visibility = View.VISIBLE

        // Both update views get their data, button action and retry handler rebound on every
        // Showing state, and either retry reloads both values through the view model.
        binding.replacedUpdateView.bindRepoResponse(replacement)
        binding.replacedUpdateView.onButtonClick(::showDatePicker)
        binding.replacedUpdateView.onNetworkErrorRetry { viewModel.reloadInformation() }

        // Made visible here because only the outer showingView is toggled between states.
        binding.voltageUpdateView.visibility = View.VISIBLE
        binding.voltageUpdateView.bindRepoResponse(restingVoltage)
        binding.voltageUpdateView.onButtonClick(::goToRestingVoltage)
        binding.voltageUpdateView.onNetworkErrorRetry { viewModel.reloadInformation() }
    }

    private fun showDatePicker(): Unit {
        val date = LocalDate.now()
        // DatePickerDialog takes a zero-based month
        val dialog =
            DatePickerDialog(this, this, date.year, date.monthValue - 1, date.dayOfMonth)
        dialog.show()
    }

    private fun showNetworkErrorDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.network_issue_title)
            .setMessage(R.string.network_error_message)
            .setPositiveButton(R.string.ok, null)
            .setCancelable(true)
            .show()
    }

    /**
     * Any result from the resting-voltage screen triggers a reload, whatever resultCode it
     * carries, because the check only compares the request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RESTING_VOLTAGE_REQUEST_CODE) {
            viewModel.reloadInformation()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        binding.vehicleNameText.text = vehicleName

        val toolbar = binding.toolbar
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * The picker reports a zero-based month, so picking 15 March arrives as month 2 and becomes
     * LocalDate.of(year, 3, 15).
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val date = LocalDate.of(year, month + 1, dayOfMonth)
        viewModel.replacedDateSelected(date)
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, so returning from the test screen or the date picker counts as
        // another page view.
        engagement.viewedBatteryPage()
    }

    override fun onStart() {
        super.onStart()
        // Subscribing in onStart and disposing on stop keeps one live subscription per stream,
        // because the streams are subscribed again on every start.
        viewModel.stateStream.subscribe { onState(it) }.disposeOnStop(this)
        viewModel.eventStream.subscribe { onEvent(it) }.disposeOnStop(this)
        lifecycleScope.launch {
            footerBinding.setBindings(
                this@BatteryActivity,
                activityLauncher,
                binding.batteryFooter
            )
        }
    }

    /**
     * The when is used as an expression, so it must be exhaustive, and a new Event type will not
     * compile until it is handled here.
     */
    private fun onEvent(event: BatteryViewModel.Event) = when (event) {
        BatteryViewModel.Event.InformationSaveNetworkError -> showNetworkErrorDialog()
    }

    companion object {

        /**
         * Drawn once when the companion is initialised, so the code stays fixed for the whole
         * process.
         */
        private val RESTING_VOLTAGE_REQUEST_CODE = RequestCode.next()

        /**
         * Writes the two keys that vin, vehicleName and the view model's argument lambda read
         * back.
         */
        fun launch(context: Context, vin: String, vehicleName: String) {
            context.startActivity(
                Intent(context, BatteryActivity::class.java)
                    .addPrimitiveArgs {
                        put("BatteryActivityVinKey", vin)
                        put("BatteryActivityVehicleNameKey", vehicleName)
                    }
            )
        }
    }
}
