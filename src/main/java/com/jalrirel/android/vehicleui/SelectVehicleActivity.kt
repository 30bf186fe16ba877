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

class SelectVehicleActivity : ComponentActivity() {
  private val di = bindDiAware()
  private val vehiclePickerViewModel: VehiclePickerViewModel by di.instance()
  private val activityLauncher = activityForResultLauncher()
  private val moshi: Moshi by di.instance()

  private fun onVehicleSelected(vehicle: Vehicle) {
    // The result is set before finish() so the caller receives it.
    setResult(RESULT_OK, getResultIntent(vehicle, moshi))
    finish()
  }

  private fun launchVinEntry() {
    // lifecycleScope cancels the wait for VIN entry if this activity is destroyed.
    lifecycleScope.launch {
      val vehicle = showVinEntryUI(
        activityLauncher,
        moshi,
        VINLookupMode.UNKNOWN_VEHICLE_DETECTED
      )
      // A null result from VIN entry leaves this picker open, so the user can still choose from
      // the list.
      vehicle?.let { onVehicleSelected(vehicle) }
    }
  }

  companion object {
    private const val SELECTED_VEHICLE_KEY = "SELECTED_VEHICLE_KEY"

    fun getLaunchIntent(context: Context) = Intent(
      context,
      SelectVehicleActivity::class.java
    )

    /**
     * The vehicle travels as a Moshi-serialized String under SELECTED_VEHICLE_KEY, which
     * parseResultData reads back with the same Vehicle class.
     */
    fun getResultIntent(vehicle: Vehicle, moshi: Moshi) =
      Intent().addPrimitiveArgs {
        put(
          SELECTED_VEHICLE_KEY,
          moshi.serialize(vehicle, Vehicle::class.java)
        )
      }

    /**
     * Returns a vehicle only for an OK result that carries data; a cancelled or empty result gives
     * null. The cast throws if the key is missing or its value is not a String.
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
      val state by vehiclePickerViewModel.state.collectAsState()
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
