/*
 * Hosts a three-page Compose flow: a repair shop list, a booking page for the chosen shop, and a
 * vehicle picker. Launch arguments (vehicle id, entry flow and joined issue codes) are read back
 * from primitiveArgs each time they are accessed. The pages observe both view models' LiveData as
 * Compose state. The selected shop and vehicle live in remembered state inside setContent and are
 * shared by all three destinations, so the schedule and picker pages depend on the list page
 * having set a shop first. A location-settings fix goes out through an IntentSender launcher, and
 * the shop picker is asked to reload when it comes back.
 */
package com.jalrirel.android.findmechanic

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.jalrirel.android.activityresult.LaunchesActivityResultContracts
import com.jalrirel.android.arguments.PrimitiveArgsBuilder
import com.jalrirel.android.arguments.addPrimitiveArgs
import com.jalrirel.android.arguments.primitiveArgs
import com.jalrirel.android.componentlibrary.SlidingNavHost
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.showPermissionsSettingsPage
import com.jalrirel.android.findmechanic.internal.ScheduleViewModel
import com.jalrirel.android.findmechanic.internal.ShopPickerViewModel
import com.jalrirel.android.findmechanic.internal.calledRepairShop
import com.jalrirel.android.findmechanic.internal.pages.SchedulePage
import com.jalrirel.android.findmechanic.internal.pages.ShopsListPage
import com.jalrirel.android.findmechanic.internal.pages.VehiclePickerPage
import com.jalrirel.android.findmechanic.internal.sawRepairPalPage
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.permissions.permissionLauncher
import com.jalrirel.android.permissions.requestLocationPermissions
import com.jalrirel.android.pulleventapi.PullEventRepository
import com.jalrirel.android.utils.MileageUnitStore
import com.jalrirel.android.utils.MileageUnitStore.Impl.Companion.shouldUseKm
import com.jalrirel.android.utils.PhoneCallHelper
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.launch
import org.kodein.di.instance

class FindMechanicActivity : AppCompatActivity() {
  /**
   * The delegated fields below are resolved through this binding when they are first read, not
   * when the activity is constructed.
   */
  private val diAware = bindDiAware()
  private val shopPickerViewModel: ShopPickerViewModel by diAware.instance()
  private val scheduleViewModel: ScheduleViewModel by diAware.instance()
  private val phoneCallHelper: PhoneCallHelper by diAware.instance()
  /**
   * handleLocationPermission waits on a request through this launcher before reloading the
   * location.
   */
  val permissionLauncher: LaunchesActivityResultContracts<List<String>, Boolean> = permissionLauncher()
  private val mixpanel: Mixpanel by diAware.instance()
  private val mileageUnitStore: MileageUnitStore by diAware.instance()

  /**
   * Only RESULT_OK triggers a reload, so a cancelled resolution leaves the shop list as it was.
   * The reload passes the launch-argument vehicleId.
   */
  private val resolutionForResult = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { activityResult ->
    when (activityResult.resultCode) {
      Activity.RESULT_OK -> lifecycleScope.launch { shopPickerViewModel.userResolvedLocation(vehicleId) }
    }
  }

  /**
   * Recomputed on every read. A VIEW intent always reports DEEP_LINK, even if FLOW_KEY was also
   * stored; otherwise the stored EntryFlow is cast back.
   */
  val flow: EntryFlow
    get() = when {
      isDeepLink -> EntryFlow.DEEP_LINK
      else -> primitiveArgs["FLOW_KEY"] as EntryFlow
    }

  val vehicleId: Int
    get() = primitiveArgs["VEHICLE_ID_KEY"] as Int

  private val isDeepLink: Boolean
    get() = intent.action == Intent.ACTION_VIEW

  /**
   * Holds the codes joined by getLaunchIntent. For example, codes "A" and "B" give "A, B", and no
   * issues gives an empty string.
   */
  val codes get() = primitiveArgs["ISSUE_KEY"] as String

  /**
   * Turns a location failure that Play services can resolve into an IntentSender launch. The
   * user's answer arrives in resolutionForResult.
   */
  fun handleResolvableLocationError(resolvable: ResolvableApiException) {
    val resolution = resolvable.resolution
    val intentSenderRequest = IntentSenderRequest.Builder(resolution.intentSender).build()
    resolutionForResult.launch(intentSenderRequest)
  }

