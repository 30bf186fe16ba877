/*
 * Shows live gauge readings from a vehicle sensor and handles connection failures. On start it
 * searches for any known sensor and loads its supported PIDs into the configure menu. It then
 * connects a LiveDataScanProcess for this VIN and collects its stream on the main thread, sending
 * each data result to the gauge fragment. Every failure in that chain goes to
 * handleConnectionError. That method either shows a retry/exit dialog or requests location
 * permission and reruns the chain. Work is launched through processTracker and torn down in
 * onStop, so each onStart begins a new connection attempt.
 */
package com.jalrirel.android.livegauges.ui.livedata

import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.jalrirel.android.framework.ProcessTracker
import com.jalrirel.android.framework.controller.addArguments
import com.jalrirel.android.livegauges.ui.BaseGaugesActivity
import com.jalrirel.android.livegauges.ui.livedata.gaugesconfig.GaugesConfigStore
import com.jalrirel.android.livegauges.ui.livedata.scanning.LiveDataScanProcess
import com.jalrirel.android.livegauges.ui.livedata.scanning.SupportedPids
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.main.toolbox.ToolboxEngagement
import com.jalrirel.android.obdii.diagnostic.VehicleCommunicationException
import com.jalrirel.android.permission.PermissionRequester
import com.jalrirel.android.permission.PermissionStrings
import com.jalrirel.android.sensor.bluetooth.BluetoothException
import com.jalrirel.android.sensor.sensorsearch.AnyKnownSensorSelector
import com.jalrirel.android.sensor.sensorsearch.SensorSearch
import com.jalrirel.two.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import org.kodein.di.instance

internal class LiveDataActivity : BaseGaugesActivity() {

  companion object {
    /**
     * Packs the VIN into the intent's arguments through LiveDataInput.toArguments before starting
     * the screen.
     */
    fun launch(
      context: Context,
      vin: String
    ) {
      val intent = Intent(context, LiveDataActivity::class.java).addArguments(
        LiveDataInput(vin).toArguments())
      context.startActivity(intent)
    }
  }

  private val sensorSearch: SensorSearch by dependencyProvider.instance()

  private val input: LiveDataInput by dependencyProvider.instance()
  private val vin: String get() = input.vin

  private val supportedPids: SupportedPids by dependencyProvider.instance()
  private val gaugesConfigStore: GaugesConfigStore by dependencyProvider.instance()
  private val logger: Logger by dependencyProvider.instance()
  private val engagement: ToolboxEngagement by dependencyProvider.instance()
  private val permissionRequester: PermissionRequester by dependencyProvider.instance()

  private val processTracker = ProcessTracker()
  private var streamJob: Job? = null
  private var hasStartedStreaming = false // TODO: required?

  override val gaugeFragment: LiveDataFragment = LiveDataFragment.newInstance()
  override val configureMenuFragment: LiveDataConfigureFragment = LiveDataConfigureFragment.newInstance()

  override val liveDataScreen: ToolboxEngagement.LiveDataScreen
    get() = ToolboxEngagement.LiveDataScreen.CUSTOM

  /**
   * Stores the menu's gauge selection for this VIN only once a stream has been launched.
   * Dismissing the menu before any successful connection saves nothing. The flag is never reset in
   * this class, so after the first stream it stays true.
   */
  override fun onGaugesConfigureDismissed() {
    if(!hasStartedStreaming) return
    val currentGaugesConfig = configureMenuFragment.currentGaugesConfig
    gaugesConfigStore.reportGaugesConfig(
        vin = vin,
        gaugesConfig = currentGaugesConfig)
  }

