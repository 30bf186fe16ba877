/*
 * Lets the user pick a nearby Bluetooth sensor, either one already registered with the API or a
 * new one to name and register, and hands the outcome to a ParentCallback. In onStart it
 * subscribes to four LiveData streams from ResolveSensorViewModel. Page state switches between the
 * selecting and registering views. API sensor load state starts the Bluetooth scan once sensors
 * arrive. In-range state updates the list or routes Bluetooth errors to retry screens, and
 * registering state drives naming, save errors and the congratulations step. The binding exists
 * only between onCreateView and onDestroyView, so handlers return early or use safe calls when it
 * is null.
 */
package com.jalrirel.android.resolvesensorui

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.apisensor.ApiSensor
import com.jalrirel.android.extensions.OnCreateLazyInitLifecycleObserver
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.permissions.getScanPermissionsLauncher
import com.jalrirel.android.permissions.requestScanPermissions
import com.jalrirel.android.resolvesensorui.databinding.FragmentResolveSensorBinding
import com.jalrirel.android.resolvesensorui.internal.ResolveSensorViewModel
import com.jalrirel.android.resolvesensorui.internal.ResolveSensorViewModel.ApiSensorLoadState
import com.jalrirel.android.resolvesensorui.internal.ResolveSensorViewModel.PageState
import com.jalrirel.android.resolvesensorui.internal.ResolveSensorViewModel.RegisteringSensorState
import com.jalrirel.android.resolvesensorui.internal.ResolveSensorViewModel.SensorsInRangeState
import com.jalrirel.android.resolvesensorui.internal.getBluetoothEnableLauncher
import com.jalrirel.android.activityresult.requestBluetoothEnable
import com.jalrirel.android.sensor.BluetoothException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.kodein.di.instance

internal class SelectSensorInRangeFragment : Fragment() {

  /**
   * The view model and Mixpanel are resolved through delegates bound to this fragment's DI scope,
   * not at construction.
   */
  private val diAware = bindDiAware()
  private val viewModel : ResolveSensorViewModel by diAware.instance()
  private val mixpanel: Mixpanel by diAware.instance()

  private var binding: FragmentResolveSensorBinding? = null
  private var currentResolveSensorUIResponse: SelectSensorForScanResponse? = null

  /**
   * Created as a property initializer, so the launcher is set up when the fragment object is
   * built, before any lifecycle callback.
   */
  private val bluetoothEnableLauncher = getBluetoothEnableLauncher()

  /**
   * Once set to true by a SensorsFound result with more than one entry, nothing here resets it, so
   * it stays true for the rest of this fragment instance.
   */
  private var moreThanOneSensorFound = false


  /**
   * Picks the permission message text: devices below API 31 get the pre-31 wording.
   */
  private val isPre31: Boolean
    get() = Build.VERSION.SDK_INT < 31

  /**
   * Looks first at the host context and then at the parent fragment. Every access throws if
   * neither implements ParentCallback.
   */
  private val parentCallback: ParentCallback
    get() {
      return (context as? ParentCallback ?: parentFragment as? ParentCallback)
          ?: throw IllegalStateException("${SelectSensorInRangeFragment::class.java.name} needs to have its ParentCallback set!")
    }

  /**
   * The Lazy object is kept separately so the lifecycle observer added in init can be given it.
   * The delegated property below reads the same instance.
   */
  private val scanPermissionLauncherLazy = lazy { getScanPermissionsLauncher(mixpanel) }
  private val scanPermissionLauncher by scanPermissionLauncherLazy

  init {
    lifecycle.addObserver(
        OnCreateLazyInitLifecycleObserver(
            scanPermissionLauncherLazy
        )
    )
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ) = FragmentResolveSensorBinding.inflate(inflater)
      .also {
        // Kept so the state handlers can reach the views. onDestroyView clears it again.
        binding = it
      }.root

  override fun onDestroyView() {
    // Cleared before super so any handler running after the view is gone sees null and returns
    // early.
    binding = null
    super.onDestroyView()
  }

  override fun onResume() {
    super.onResume()
    // Tracked on every resume, so returning from another screen counts as another sighting.
    mixpanel.trackSawResolveSensorDialog()
  }

