/*
 * Connects to a vehicle sensor, loads the PIDs it supports and streams live readings into the
 * gauge fragment. onStart launches getSensorConnectionAndStream as scanJob. That method connects,
 * fills the configure menu with the supported PIDs, then launches a separate streamJob to collect
 * the scan flow. Every failure goes through handleConnectionError, which either shows a retry
 * dialog or requests scan permissions. Retry reruns the whole sequence, while exit or cancel
 * finishes the activity; onStop cancels both jobs.
 */
package com.jalrirel.android.livegauges.livedata

import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.activityresult.CoroutineContractLauncher
import com.jalrirel.android.arguments.addPrimitiveArgs
import com.jalrirel.android.extensions.OnCreateLazyInitLifecycleObserver
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.gaugesbase.BaseGaugesActivity
import com.jalrirel.android.gaugesbase.GaugesEngagement
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.obdii.diagnostic.VehicleCommunicationException
import com.jalrirel.android.permissions.getScanPermissionsLauncher
import com.jalrirel.android.permissions.requestScanPermissions
import com.jalrirel.android.sensor.BluetoothException
import com.jalrirel.android.sensor.VehicleScanClient
import com.jalrirel.two.R
import com.squareup.moshi.Moshi
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.kodein.di.instance

class LiveDataActivity : BaseGaugesActivity() {

    override val gaugeFragment: LiveDataFragment = LiveDataFragment.newInstance()
    override val configureMenuFragment = LiveDataConfigureFragment.newInstance()

    private val diAware = bindDiAware()
    private val scanClient by diAware.instance<VehicleScanClient>()
    private val input by diAware.instance<LiveDataInput>()
    private val supportedPids by diAware.instance<SupportedPids>()
    private val gaugesConfigStore by diAware.instance<GaugesConfigStore>()
    private val logger by diAware.instance<Logger>()
    private val mixpanel by diAware.instance<Mixpanel>()

    private val vin: String
        get() = input.vin

    /**
     * Held as a Lazy object rather than a plain delegate so the same instance can be handed to the
     * lifecycle observer added in init.
     */
    private val permissionsResultLauncherLazy = lazy {
        getScanPermissionsLauncher(this, mixpanel)
    }

    internal val permissionsResultLauncher: CoroutineContractLauncher<Array<String>, Map<String, Boolean>>
        by permissionsResultLauncherLazy

    /**
     * scanJob runs the connection attempt and streamJob the flow collection, so the two can be
     * cancelled independently.
     */
    private var scanJob: Job? = null
    internal var streamJob: Job? = null
    /**
     * Becomes true only once supported PIDs are loaded and the stream is launched, and is never
     * reset in this class.
     */
    private var hasStartedStreaming = false

    init {
        lifecycle.addObserver(
            OnCreateLazyInitLifecycleObserver(permissionsResultLauncherLazy))
    }

    override val liveDataScreen = GaugesEngagement.LiveDataScreen.CUSTOM

    /**
     * The configure menu stays disabled until streaming has started, and the connection attempt
     * times out after 10 seconds. A null sensor result leads to the unable-to-find dialog rather
     * than an error mapping.
     */
    internal suspend fun getSensorConnectionAndStream() {
        setConfigureMenuActive(false)
        gaugeFragment.setLoading(R.string.live_data_loading_message_connecting)
        // Show loading screen for minimum of 1 second.
        delay(1000)

        // runCatching also catches CancellationException, but handleConnectionError rethrows it,
        // so cancelling from onStop does not show a dialog.
        runCatching {
            scanClient.attemptSensorConnection(input.apiSensor, timeoutMillis = 10_000L)
        }.onFailure { exception ->
            handleConnectionError(exception)
        }.onSuccess { result ->
            result?.also { sensor ->
                gaugeFragment.setLoading(R.string.live_data_loading_message_pids)
                runCatching {
                    configureMenuFragment.setSupportedPids(supportedPids.get(sensor))
                }.onFailure {
                    handleConnectionError(it)
                }.onSuccess {
                    // A new scan process and flow are built for each successful connection, using
                    // the current vin.
                    val flow = LiveDataScanProcess(
                        vin = vin,
                        gaugesConfigStore = gaugesConfigStore,
                        logger = logger,
                    ).getFlow(sensor)
                    // Launched as its own job, so getSensorConnectionAndStream, and with it
                    // scanJob, returns while streaming continues.
                    streamJob = lifecycleScope.launch {
                        runCatching {
                            flow.collect { result ->
                                if (result is LiveDataScanProcess.StreamResult.ErrorStreaming) {
                                    handleConnectionError(result.exception)
                                    // After an error result is reported, the collecting job
                                    // cancels itself; Retry then starts a fresh connection.
                                    streamJob?.cancel()
                                } else if (result is LiveDataScanProcess.StreamResult.WithData && gaugeFragment.isAdded && gaugeFragment.view != null) {
                                    gaugeFragment.setShowingGauges(result)
                                }
                            }
                        }.onFailure {
                            handleConnectionError(it)
                        }
                    }
                    hasStartedStreaming = true
                    setConfigureMenuActive(true)
                }
            } ?: showErrorRetryConnectDialog(R.string.live_data_unable_to_find_selected_sensor)
        }
    }

