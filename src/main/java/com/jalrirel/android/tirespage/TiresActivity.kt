/*
 * Shows tire tread wear for one vehicle, named by the VIN and vehicle id that `launch` stores in
 * the intent. `onCreate` asks `TiresViewModel` to load treads, then composes a two-route nav host
 * that observes the view model's state and one-shot event LiveData. Events drive a retry dialog,
 * navigation to the penny test page, or a suspended round trip through `MileageUpdateActivity`
 * whose result is handed back to the view model. The penny test page posts its measured depth
 * through `updateTireTreadWear` after popping back to the tire page.
 */
package com.jalrirel.android.tirespage

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.jalrirel.android.activityresult.LaunchesActivityResultContracts
import com.jalrirel.android.activityresult.activityForResultLauncher
import com.jalrirel.android.arguments.addPrimitiveArgs
import com.jalrirel.android.arguments.primitiveArgs
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.componentlibrary.SlidingNavHost
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.mileage.models.Mileage
import com.jalrirel.android.mileage.MileageUpdateActivity
import com.jalrirel.android.tirespage.internal.PennyTestPage
import com.jalrirel.android.tirespage.internal.TireTreadReplacementPostFailedDialog
import com.jalrirel.android.tirespage.internal.TiresViewModel
import com.jalrirel.android.tirespage.internal.TiresWearItemPageHeader
import com.jalrirel.android.tirespage.internal.TiresWearItemPageResources
import com.jalrirel.android.utils.BrowserLauncher
import com.jalrirel.android.vehicle.VehicleKeys
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.vehicle.loadLongDisplayName
import com.jalrirel.android.wearitems.internal.engagement.WearItemsEngagement
import com.jalrirel.android.wearitems.models.TireTread
import com.squareup.moshi.Moshi
import kotlinx.coroutines.launch
import org.kodein.di.instance

class TiresActivity : AppCompatActivity() {

    companion object {
        /**
         * The only shown way to supply the two args; the `vin` and `vehicleId` getters cast them
         * back, so starting this activity without both keys makes those casts throw.
         */
        fun launch(context: Context, keys: VehicleKeys) {
            val intent = Intent(context, TiresActivity::class.java)
            intent.addPrimitiveArgs {
                put(
                    launch_args_VIN_KEY,
                    keys.vin
                )
                put(
                    launch_args_VEHICLE_ID_KEY,
                    keys.vehicleId
                )
            }
            context.startActivity(intent)
        }

        // region Launch Args
        private const val launch_args_VIN_KEY = "TIRES_VIN_KEY"
        private const val launch_args_VEHICLE_ID_KEY = "TIRES_VEHICLE_ID_KEY"
        // endregion
    }

    // region Dependencies
    private val diAware = bindDiAware()

    /**
     * Each `by diAware.instance` delegate resolves its dependency on first access rather than at
     * construction.
     */
    internal val viewModel: TiresViewModel by diAware.instance<TiresViewModel>()
    internal val engagement: WearItemsEngagement by diAware.instance<WearItemsEngagement>()
    internal val moshi: Moshi by diAware.instance<Moshi>()
    internal val browserLauncher: BrowserLauncher by diAware.instance<BrowserLauncher>()
    internal val vehicleRepo: VehicleRepository by diAware.instance<VehicleRepository>()
    /**
     * Used from a coroutine in the mileage flow, where `launch` suspends until the started
     * activity returns an `ActivityResult`.
     */
    internal val activityLauncher: LaunchesActivityResultContracts<Intent, ActivityResult> =
        activityForResultLauncher()
    // endregion

    // region Derived Properties
    internal val vehicleId: Int get() = primitiveArgs[launch_args_VEHICLE_ID_KEY] as Int
    /**
     * Read from the intent args on every access rather than cached; the cast throws if the key is
     * absent.
     */
    internal val vin: String get() = primitiveArgs[launch_args_VIN_KEY] as String
    /**
     * Rebuilt on each access from the two args; `toMileageUpdateRequest` uses it to tell the
     * mileage screen which vehicle it is editing.
     */
    private val vehicleKeys: VehicleKeys get() = VehicleKeys(vehicleId = vehicleId, vin = vin)
    // endregion