  override fun onStart() {
    super.onStart()

    // Called before the observers are attached. onStop makes the matching onUIDismissed call.
    viewModel.onUIDisplayed()

    // Set up all the observers!
    viewModel.pageStateLD.removeObservers(this)
    // Observers use the fragment, not viewLifecycleOwner, as owner, so each one is removed first
    // to avoid stacking a duplicate on every restart. LiveData redelivers its latest value to the
    // new observer, so each handler runs again on each start.
    viewModel.pageStateLD.observe(this) { onPageState(it) }
    viewModel.apiSensorLoadStateLD.removeObservers(this)
    viewModel.apiSensorLoadStateLD.observe(this) { onApiSensorLoadState(it) }
    viewModel.sensorsInRangeStateLD.removeObservers(this)
    viewModel.sensorsInRangeStateLD.observe(this) { onSensorInRangeState(it) }
    viewModel.registeringSensorStateLD.removeObservers(this)
    viewModel.registeringSensorStateLD.observe(this) { onRegisteringSensorState(it) }
  }

  override fun onStop() {
    viewModel.onUIDismissed()
    super.onStop()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Clear the current response
    currentResolveSensorUIResponse = null

    // Set up other listeners

    (binding ?: return).selectingSensorView.onHelpButtonClicked { _: Context ->
      parentCallback.onUserAskedForHelp()
    }
  }

  /**
   * Reports a sensor that was already registered, so isNewSensor is false.
   * hadMultipleSensorsNearby comes from the sticky flag.
   */
  private fun dismissDialogWithExistingSensor(sensor: ApiSensor) {
    val response = SelectSensorForScanResponse(
        sensor = sensor,
        isNewSensor = false,
        hadMultipleSensorsNearby = moreThanOneSensorFound
    )

    // Dismiss the dialog and pass back the response.
    parentCallback.onSensorInRangeResolved(response)
  }

  /**
   * Same response shape as the existing-sensor path but with isNewSensor true, reached only after
   * registration succeeds.
   */
  private fun dismissDialogWithRegisteredSensor(sensor: ApiSensor) {
    val response = SelectSensorForScanResponse(
        sensor = sensor,
        isNewSensor = true,
        hadMultipleSensorsNearby = moreThanOneSensorFound
    )

    // Dismiss the dialog and pass back the response.
    parentCallback.onSensorInRangeResolved(response)
  }

  private fun getBluetoothPermissionRetryMessage(context: Context): String {
    return context.getString(
        if (isPre31) {
          R.string.bluetooth_permissions_message_pre_31
        } else {
          R.string.bluetooth_permissions_message_31_and_up
        }
    )
  }

  private fun handleBluetoothError(state: SensorsInRangeState.BluetoothError) {

    // Exhaustive over the BluetoothException cases. Disabled, NoPermission and Unavailable are
    // single objects. ScanFailed and TroubleConnecting are classes and share one retry screen.
    when(val exception = state.exception) {
      BluetoothException.Disabled -> {
        showBluetoothEnableRetry()
      }
      BluetoothException.NoPermission -> {

        // Runs in the view's lifecycle scope, so a pending permission request is cancelled if the
        // view is destroyed. Permission granted retries the scan; refused shows the permissions
        // screen.
        viewLifecycleOwner.lifecycleScope.launch {
          if (scanPermissionLauncher.requestScanPermissions()) {
            // If we have permission, retry scanning.
            retrySensorSearch()
          } else {
            // Else, display permission request UI.
            showBluetoothPermissionsRetry()
          }
        }

      }
      BluetoothException.Unavailable ->  {
        showBluetoothUnavailableUI()
      }
      is BluetoothException.ScanFailed,
      is BluetoothException.TroubleConnecting -> {
        showBluetoothIssueRetry()
      }
    }
  }

  private fun onApiSensorLoadState(loadState: ApiSensorLoadState) {

    // The branches below use binding!!, which depends on this early return.
    binding ?: return

    when(loadState) {
      ApiSensorLoadState.Loading -> {
        binding!!.selectingSensorView.showLoadingUI()
      }
      ApiSensorLoadState.NetworkError -> {
        mixpanel.trackApiSensorLoadError()
        showApiSensorLoadRetry()
      }
      is ApiSensorLoadState.SensorsLoaded -> {

        mixpanel.trackApiSensorsLoaded(loadState.sensors)

        // Show the loaded sensors with no search results yet.
        binding!!.selectingSensorView.showSensors(loadState.sensors, emptyList())

        // When the user picks from the list, notify the ViewModel
        binding!!.selectingSensorView.onSensorSelected { searchResult, sensorOrNull ->
          if (sensorOrNull != null) {

            mixpanel.trackSelectedExistingSensor(sensorOrNull)

            viewModel.registeredSensorSelected(searchResult, sensorOrNull)
          } else {

            val deviceAddress = searchResult.bluetoothDevice.address
            mixpanel.selectedNewSensorInRange(deviceAddress)

            viewModel.otherInRangeSelected(searchResult)
          }
        }

        // Now that sensors have loaded, tell the ViewModel to begin scanning.
        viewModel.beginSearchingForSensors(loadState.sensors)
      }
    }
  }

