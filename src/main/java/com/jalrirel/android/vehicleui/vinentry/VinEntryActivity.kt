package com.jalrirel.android.vehicleui.vinentry

import androidx.appcompat.app.AppCompatActivity
import android.app.Activity.RESULT_OK
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.jalrirel.android.appsupport.AppSupportClient
import com.jalrirel.android.componentlibrary.SlidingNavHost
import com.jalrirel.android.extensions.VINLookupMode
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.vinLocallyInvalid
import com.jalrirel.android.extensions.viewedVINScanner
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicleui.toSupportSubject
import com.jalrirel.android.vehicleui.vinentry.vinscanner.VinScannerPage
import com.squareup.moshi.Moshi
import kotlinx.coroutines.launch
import org.kodein.di.instance

class VinEntryActivity : AppCompatActivity() {
    private val diAware = bindDiAware()
    internal val vinEntryViewModel: VinEntryViewModel by diAware.instance()
    private val moshi: Moshi by diAware.instance()
    internal val mixpanel: Mixpanel by diAware.instance()
    internal val appSupport: AppSupportClient by diAware.instance()

    internal fun goToInvalidVinAppSupport() {
        appSupport.launchZendeskAppSupport(this)
    }

    internal fun launchNoDataAppSupport(vehicle: Vehicle) {
        // Tied to the activity lifecycle, so the email launch is cancelled if the activity is
        // destroyed first.
        lifecycleScope.launch {
            appSupport.launchEmailAppSupport(this@VinEntryActivity, vehicle.toSupportSubject())
        }
    }

    internal fun vinDetailsComplete(vehicle: Vehicle) {
        // The vehicle goes back to the caller as a Moshi-serialized result. The result must be set
        // before finish() for the caller to receive it.
        setResult(RESULT_OK, VinEntryIO.getResultIntent(vehicle, moshi))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Both values are read from the launching intent once, before composition, and are
        // captured by the lambdas below.
        val initialVehicleId = VinEntryIO.getInitialVehicleId(this)
        val vinLookupMode = VinEntryIO.getVinLookupMode(this)
        setContent {
            val event by vinEntryViewModel.eventLD.observeAsState()
            val state by vinEntryViewModel.stateLiveData.observeAsState(VinEntryViewModel.State.Loading(null))
            // Held above the nav host so it survives moving to the scanner and back. The scanner
            // writes a scanned VIN here so the entry page shows it.
            val enteredVin = remember { mutableStateOf("") }
            val navController = rememberNavController()

            SlidingNavHost(navController, "vin-entry") {
                composable( "vin-entry" ) {
                   VinEntryPage(
                       event = event,
                       onManualVinEntered = vinEntryViewModel::vinEntered,
                       goToInvalidVinAppSupport = { goToInvalidVinAppSupport() },
                       goToNoDataAppSupport = {
                           state?.apply { launchNoDataAppSupport(aaiaVinDetails) }
                       },
                       onInvalidVIN = { reason, vin -> mixpanel.vinLocallyInvalid(reason, vin) },
                       state = state,
                       initialVehicleId = initialVehicleId,
                       onVehicleUpdated = vinEntryViewModel::updateAttributes,
                       vinLookupMode = vinLookupMode,
                       vinMainActivityComplete = { vinDetailsComplete(it) },
                       goToScanner = { navController.navigate("vin-scanner") },
                       initialInputVin = enteredVin,
                       onSubmitInputOverrideVehicle = vinEntryViewModel::submitUpdatedVehicle,
                       onReloadVehicle = {
                           initialVehicleId?.let { vinEntryViewModel.loadVehicleById(it) }
                       }
                   )
                }
                composable( "vin-scanner" ) {
                    // Keyed on Unit, so the event is logged once each time the scanner destination
                    // enters composition, not on every recomposition.
                    LaunchedEffect(Unit) { mixpanel.viewedVINScanner(vinLookupMode) }
                    VinScannerPage(
                        onVinScanned = {
                            enteredVin.value = it
                            vinEntryViewModel.vinEntered(it)
                        },
                        popBack = { navController.popBackStack() }
                    )
                }
            }
            // Runs once when the content first composes and again only if that composition is
            // recreated. With no initial vehicle id nothing is loaded, and the state stays at the
            // Loading(null) default.
            LaunchedEffect(Unit) {
                initialVehicleId?.let { vinEntryViewModel.loadVehicleById(it) }
            }
        }
    }
}