    /**
     * NoPermission starts a permission request instead of a dialog. TroubleConnecting, ScanFailed
     * and VehicleCommunicationException share the not-found message. Any other non-cancellation
     * error falls to the generic message.
     */
    internal fun handleConnectionError(e: Throwable) {
        when (e) {
            is BluetoothException.TroubleConnecting,
            is BluetoothException.ScanFailed -> showErrorRetryConnectDialog(R.string.live_data_error_dialog_message_not_found)
            is BluetoothException.Disabled -> showErrorRetryConnectDialog(R.string.live_data_error_dialog_message_bluetooth_disabled)
            is BluetoothException.Unavailable -> showErrorRetryConnectDialog(R.string.live_data_error_dialog_message_bluetooth_unavailable)
            is BluetoothException.NoPermission -> {
                lifecycleScope.launch {
                    requestScanPermissions(permissionsResultLauncher)
                }
            }
            is VehicleCommunicationException ->
                showErrorRetryConnectDialog(R.string.live_data_error_dialog_message_not_found)
            is CancellationException -> throw e
            else -> showErrorRetryConnectDialog(R.string.live_data_error_dialog_message_trouble_communicating)
        }
    }

    private fun showErrorRetryConnectDialog(@StringRes messageResId: Int) {
        AlertDialog.Builder(this)
            .setTitle(R.string.error_title)
            .setMessage(messageResId)
            .setPositiveButton(R.string.live_data_error_dialog_retry_button) { _, _ ->
                scanJob = lifecycleScope.launch { getSensorConnectionAndStream() }
            }
            .setNegativeButton(R.string.live_data_error_dialog_exit_button) { _, _ ->
                finish()
            }
            .setCancelable(true)
            .setOnCancelListener {
                // Dismissing the dialog by back or outside touch is treated the same as Exit.
                finish()
            }
            .show()
    }

    override fun onGaugesConfigureDismissed() {
        // Before streaming starts, the menu has no supported PIDs, so there is no config worth
        // reporting.
        if (!hasStartedStreaming) {
            return
        }
        val gaugesConfig = configureMenuFragment.getCurrentGaugesConfig()
        gaugesConfigStore.reportGaugesConfig(vin, gaugesConfig)
    }

    override fun onResume() {
        super.onResume()
        mixpanel.trackViewedPage("Custom Gauges")
    }

    override fun onStart() {
        super.onStart()
        // Cancelling first ensures that repeated starts leave only one connection attempt running.
        scanJob?.cancel()
        scanJob = lifecycleScope.launch {
            getSensorConnectionAndStream()
        }
    }

    override fun onStop() {
        scanJob?.cancel()
        streamJob?.cancel()
        // Cleared so a later error or retry does not act on a stale stream job.
        streamJob = null
        super.onStop()
    }

    companion object {

        fun getLaunchIntent(context: Context, moshi: Moshi, liveDataInput: LiveDataInput): Intent {
            // The input is serialized to primitive extras with Moshi so it can travel in the
            // Intent.
            val primitiveArgs = liveDataInput.toPrimitiveArgs(moshi)
            return Intent(context, LiveDataActivity::class.java).addPrimitiveArgs(primitiveArgs)
        }
    }
}