  private fun onPageState(pageState: PageState) {
    when (pageState) {
      PageState.SELECTING_SENSOR -> showSelectingSensor()
      PageState.REGISTERING_SENSOR -> showRegisteringSensor()
    }
  }

  private fun onRegisteringSensorState(registeringSensorState: RegisteringSensorState) {

    binding ?: return

    when(registeringSensorState) {
      RegisteringSensorState.AwaitingSensorSelection -> {
        // Do nothing
      }
      RegisteringSensorState.Loading -> {
        binding!!.registerSensorView.setLoading()
      }
      is RegisteringSensorState.NamingSensor -> {

        // A null suggested name shows an empty entry field.
        binding!!.registerSensorView.setShowingNameEntry(
            suggestedName = registeringSensorState.suggestedSensorName ?: ""
        )

        // The captured searchResult ties the submitted name to the device the user picked.
        binding!!.registerSensorView.onNameSubmitted { nameEntered ->

          viewModel.sensorNameSubmitted(
              sensorName = nameEntered,
              searchResult = registeringSensorState.searchResult
          )

        }

        // A non-null save error shows a dialog over the naming screen. If the fragment is
        // detached, context is null and no dialog appears.
        if (registeringSensorState.sensorSaveError != null) {
          // This is an error that we need to tell the user about.

          mixpanel.trackSensorCreateFailed()
          context?.showApiSensorSaveRetry()
        }
      }
      is RegisteringSensorState.SensorRegistered -> {

        // The 1000 ms pause keeps the congratulations view on screen. If the view is destroyed
        // during the delay, the coroutine is cancelled and the dismissal does not run.
        viewLifecycleOwner.lifecycleScope.launch {

          mixpanel.trackSensorCreated(registeringSensorState.sensor)

          // Allow the user to see the congrats message.
          binding?.registerSensorView?.setShowingCongratulations()
          delay(1000)

          // And then completely exit the dialog!
          dismissDialogWithRegisteredSensor(registeringSensorState.sensor)
        }

      }
    }
  }

  private fun onSensorInRangeState(sensorsInRangeState: SensorsInRangeState) {

    binding ?: return

    when(sensorsInRangeState) {
      SensorsInRangeState.AwaitingApiSensorLoad -> {
        // Do nothing
      }
      is SensorsInRangeState.BluetoothError -> {
        handleBluetoothError(sensorsInRangeState)
      }
      is SensorsInRangeState.SensorsFound -> {

        // For example, a result list of 2 sets the flag. A later list of 1 leaves it true.
        if (sensorsInRangeState.searchResults.size > 1) {
          // If we detected more than 1 sensor at some point,
          // this needs to be reported to the ParentCallback if the user selects the
          // sensor they were using before.
          moreThanOneSensorFound = true
        }

        // Pairs the scan results with the API sensors from the view model's current load state. If
        // that state is not SensorsLoaded, an empty sensor list is used.
        binding!!.selectingSensorView.showSensors(
            sensors = viewModel.requireLoadedApiSensors(),
            searchResults = sensorsInRangeState.searchResults
        )
      }
      is SensorsInRangeState.AlreadyRegisteredSensorSelected -> {
        // Reached after registeredSensorSelected, so picking a known sensor closes the flow
        // without registering.
        dismissDialogWithExistingSensor(sensorsInRangeState.sensor)
      }
    }
  }

  /**
   * Hides both top-level views so that only the one being shown fades in.
   */
  private fun setAllTopLevelViewsGone() {
    binding?.let {
      it.selectingSensorView.visibility = View.GONE
      it.registerSensorView.visibility = View.GONE
    }
  }

  /**
   * The retry button reloads API sensors. The loading state then puts the loading UI back.
   */
  private fun showApiSensorLoadRetry() {

    binding?.selectingSensorView?.apply {

      showErrorUI(onCtaPressed = { viewModel.retryApiSensorLoad() })

      // Now display the error message.
      showErrorMessage(context.getString(R.string.network_error_message))
      showErrorCta(context.getString(R.string.retry))
    }
  }