  private suspend fun getSensorConnectionAndStream() {
    // The menu stays disabled through the search and PID loading. It is re-enabled below only
    // after the PIDs are set, so a search or PID failure leaves it disabled.
    configureMenuActive = false
    gaugeFragment.setLoading(R.string.live_data_loading_message_connecting)
    // Any exception here goes to handleConnectionError, including cancellation, which that method
    // rethrows instead of showing a dialog.
    val sensorResult = try {
      sensorSearch.searchForSensors(AnyKnownSensorSelector)
    }
    catch(e: Exception) {
      logger.e(e,"Issue connecting to the sensor from live data")
      handleConnectionError(e)
      return
    }

    gaugeFragment.setLoading(R.string.live_data_loading_message_pids)

    // The PIDs must be set on the menu before it is enabled, so users only see gauges the sensor
    // reports as supported.
    try { val pids = supportedPids.get(sensorResult)
      configureMenuFragment.setSupportedPids(pids) }
    catch(e: Exception) {
      logger.e(e,"Issue trying to get supported pids")
      handleConnectionError(e)
      return
    }

    configureMenuActive = true

    try {
      val stream = sensorResult.connect(LiveDataScanProcess(vin,gaugesConfigStore,logger))

      // This scope is separate from processTracker. The launched job is registered with addJob and
      // also kept in streamJob, so both onStop and an error result can cancel it.
      val scope = CoroutineScope(Dispatchers.Main)

      val dataListenJob = scope.launch {
        stream.collect { streamResult ->
          when(streamResult){
            is LiveDataScanProcess.StreamResult.WithData -> {
              // Skips updates while the fragment is detached or has no view, which avoids touching
              // a destroyed view when a result arrives late.
              if(gaugeFragment.isAdded && gaugeFragment.view != null) {
                gaugeFragment.setShowingGauges(streamResult)
              }
            }
            is LiveDataScanProcess.StreamResult.ErrorStreaming -> {
              // Shows the error dialog first, then cancels this collecting job, which ends the
              // stream collection.
              handleConnectionError(streamResult.exception)
              streamJob?.cancel()
            }
          }
        }}
      processTracker.addJob(dataListenJob)
      streamJob = dataListenJob
      hasStartedStreaming = true
    }
    catch(e: Exception) {
      logger.e(e,"Error getting sensor stream")
      handleConnectionError(e)
    }
  }

  private suspend fun handleConnectionError(e: Exception) {
    // Sensor-not-found, trouble connecting, scan failure and vehicle communication errors all
    // share the "not found" message. Only NoPermission avoids the dialog.
    when(e) {
      is SensorSearch.SensorNotFoundException -> showErrorRetryConnectDialog(R.string.live_data_error_dialog_message_not_found)
      is BluetoothException.TroubleConnecting -> showErrorRetryConnectDialog(R.string.live_data_error_dialog_message_not_found)
      is BluetoothException.ScanFailed -> showErrorRetryConnectDialog(R.string.live_data_error_dialog_message_not_found)
      is SensorSearch.NoSensorsConfiguredException -> showErrorRetryConnectDialog(R.string.live_data_error_dialog_message_no_sensors_configured)
      is BluetoothException.Disabled -> showErrorRetryConnectDialog(R.string.live_data_error_dialog_message_bluetooth_disabled)
      is BluetoothException.Unavailable -> showErrorRetryConnectDialog(R.string.live_data_error_dialog_message_bluetooth_unavailable)

      is BluetoothException.NoPermission -> processTracker.launch {
        // Runs in a new tracked job. If location permission is granted, the whole chain reruns
        // from the sensor search. If it is denied, nothing further happens and the loading message
        // stays up.
        val result = permissionRequester.request(PermissionStrings.location)
        if (result.isPermitted)
          getSensorConnectionAndStream()
      }

      is VehicleCommunicationException -> showErrorRetryConnectDialog(R.string.live_data_error_dialog_message_not_found)
      else -> {
        // Cancellation is rethrown so a cancelled coroutine ends quietly instead of showing an
        // error dialog.
        if(e is CancellationException) throw  e
        showErrorRetryConnectDialog(R.string.live_data_error_dialog_message_trouble_communicating)
      }
    }
  }

  private fun showErrorRetryConnectDialog(@StringRes messageRes: Int) {
    // Retry reruns the full search, PID and stream chain. The exit button and cancelling the
    // dialog both finish the activity.
    AlertDialog.Builder(this)
        .setTitle(R.string.error_title)
        .setMessage(messageRes)
        .setPositiveButton(R.string.live_data_error_dialog_retry_button) { _,_ ->
          processTracker.launch { getSensorConnectionAndStream() }
        }
        .setNegativeButton(R.string.live_data_error_dialog_exit_button) { _,_ ->
          finish()
        }
        .setCancelable(true)
        .setOnCancelListener {
          finish()
        }
        .create()
        .show()
  }

  override fun onResume() {
    super.onResume()
    engagement.viewedPage(ToolboxEngagement.Page.CUSTOM_GAUGES)
  }

  override fun onStart() {
    super.onStart()
    // Each start begins a fresh search, because onStop cancels the previous stream.
    processTracker.launch { getSensorConnectionAndStream() }
  }

  override fun onStop() {
    // Cancels the stream and clears its reference before stopping the tracker. A later onStart
    // then sets streamJob again only once a new stream is launched.
    streamJob?.cancel()
    streamJob = null
    processTracker.stop()
    super.onStop()
  }
}
