/*
 * Shows one vehicle's history screens: launch puts the vehicle id into the intent, and onCreate
 * builds an edge-to-edge Compose navigation host whose start route carries that id. The id is read
 * back under the same key, so this activity expects to be started through launch.
 */
package com.jalrirel.android.renlanex

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.jalrirel.android.arguments.addPrimitiveArgs
import com.jalrirel.android.arguments.primitiveArgs
import com.jalrirel.android.componentlibrary.SlidingNavHost

class VehicleHistoryActivity : ComponentActivity() {

    companion object {
        /**
         * The key here must match the one vehicleId reads; otherwise the lookup finds nothing and
         * the cast to Int fails.
         */
        fun launch(context: Context, vehicleId: Int) {
            val intent = Intent(context, VehicleHistoryActivity::class.java)
            intent.addPrimitiveArgs { put("VEHICLE_ID_KEY", vehicleId) }
            context.startActivity(intent)
        }
    }

    /**
     * The getter recomputes on every read; with id 7, the start route becomes the VEHICLE_HISTORY
     * route followed by /7.
     */
    private val vehicleId: Int
        get() = primitiveArgs["VEHICLE_ID_KEY"] as Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        setContent {
            VehicleHistoryNavHost()
        }
    }

    @Composable
    fun VehicleHistoryNavHost(navController: NavHostController = rememberNavController()) {
        // Start destination is the vehicle history route for the vehicle passed in the launch arguments
        SlidingNavHost(
            navController,
            "${RenlaNexRoute.VEHICLE_HISTORY.route}/${vehicleId}",
        ) {
            // getRoutes registers the destinations and receives finish so those screens can close
            // this activity.
            getRoutes(navController, this@VehicleHistoryActivity::finish)
        }
    }
}