  // Called once the user has scheduled a service; finishes with RESULT_OK
  fun onUserScheduled() {
    // The result is set before finish so the calling screen receives success.
    setResult(Activity.RESULT_OK)
    finish()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    enableEdgeToEdge()
    setContent {
      // The initial values let the pages render before any LiveData emits. The event has no
      // initial value, so it stays null until one is emitted.
      val shopPickerState by shopPickerViewModel.stateLD.observeAsState(ShopPickerViewModel.State.AwaitingLocationLoad)
      val scheduleState by scheduleViewModel.stateLD.observeAsState(ScheduleViewModel.State.Loading)
      val scheduleEvent by scheduleViewModel.eventLD.observeAsState()

      val navHostController = rememberNavController()
      // This is kept in composition state rather than in a view model, so the schedule and picker
      // destinations see the shop that the list page picked. Because it uses remember rather than
      // rememberSaveable, activity recreation resets it.
      var selectedShopItem by remember { mutableStateOf<ShopPickerViewModel.State.ShopsLoaded.ShopListItem?>(null) }
      // Starts at the launch vehicle. The picker replaces it, and every later view-model call
      // passes this value.
      var selectedVehicleId by remember { mutableIntStateOf(vehicleId) }

      SlidingNavHost(navHostController, FindMechanicNavPath.FindMechanic.path) {
        // Each enum entry becomes one destination. The when is exhaustive, so a new
        // FindMechanicNavPath entry will not compile until it gets a composable.
        FindMechanicNavPath.entries.map {
          when (it) {
            FindMechanicNavPath.FindMechanic -> composable(it.path) {
              // onScheduleTapped stores the shop and starts loading its schedule before
              // navigating, so the Schedule page opens with the load already under way.
              ShopsListPage(
                state = shopPickerState,
                onScheduleTapped = {
                  selectedShopItem = it
                  scheduleViewModel.loadInitialState(it.shop.id, selectedVehicleId)
                  navHostController.navigate(FindMechanicNavPath.Schedule.path)
                },
                onCallTapped = {
                  mixpanel.calledRepairShop(flow)
                  phoneCallHelper.startPhoneCall(this@FindMechanicActivity, it)
                },
                searchAgainTapped = { shopPickerViewModel.startNewSearch(it, selectedVehicleId) },
                loadCurrentLocation = { shopPickerViewModel.userResolvedLocation(selectedVehicleId) },
                retry = { issue ->
                  shopPickerViewModel.shopLoadNetworkRetry(issue.searchLocation, selectedVehicleId)
                },
                handleResolvableLocationError = { it.resolvableApiException?.let(::handleResolvableLocationError) },
                handleLocationPermission = {
                  lifecycleScope.launch {
                    // The Boolean result is ignored, so the location reload below runs whether or
                    // not permission was granted.
                    permissionLauncher.requestLocationPermissions(mixpanel)
                    shopPickerViewModel.userResolvedLocation(selectedVehicleId)
                  }
                },
                showPermissionsSettingsPage = { this@FindMechanicActivity.showPermissionsSettingsPage() },
                shouldUseKm = mileageUnitStore.shouldUseKm(),
              )
            }

            FindMechanicNavPath.Schedule -> composable(it.path) {
              val shopItemLocal = selectedShopItem
              // If this route is reached with no shop selected, the destination draws nothing.
              if (shopItemLocal != null) {
                // Vehicle switching is offered only when the launch carried no issue codes. For
                // example, null issues become "", which is blank, so allowVehicleSelection is
                // true.
                val codesBlank = codes.isBlank()
                SchedulePage(
                  state = scheduleState,
                  event = scheduleEvent,
                  shopListItem = shopItemLocal,
                  scheduledAppointment = { time, firstName, lastName, number ->
                    scheduleViewModel.submit(firstName, lastName, number, time, codes, selectedVehicleId)
                  },
                  retry = { scheduleViewModel.loadInitialState(shopItemLocal.shop.id, selectedVehicleId) },
                  allowVehicleSelection = codesBlank,
                  onUserScheduled = { onUserScheduled() },
                  clearEvent = { scheduleViewModel.clearEvent() },
                  goToVehiclesPage = { navHostController.navigate(FindMechanicNavPath.VehiclePicker.path) },
                  selectedVehicleId = selectedVehicleId,
                  shouldUseKm = mileageUnitStore.shouldUseKm(),
                  flow = flow,
                )
              }
            }

            FindMechanicNavPath.VehiclePicker -> composable(it.path) {
              // Vehicles come only from a Scheduling state. While loading, or in any other state,
              // the picker gets an empty list.
              val vehicles = (scheduleState as? ScheduleViewModel.State.Scheduling)?.vehicles.orEmpty()
              // Choosing a vehicle reloads the schedule for the same shop, but only if the state
              // is still Scheduling. It then pops back to the schedule page.
              VehiclePickerPage(
                vehicles = vehicles,
                selectVehicle = { vehicle ->
                  selectedVehicleId = vehicle.vehicleId
                  (scheduleState as? ScheduleViewModel.State.Scheduling)?.let { scheduling ->
                    scheduleViewModel.loadInitialState(scheduling.repairShopId, selectedVehicleId)
                  }
                  navHostController.popBackStack()
                },
              )
            }
          }
        }
      }
    }
  }

  /**
   * Logs the page view on every resume, so returning from a phone call or the settings page logs
   * it again.
   */
  override fun onResume() {
    super.onResume()
    mixpanel.sawRepairPalPage(flow)
  }

  companion object {
    /**
     * Null issues are treated as empty, so ISSUE_KEY is always written, possibly as an empty
     * string.
     */
    fun getLaunchIntent(
      context: Context,
      vehicleId: Int,
      flow: EntryFlow,
      issues: List<PullEventRepository.PullEvent.Issue>? = null
    ) = Intent(context, FindMechanicActivity::class.java).addPrimitiveArgs {
      putVehicleId(vehicleId)
      putFlow(flow)
      putPullId(issues.orEmpty())
    }

    /**
     * Stores only the codes, joined with joinToString's default ", " separator, which the codes
     * getter reads back as one string.
     */
    private fun PrimitiveArgsBuilder.putPullId(issues: List<PullEventRepository.PullEvent.Issue>) =
      put("ISSUE_KEY", issues.map { it.code }.joinToString())

    private fun PrimitiveArgsBuilder.putFlow(flow: EntryFlow) =
      put("FLOW_KEY", flow)

    private fun PrimitiveArgsBuilder.putVehicleId(vehicleId: Int) =
      put("VEHICLE_ID_KEY", vehicleId)

    // Default location is the middle of the US
    val DEFAULT_LOCATION = LatLng(37.0902, -95.7129)

    /**
     * Each path is the route string used both to register the composable and to navigate to it.
     */
    enum class FindMechanicNavPath(val path: String) {
      FindMechanic("find-mechanic"),
      Schedule("schedule"),
      VehiclePicker("vehicle-picker"),
    }
  }
}