  /**
   * Written as a Context extension so the caller's nullable context? can gate it. Both OK and
   * cancelling (back or tap outside) acknowledge the error to the view model.
   */
  private fun Context.showApiSensorSaveRetry() {
    AlertDialog.Builder(this)
        .setMessage(R.string.network_error_message)
        .setCancelable(true)
        .setOnCancelListener { viewModel.sensorSaveErrorAcknowledged() }
        .setPositiveButton(R.string.ok) { _,_ ->
          viewModel.sensorSaveErrorAcknowledged()
        }
        .show()
  }

  private fun showBluetoothEnableRetry() {

    binding?.selectingSensorView?.apply {

      showErrorUI(onCtaPressed = {

        viewLifecycleOwner.lifecycleScope.launch {
          // Only a successful enable restarts the scan. A refusal leaves this error screen in
          // place so the user can press the button again.
          if (bluetoothEnableLauncher.requestBluetoothEnable()) {

            // Bluetooth is now enabled, so the scanning process can continue.
            // This will trigger the bound UI to return to the scanning animation, so shove up
            // the loading UI as well.
            showLoadingUI()
            retrySensorSearch()
          }
        }

      })

      // Now display the error message.
      showErrorMessage(context.getString(R.string.sensor_bluetooth_disabled))
      showErrorCta(context.getString(R.string.enable_bluetooth_cta))
    }
  }

  private fun showBluetoothIssueRetry() {
    binding?.selectingSensorView?.apply {

      // Covers both scan failures and connection trouble: shows loading, then restarts the scan
      // with the already loaded sensors.
      showErrorUI(onCtaPressed = {
        showLoadingUI()
        retrySensorSearch()
      })

      // Now display the error message.
      showErrorMessage(context.getString(R.string.bluetooth_issue_explanation))
      showErrorCta(context.getString(R.string.try_again))
    }
  }

  private fun showBluetoothPermissionsRetry() {
    binding?.selectingSensorView?.apply {

      // This retry cannot be resolved here, so the parent is asked to open the Bluetooth
      // permission page.
      showErrorUI(onCtaPressed = {
        parentCallback.onUserAskedToGoToBluetoothPermissionPage()
      })

      // Now display the error message.
      showErrorMessage(getBluetoothPermissionRetryMessage(context))
      showErrorCta(context.getString(R.string.sensor_no_permissions_grant_permissions_button))
    }
  }

  private fun showBluetoothUnavailableUI() {

    binding?.selectingSensorView?.apply {

      // There is no retry for missing Bluetooth hardware, so the button only tells the parent the
      // user acknowledged it.
      showErrorUI( onCtaPressed = {
        parentCallback.onBluetoothUnavailableAcknowledged()
      } )

      // Now display the error message.
      showErrorMessage(context.getString(R.string.bluetooth_unavailable_explanation))
      showErrorCta(context.getString(R.string.ok))
    }
  }

  /**
   * Hides only the selecting view, then fades the register view from alpha 0 to 1 over 200 ms.
   */
  private fun showRegisteringSensor() {
    binding?.selectingSensorView?.visibility = View.GONE
    binding?.registerSensorView?.apply {
      alpha = 0f
      visibility = View.VISIBLE
      animate().alpha(1f).setDuration(200)
    }
  }

  /**
   * Hides both views first, then fades the selecting view in over 200 ms.
   */
  private fun showSelectingSensor() {
    setAllTopLevelViewsGone()
    binding?.selectingSensorView?.apply {
      alpha = 0f
      visibility = View.VISIBLE
      animate().alpha(1f).setDuration(200)
    }
  }

  private fun ResolveSensorViewModel.requireLoadedApiSensors(): List<ApiSensor> {
    // Despite the name it never throws. It returns an empty list when sensors have not loaded or
    // loading failed.
    return (apiSensorLoadStateLD.value as? ApiSensorLoadState.SensorsLoaded)?.sensors ?: emptyList()
  }

  private fun retrySensorSearch() {
    // Restarts scanning with whatever sensors are currently loaded, used by every retry path.
    viewModel.beginSearchingForSensors(
        viewModel.requireLoadedApiSensors()
    )
  }

  /**
   * Must be implemented by the host context or the parent fragment. Resolution, help,
   * permission-page and unavailable-acknowledged events all leave this fragment through it.
   */
  interface ParentCallback {
    fun onSensorInRangeResolved(response: SelectSensorForScanResponse)
    fun onUserAskedForHelp()

    fun onUserAskedToGoToBluetoothPermissionPage()

    fun onBluetoothUnavailableAcknowledged()
  }

  companion object
}
