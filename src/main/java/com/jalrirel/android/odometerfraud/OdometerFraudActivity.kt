/*
 * Hosts the odometer fraud page for one vehicle, whose id travels as a primitive intent argument
 * written by launch and read back on each access. The shared view model is reset when a fresh
 * session starts and again when the activity truly finishes, so state never leaks between
 * sessions.
 */
package com.jalrirel.android.odometerfraud

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.jalrirel.android.arguments.addPrimitiveArgs
import com.jalrirel.android.arguments.primitiveArgs
import com.jalrirel.android.extensions.bindDiAware
import org.kodein.di.instance

class OdometerFraudActivity : ComponentActivity() {
  private val diAware = bindDiAware()

  internal val viewModel: OdometerFraudViewModel by diAware.instance()

  /**
   * The cast throws if the intent lacks this key, so any other way of starting the activity must
   * supply the same id.
   */
  private val vehicleId: Int
    get() =
      primitiveArgs.get(VEHICLE_ID_KEY) as Int

  override fun onCreate(savedInstanceState: Bundle?) {
    if (savedInstanceState == null) {
      viewModel.resetState()
    }
    super.onCreate(savedInstanceState)
    enableEdgeToEdge()

    setContent {
      OdometerFraudPage(vehicleId, ::finish)
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Skipping the reset during configuration changes keeps the singleton view model's state
    // across rotation.
    if (!isChangingConfigurations) {
      viewModel.resetState()
    }
  }

  companion object {
    private const val VEHICLE_ID_KEY = "VEHICLE_ID_KEY"

    fun launch(
      context: Context,
      vehicleId: Int,
    ) {
      val intent = Intent(context, OdometerFraudActivity::class.java)
      intent.addPrimitiveArgs {
        put(VEHICLE_ID_KEY, vehicleId)
      }
      context.startActivity(intent)
    }
  }
}
