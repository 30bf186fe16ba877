/*
 * Runs the add-sensor flow by connecting navigation-hosted fragments to AddSensorViewModel.
 * Fragment listener callbacks (install done, sensor picked, name entered) are forwarded to the
 * view model. The view model's state and event streams are subscribed in onStart and disposed on
 * stop; the activity turns them into navigation, page swaps, toasts, a retry dialog or a finished
 * result. addSensorFailedReason is set by each event and reported to engagement only when a
 * finishing activity stops.
 */
package com.jalrirel.android.sensor.ui.addsensor

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.jalrirel.android.addsensor.AddSensorResult
import com.jalrirel.android.addsensor.SensorAddFlow
import com.jalrirel.android.controllers.LoadingFragment
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.framework.controller.ChildFragmentSwitcher
import com.jalrirel.android.framework.controller.addArguments
import com.jalrirel.android.framework.controller.emptyArguments
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.sensor.models.DiscoveredSensor
import com.jalrirel.android.sensor.ui.EnterNameFragment
import com.jalrirel.android.sensor.ui.InstallInVehicleFragment
import com.jalrirel.android.sensor.ui.addsensor.internal.AddSensorConfig
import com.jalrirel.android.sensor.ui.addsensor.internal.AddSensorEngagement
import com.jalrirel.android.sensor.ui.addsensor.internal.AddSensorViewModel
import com.jalrirel.android.sensor.ui.addsensor.internal.NewSensorsInRangeFragment
import com.jalrirel.two.R

import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.Navigation
import androidx.navigation.ui.NavigationUI

class AddSensorActivity : BaseActivity(), InstallInVehicleFragment.Listener, NewSensorsInRangeFragment.Listener, EnterNameFragment.Listener, AppBarConfiguration.OnNavigateUpListener {

    /**
     * Pages of the switcher: ENTERING_INFO maps to an empty Fragment and LOADING to a
     * LoadingFragment.
     */
    enum class Page {
        ENTERING_INFO,
        LOADING
    }

    companion object {

        /**
         * Packs the flow and the optional suggested code into an AddSensorConfig and attaches its
         * arguments to an explicit intent for this activity.
         */
        fun launchIntent(context: Context, flow: SensorAddFlow, suggestedCode: String?): Intent {
            val args = AddSensorConfig(flow, suggestedCode)
            return Intent(context, AddSensorActivity::class.java).addArguments(args.toArguments())
        }
    }

    private val viewModel: AddSensorViewModel by bindViewModel(emptyArguments())
    private val engagement: AddSensorEngagement by bindEventTracking()
    private val logger: Logger by instance()

    private val startTime = System.currentTimeMillis()
    /**
     * Starts equal to startTime, then is reset in onInstalled, so a selection reports seconds
     * since the install step finished.
     */
    private var scanTime: Long = System.currentTimeMillis()

    /**
     * Lazy, so supportFragmentManager is first touched on the first state that needs a page swap.
     */
    private val switcher: ChildFragmentSwitcher<Page> by lazy {
        ChildFragmentSwitcher<Page>(supportFragmentManager, 2131361830,
                ChildFragmentSwitcher.Animator.Default) { page ->
            when (page) {
                Page.ENTERING_INFO -> {
                    // Empty placeholder page
                    Fragment()
                }
                Page.LOADING -> LoadingFragment()
            }
        }
    }

    /**
     * Lets onResume log only after a real pause, skipping the first resume after creation.
     */
    private var paused = false

    /**
     * Starts as EXITED_EARLY so finishing before any event reports that reason; null means the
     * sensor was added and nothing is reported.
     */
    private var addSensorFailedReason: AddSensorEngagement.AddSensorFailedReason? = AddSensorEngagement.AddSensorFailedReason.EXITED_EARLY

    override fun onInstalled() {
        scanTime = System.currentTimeMillis()
        Navigation.findNavController(this, 2131362793).navigate(R.id.new_sensor_in_range_fragment, null, null)
    }

    override fun onSensorSelected(sensor: DiscoveredSensor) {
        // For example, a pick 45 s after install and 130 s after creation sends 45 and 130.
        viewModel.onSensorSelected(sensor, secondsSince(scanTime), secondsSince(startTime))
    }