    internal fun Mileage?
        .toMileageUpdateRequest(

        ) = MileageUpdateActivity.MileageUpdateRequest(
        keys = vehicleKeys,
        mileageGauge = this?.gauges,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // Runs on every `onCreate`, including after recreation, so treads are requested again
        // before the UI first observes `stateLD`.
        viewModel.loadTireTreads(
            vin = vin
        )

        setContent {
            // Shows `Loading` until `stateLD` emits its first value.
            val state by viewModel.stateLD.observeAsState(initial = TiresViewModel.State.Loading)
            // Stays null until the view model posts an event, and keeps that event until one of
            // the view model's clear or handling calls replaces it.
            val event by viewModel.eventLD.observeAsState()

            // `Position` is saved as its int form. A null position saves nothing, so after restore
            // the initializer yields null again.
            var selectedTire by rememberSaveable(
                stateSaver = Saver<TireTread.Position?, Int>(
                    save = { it?.toTirePositionInt() },
                    restore = { TireTread.Position.fromPositionInt(positionInt = it) }
                )
            ) { mutableStateOf<TireTread.Position?>(null) }

            val navController = rememberNavController()
            SlidingNavHost(
                navController = navController,
                startDestination = "tire-tread"
            ) {
                composable(route = "tire-tread") {
                    TiresWearItemPage(state = state)

                    // Events
                    event?.let {
                        // These branches run during composition, so each one either clears the
                        // event or keys its work on it to avoid repeating on every recomposition.
                        when (it) {
                            is TiresViewModel.Event.TireReplacementPostFailed -> TireTreadReplacementPostFailedDialog(
                                onRetryPost = { viewModel.retryTreadPost(it.request) },
                                onDismiss = { viewModel.userCancelledRetryDialog() },
                            )

                            is TiresViewModel.Event.StartPennyTest -> {
                                // Logs the started test with the int form of the position, the
                                // same form the saver uses.
                                engagement.startedPennyTest(it.tirePosition.toTirePositionInt())
                                // Set before navigating so the "penny-test" route can read which
                                // tire to test.
                                selectedTire = it.tirePosition
                                navController.navigate("penny-test")
                                // Clearing after `navigate` stops the next recomposition from
                                // navigating to "penny-test" again.
                                viewModel.clearPennyTestEvent()
                            }

                            is TiresViewModel.Event.ShowMileageEntry -> LaunchedEffect(it) { lifecycleScope.launch {
                                // `LaunchedEffect` keyed on the event starts this once per event,
                                // and the work runs in `lifecycleScope`, so waiting for the result
                                // is not tied to this composition.
                                val intent =
                                    MileageUpdateActivity.getIntent(
                                        context = this@TiresActivity,
                                        request = it.mileage.toMileageUpdateRequest(),
                                        moshi = moshi
                                    )

                                // Suspends here until `MileageUpdateActivity` finishes and returns
                                // its result.
                                val result: ActivityResult =
                                    activityLauncher.launch(
                                        input = intent
                                    )

                                // The result is typed `Mileage?`, so a cancelled or unparsed entry
                                // reaches `completedMileageUpdate` as null.
                                val mileage: Mileage? =
                                    MileageUpdateActivity.parseResult(
                                        result = result,
                                        moshi = moshi
                                    )

                                // Handed back once answered, as StartPennyTest is, so a cancelled
                                // entry does not leave the event set and the tire can be tapped again.
                                viewModel.clearPennyTestEvent()
                                // The position carried by the event tells the view model which
                                // tire the mileage entry was for.
                                viewModel.completedMileageUpdate(
                                    it.position,
                                    mileage
                                )
                            } }
                        }
                    }
                }
                composable(route = "penny-test") {
                    // selectedTire is held with rememberSaveable, so it survives recreation; it
                    // is null only if this destination is composed without passing through
                    // StartPennyTest. The page is then skipped.
                    selectedTire?.let { position ->
                        val reportedValue = (state as? TiresViewModel.State.ShowingTireTreads)
                            ?.tireTreads
                            ?.firstOrNull { it.position == position }
                            ?.value
                        // `reportedValue` is the selected tire's stored tread value when treads
                        // are showing; while loading, or when no tread matches the position, it is
                        // null.
                        PennyTestPage(
                            position = position,
                            reportedValue = reportedValue,
                            onContinue = { treadDepthInches ->
                                navController.popBackStack()
                                viewModel.updateTireTreadWear(
                                    vin = vin,
                                    measurement = treadDepthInches
                                )
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs on every resume, including a return from the mileage screen, so the view is counted
     * each time.
     */
    override fun onResume() {
        super.onResume()
        // Records that the tires page was viewed.
        engagement.viewedTiresPage()
    }

    // region UI
    @Composable
    internal fun TiresWearItemPage(
        state: TiresViewModel.State,
    ) {
        // The title starts empty and stays empty until the repository returns a name.
        val vehicleName: MutableState<String> = remember { mutableStateOf("") }
        // Started from the composable body, so a new load begins on each composition of this page;
        // a null name leaves the current title unchanged.
        lifecycleScope.launch {
            val name: String? = vehicleRepo.loadLongDisplayName(
                vehicleId = vehicleId
            )
            name?.let { vehicleName.value = it }
        }

        // The top bar's back arrow goes through `onBackPressedDispatcher` rather than calling
        // `finish`, so it is handled the same way as the system back action.
        GenericScaffold(
            topBar = {
                GenericTopBar(
                    title = vehicleName.value,
                    onBackPressed = { onBackPressedDispatcher.onBackPressed() },
                )
            }
        ) {
            ScrollableColumn {
                // The header reports a picked tire as an int, which is turned back into a
                // `Position` before the view model decides what event to raise.
                TiresWearItemPageHeader(
                    state = state,
                    onTirePicked = { pos ->
                        viewModel.onTireSelected(
                            vin = vin,
                            position = TireTread.Position.fromPositionInt(positionInt = pos)
                        )
                    },
                    reloadTiresTapped = { viewModel.loadTireTreads(vin = vin) }
                )

                Spacer(modifier = Modifier.height(20.dp))
                // Link strings from the resources section are parsed into a `Uri` and opened with
                // `browserLauncher`, using this activity as the context.
                TiresWearItemPageResources(
                    onLinkClicked = { link ->
                        browserLauncher.launch(
                            context = this@TiresActivity,
                            uri = Uri.parse(link)
                        )
                    }
                )
            }
        }
    }
    // endregion
}
