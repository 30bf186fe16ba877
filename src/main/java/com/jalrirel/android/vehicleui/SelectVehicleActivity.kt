/*
 * Lets the user pick a vehicle from the list held by VehiclePickerViewModel, or add one by VIN,
 * and returns the choice to the caller as an activity result. The activity collects the view
 * model's state into SelectVehicleScreen and passes it three callbacks: reload, select and manual
 * VIN entry. Picking a vehicle serializes it with Moshi into the result intent under one key and
 * finishes the activity. Callers start it with getLaunchIntent and read the choice with
 * parseResultData, which must use the same key and a Moshi able to read Vehicle. The VIN path runs
 * in lifecycleScope and ends in the same selection step when it yields a vehicle.
 */
package com.jalrirel.android.vehicleui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.activityresult.activityForResultLauncher
import com.jalrirel.android.activityresult.isOk
import com.jalrirel.android.arguments.addPrimitiveArgs
import com.jalrirel.android.extensions.VINLookupMode
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.getArgs
import com.jalrirel.android.selectedvehiclestore.VehiclePickerViewModel
import com.jalrirel.android.serialization.deserialize
import com.jalrirel.android.serialization.serialize
import com.jalrirel.android.vehicle.Vehicle
import com.squareup.moshi.Moshi
import kotlinx.coroutines.launch
import org.kodein.di.instance
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.LoadingCard
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.vehicle.displayName

class SelectVehicleActivity : ComponentActivity() {
  private val di = bindDiAware()
  private val vehiclePickerViewModel: VehiclePickerViewModel by di.instance()
  /**
   * Handed to showVinEntryUI so the VIN entry screen can be launched and its result awaited from
   * the coroutine.
   */
  private val activityLauncher = activityForResultLauncher()
  private val moshi: Moshi by di.instance()

  /**
   * Both a tapped list tile and a completed VIN entry end here, so the caller always gets the
   * vehicle as serialized JSON with RESULT_OK.
   */
  private fun onVehicleSelected(vehicle: Vehicle) {
    setResult(RESULT_OK, getResultIntent(vehicle, moshi))
    finish()
  }

  private fun launchVinEntry() {
    // The coroutine is bound to this activity's lifecycle, so a pending VIN entry is abandoned if
    // the activity is destroyed.
    lifecycleScope.launch {
      val vehicle = showVinEntryUI(
        this@SelectVehicleActivity,
        activityLauncher,
        moshi,
        VINLookupMode.UNKNOWN_VEHICLE_DETECTED
      )
      // A null result leaves this screen open, so the user can still choose from the list or try
      // VIN entry again.
      vehicle?.let { onVehicleSelected(vehicle) }
    }
  }

  companion object {
    /**
     * Shared by getResultIntent and parseResultData; the value stored under it is the vehicle's
     * JSON string, not the object.
     */
    private const val SELECTED_VEHICLE_KEY = "SELECTED_VEHICLE_KEY"

    fun getLaunchIntent(context: Context) = Intent(
      context,
      SelectVehicleActivity::class.java
    )

    fun getResultIntent(vehicle: Vehicle, moshi: Moshi) =
      Intent().addPrimitiveArgs {
        put(
          SELECTED_VEHICLE_KEY,
          moshi.serialize(vehicle, Vehicle::class.java)
        )
      }

    /**
     * Returns null unless the result is OK and carries data. It expects any such result to hold
     * the key as written by getResultIntent, since the value is cast straight to a non-null
     * String.
     */
    fun parseResultData(activityResult: ActivityResult, moshi: Moshi): Vehicle? {
      return if (activityResult.isOk && activityResult.data != null) {
        (activityResult.getArgs()[SELECTED_VEHICLE_KEY] as String)
          .let { moshi.deserialize(it, Vehicle::class.java) }
      } else {
        null
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    enableEdgeToEdge()

    setContent {
      // collectAsState makes the content recompose each time the view model publishes a new state.
      val state by vehiclePickerViewModel.state.collectAsState()
      // Positional lambdas map in order to reloadVehicles, onVehicleSelected and
      // addVehicleManually.
      SelectVehicleScreen(state, {
        vehiclePickerViewModel.reloadVehicles()
      }, {
        onVehicleSelected(it)
      }, {
        launchVinEntry()
      })
    }
  }

}

@Composable
internal fun SelectVehicleScreen(
    state: VehiclePickerViewModel.State,
    reloadVehicles: () -> Unit,
    onVehicleSelected: (Vehicle) -> Unit,
    addVehicleManually: () -> Unit,
) {
    // The back arrow goes through the dispatcher so it acts like system back; with no owner in
    // composition the dispatcher is null and the tap does nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    GenericScaffold(
        topBar = {
            GenericTopBar(
                title = stringResource(R.string.select_vehicle_dialog_please_select),
                onBackPressed = { backDispatcher?.onBackPressed() },
            )
        },
    ) {

        ScrollableColumn {
            // Exactly one of three bodies shows: a loading card, an error card with retry, or the
            // vehicle list.
            when (state) {
                is VehiclePickerViewModel.State.LoadingVehicleList -> LoadingCard()
                is VehiclePickerViewModel.State.ErrorLoadingVehicleList -> GenericCard {
                    Column(
                        modifier = Modifier.padding(Dimensions.LARGE_PADDING)
                    ) {
                        Text(text = stringResource(R.string.network_error_message),
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center)
                        Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
                        // Retry only asks the view model to reload; the error card is replaced
                        // once the state changes.
                        GenericButton(
                            text = stringResource(R.string.retry),
                            style = ButtonStyle.Destructive,
                            onClick = reloadVehicles
                        )
                    }
                }
                is VehiclePickerViewModel.State.VehicleSelectionList -> Column {
                    // One tile per vehicle, titled by displayName with the VIN as subtitle;
                    // tapping it returns that vehicle. An empty list gives a card with no tiles,
                    // while the add button below still shows.
                    GenericListCard(tileInfoList = state.vehicles.map {
                        GenericListCardTileInfo(
                            title = it.displayName(),
                            subtitle = it.vin,
                            leading = {},
                            trailing = {},
                            onClick = {
                                onVehicleSelected(it)
                            }
                        )
                    })
                    Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))

                    // The add button sits in its own card, set apart from the vehicle tiles.
                    GenericListCard {
                        GenericCard {
                            GenericButton(
                                modifier = Modifier.padding(Dimensions.LARGE_PADDING),
                                text = stringResource(R.string.add_new_vehicle_by_vin),
                                onClick = addVehicleManually,
                                style = ButtonStyle.Neutral,
                                fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
                            )
                        }
                    }
                }
            }
        }
    }
}