    /**
     * Fallback for when the nav controller cannot navigate up any further; it leaves the flow as
     * cancelled.
     */
    override fun onNavigateUp(): Boolean {
        setResult(Activity.RESULT_CANCELED)
        finish()
        return true
    }

    override fun onPause() {
        super.onPause()
        logger.i("add sensor flow paused")
        paused = true
    }

    override fun onResume() {
        super.onResume()
        if (paused) {
            logger.i("add sensor flow resumed")
            paused = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_sensor)
        val config = AppBarConfiguration.Builder().setFallbackOnNavigateUpListener(this).build()
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        NavigationUI.setupWithNavController(toolbar, Navigation.findNavController(this, 2131362793), config)
    }

    @SuppressLint("CheckResult")
    override fun onStart() {
        super.onStart()
        // Both subscriptions are disposed on stop and re-made on each start, so nothing is handled
        // while the activity is stopped.
        viewModel.stateStream.subscribe(::onStateChanged).disposeOnStop()
        viewModel.eventStream.subscribe(::onEvent).disposeOnStop()
    }

    override fun onStop() {
        super.onStop()
        // Stops that are not part of finishing (backgrounding, configuration change) report
        // nothing.
        if (!isFinishing) return
        addSensorFailedReason?.let {
            logger.i("exiting without adding sensor")
            engagement.addSensorFailed(it)
        }
    }

    private fun onStateChanged(state: AddSensorViewModel.State) {
        // EnteringName is a subtype of EnteringInformation, so it must be matched first; in the
        // other order the name screen would never be shown.
        when (state) {
            is AddSensorViewModel.State.EnteringInformation.EnteringName -> Navigation.findNavController(this, 2131362793).navigate(R.id.set_sensor_name_fragment, null, null)
            is AddSensorViewModel.State.EnteringInformation -> switcher.setChildState(Page.ENTERING_INFO)
            AddSensorViewModel.State.Loading -> switcher.setChildState(Page.LOADING)
        }
    }

    override fun onNameSubmitted(name: String) {
        viewModel.onNameSet(name)
    }

    private fun onEvent(event: AddSensorViewModel.Events) = when (event) {
        AddSensorViewModel.Events.InvalidCode -> {
            addSensorFailedReason = AddSensorEngagement.AddSensorFailedReason.INVALID_CODE
            // Pops back to the code entry screen without removing it, so the user can re-enter the
            // code.
            Navigation.findNavController(this, 2131362793).popBackStack(R.id.enter_code_fragment, false)
            Toast.makeText(applicationContext, R.string.error_invalid_sensor_id, Toast.LENGTH_LONG).show()
        }
        is AddSensorViewModel.Events.ErrorAdding -> {
            addSensorFailedReason = AddSensorEngagement.AddSensorFailedReason.NETWORK
            showNetworkErrorDialog(event)
        }
        is AddSensorViewModel.Events.Completed -> {
            // Cleared so the onStop that follows finish reports no failure.
            addSensorFailedReason = null
            finishWithSensor(event.apiSensor.id)
        }
    }

    private fun finishWithSensor(sensor: Int) = finishWithIntent(
            Intent().addArguments(AddSensorResult.sensorAddedResultArgs(sensor)))

    private fun Activity.finishWithIntent(intent: Intent) {
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Integer division truncates, so 2999 ms gives 1 second.
     */
    private fun secondsSince(milis: Long): Int = ((System.currentTimeMillis() - milis) / 1000).toInt()

    /**
     * Both buttons hand the same error event back, so the view model knows which add attempt to
     * retry or drop.
     */
    private fun Context.showNetworkErrorDialog(errorAdding: AddSensorViewModel.Events.ErrorAdding) {
        AlertDialog.Builder(this).apply {
            setTitle(R.string.sensor_add_error_dialog_title)
            setMessage(R.string.sensor_add_error_dialog_network_message)
            setNegativeButton(R.string.cancel) { _, _ -> viewModel.onRetryCanceled(errorAdding) }
            setPositiveButton(R.string.try_again) { _, _ -> viewModel.onRetryCreate(errorAdding) }
        }.create().show()
    }
}
