/*
 * Runs an emissions readiness pre-check screen: tapping the scan button notifies the view model,
 * and the fragment observes the view model's state LiveData between onStart and onStop, routing
 * each state through onState to UI helpers. When a sensor must be resolved, it asks the scan
 * client for one in range and hands the result back to the view model. A failed scan shows a
 * message and, for missing permission or Bluetooth off, starts a permission request or the system
 * Bluetooth-enable prompt. Every UI helper uses binding, which is only set in onCreateView.
 */
package com.jalrirel.android.emissions.internal

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.jalrirel.android.activityresult.coroutineActivityResultLauncher
import com.jalrirel.android.activityresult.isOk
import com.jalrirel.android.extensions.OnCreateLazyInitLifecycleObserver
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.permissions.getScanPermissionsLauncher
import com.jalrirel.android.permissions.requestScanPermissions
import com.jalrirel.android.sensor.VehicleScanClient
import com.jalrirel.android.wrenches.ScanButtonView
import com.jalrirel.two.R
import com.jalrirel.two.databinding.FragmentEmissionsPrecheckBinding
import com.jalrirel.android.emissions.internal.EmissionsPrecheckViewModel.State.Complete.ReadinessState

import kotlinx.coroutines.launch

import org.kodein.di.instance

class EmissionsPrecheckFragment : Fragment() {

    private lateinit var binding: FragmentEmissionsPrecheckBinding

    companion object {
        fun newInstance() = EmissionsPrecheckFragment()
    }

    /**
     * Supplies the view model, scan client and Mixpanel below, each resolved on first access.
     */
    private val diAware = bindDiAware()
    private val viewModel: EmissionsPrecheckViewModel by diAware.instance()
    private val scanClient: VehicleScanClient by diAware.instance()
    private val mixpanel: Mixpanel by diAware.instance()

    /**
     * Used both for sensor resolution and for the Bluetooth-enable prompt; launch suspends until
     * the launched activity returns its result.
     */
    private val activityLauncher = coroutineActivityResultLauncher()
    private val permissionsResultLauncherLazy = lazy { getScanPermissionsLauncher(mixpanel) }

    init {
        // The launcher has to be created during onCreate, so it is initialised by the lifecycle observer
        lifecycle.addObserver(
            OnCreateLazyInitLifecycleObserver(permissionsResultLauncherLazy)
        )
    }

    /**
     * Delegates to the same lazy the observer initialises, so reads after onCreate reuse the
     * launcher created there.
     */
    internal val permissionsResultLauncher by permissionsResultLauncherLazy
    /**
     * Builds a new tracker over the same Mixpanel on every access.
     */
    private val tracker get() = EmissionsPrecheckTracker(mixpanel)

    /**
     * Kept in a field so that onStop removes the exact instance onStart added.
     */
    private val stateObserver = Observer<EmissionsPrecheckViewModel.State> { onState(it) }

    /**
     * The view model hears nothing when the response or its sensor is null.
     */
    internal suspend fun attemptSelectSensorForScan(activity: AppCompatActivity) {
        val selectSensorResponse = scanClient.resolveSensorInRange(activity, activityLauncher)

        selectSensorResponse?.sensor?.let {
            viewModel.sensorSelected(it)
        }
    }

    /**
     * Maps the three readiness states to the button's good, warning and danger results.
     */
    private fun bindToScanButton(readinessState: EmissionsPrecheckViewModel.State.Complete.ReadinessState, scanButtonView: ScanButtonView) {
        when (readinessState) {
            ReadinessState.ALL_SYSTEMS_READY -> scanButtonView.setGoodResult()
            ReadinessState.TEST_UNAVAILABLE -> scanButtonView.setWarningResult()
            ReadinessState.SOME_SYSTEMS_NOT_READY -> scanButtonView.setDangerResult()
        }
    }

    private fun hideExplainText() {
        binding.apply {
            failureExplainDivider.visibility = View.GONE
            failureExplainView.visibility = View.GONE
        }
    }

    /**
     * If the user declines, the status keeps the Bluetooth-disabled message that onScanFailed set
     * before calling this.
     */
    internal suspend fun onBluetoothTurnedOff() {
        val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        val result = activityLauncher.launch(enableBtIntent)

        if (result.isOk) {
            stopSpinningWithMessage(R.string.emissions_precheck_tap_to_scan)
        }
    }

    /**
     * The message is always set first, and only NO_PERMISSION and BLUETOOTH_TURNED_OFF get a
     * follow-up action. Both follow-ups run in the view's lifecycle scope, so they are cancelled
     * if the view is destroyed.
     */
    private fun onScanFailed(scanFailedReason: EmissionsPrecheckViewModel.State.ScanFailed.ScanFailedReason) {
        stopSpinningWithMessage(stopSpinningMessage(scanFailedReason))

        when (scanFailedReason) {
            EmissionsPrecheckViewModel.State.ScanFailed.ScanFailedReason.NO_PERMISSION -> viewLifecycleOwner.lifecycleScope.launch { onNoPermissions() }
            EmissionsPrecheckViewModel.State.ScanFailed.ScanFailedReason.BLUETOOTH_TURNED_OFF -> {
                viewLifecycleOwner.lifecycleScope.launch {
                    // The enable prompt is only attempted when the host is an AppCompatActivity.
                    if (activity is AppCompatActivity) {
                        onBluetoothTurnedOff()
                    }
                }
            }
            else -> {}
        }
    }

    private fun onState(state: EmissionsPrecheckViewModel.State) {
        when (state) {
            EmissionsPrecheckViewModel.State.AwaitingUserAction -> stopSpinningWithMessage(R.string.emissions_precheck_tap_to_scan)
            // Resolution runs in the activity's lifecycle scope rather than the view's. Nothing
            // happens when the fragment is detached or its host is not an AppCompatActivity.
            EmissionsPrecheckViewModel.State.ResolvingSensorToScanWith -> {
                (this.activity as? AppCompatActivity)?.let { appCompatActivity ->
                    appCompatActivity.lifecycleScope.launch { attemptSelectSensorForScan(appCompatActivity) }
                }
            }
            is EmissionsPrecheckViewModel.State.ScanFailed -> onScanFailed(state.reason)
            EmissionsPrecheckViewModel.State.Scanning -> setUiToScanning()
            is EmissionsPrecheckViewModel.State.Complete -> showComplete(state)
        }
    }

    private fun setUiToScanning() {
        binding.apply {
            scanButton.setScanning()
            statusText.setText(R.string.emissions_precheck_communicating)
            hideExplainText()
        }
    }

    /**
     * ALL_SYSTEMS_READY reports true to the tracker, while TEST_UNAVAILABLE and
     * SOME_SYSTEMS_NOT_READY report false.
     */
    private fun showComplete(state: EmissionsPrecheckViewModel.State.Complete) {
        with(binding.emissionsList) {
            visibility = View.VISIBLE

            bindEmissionsResults(state.emissionsResults)
        }
        binding.apply {
            statusText.text = getString(toStatusTextRes(state.readinessState))

            bindToScanButton(state.readinessState, scanButton)

            // This method never hides the explanation; setUiToScanning hides it before each scan.
            if (state.readinessState == ReadinessState.SOME_SYSTEMS_NOT_READY){
                showExplainText()
            }
        }

        tracker.completedEmissionsTest(allEmissionTestsReady = state.readinessState == ReadinessState.ALL_SYSTEMS_READY)
    }

    private fun showExplainText() {
        binding.failureExplainDivider.visibility = View.VISIBLE
        binding.failureExplainView.visibility = View.VISIBLE
    }

    /**
     * Covers every failure reason, so adding a reason requires a new string mapping here.
     */
    private fun stopSpinningMessage(failedReason: EmissionsPrecheckViewModel.State.ScanFailed.ScanFailedReason) =
        when (failedReason) {
            EmissionsPrecheckViewModel.State.ScanFailed.ScanFailedReason.NO_PERMISSION -> R.string.no_permission
            EmissionsPrecheckViewModel.State.ScanFailed.ScanFailedReason.BLUETOOTH_TURNED_OFF -> R.string.condition_bluetooth_disabled
            EmissionsPrecheckViewModel.State.ScanFailed.ScanFailedReason.SENSOR_NOT_FOUND -> R.string.condition_sensor_not_found
            EmissionsPrecheckViewModel.State.ScanFailed.ScanFailedReason.BLUETOOTH_NOT_SUPPORTED -> R.string.condition_bluetooth_not_supported
            EmissionsPrecheckViewModel.State.ScanFailed.ScanFailedReason.BLUETOOTH_OTHER -> R.string.bluetooth_connection_issue
            EmissionsPrecheckViewModel.State.ScanFailed.ScanFailedReason.ERROR_WHILE_SCANNING_VEHICLE -> R.string.unknown_error
        }

    /**
     * Returns the button to its idle state; shared by the idle state, failures and a successful
     * Bluetooth enable.
     */
    private fun stopSpinningWithMessage(@StringRes messageId: Int) {
        binding.apply {
            scanButton.setAwaitingScan()
            statusText.setText(messageId)
        }
    }

    @StringRes
    private fun toStatusTextRes(readinessState: ReadinessState) = when (readinessState) {
        ReadinessState.ALL_SYSTEMS_READY -> R.string.result_all_tests_ready
        ReadinessState.TEST_UNAVAILABLE -> R.string.result_emissions_unavailable
        ReadinessState.SOME_SYSTEMS_NOT_READY -> R.string.result_not_all_systems_ready
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEmissionsPrecheckBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // LiveData sends the latest state to a newly active observer, so the current state is
        // reapplied each time the fragment starts.
        viewModel.stateLiveData.observe(this, stateObserver)
    }

    override fun onStop() {
        viewModel.stateLiveData.removeObserver(stateObserver)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.scanButton.apply {
            overrideOverlayText(R.string.emissions_scan_button_text)

            // The activity result is set to OK on every tap, before the scan runs or its outcome
            // is known.
            setOnClickListener {
                tracker.ranEmissionsTest()
                activity?.setResult(Activity.RESULT_OK)
                viewModel.onTapToScan()
            }
        }
    }

    /**
     * The request is tied to the view lifecycle, so it needs a created view.
     */
    internal fun onNoPermissions() {
        viewLifecycleOwner.lifecycleScope.launch { requestScanPermissions(permissionsResultLauncher) }
    }
}
