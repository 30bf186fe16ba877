/*
 * Opens a region-specific vehicle history website for one vehicle and then closes itself. On first
 * composition it looks up the vehicle through the repository and copies its VIN to the clipboard.
 * It picks a URL from the country store and launches it in the browser. After a pause it calls
 * onDismiss. The visible page is only a titled top bar, whose back action also dismisses.
 */
package com.jalrirel.android.renlanex.internal.ui

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.renlanex.R
import com.jalrirel.android.store.CountryStore
import com.jalrirel.android.store.isAustralia
import com.jalrirel.android.store.isEurope
import com.jalrirel.android.store.isUnitedKingdom
import com.jalrirel.android.utils.AndroidClipboardUtil
import com.jalrirel.android.utils.BrowserLauncher
import com.jalrirel.android.vehicle.VehicleRepository
import kotlinx.coroutines.delay
import org.kodein.di.compose.localDI
import org.kodein.di.instance

@Composable
fun InternationalRenlaNexPage(
    vehicleId: Int,
    onDismiss: () -> Unit,
) {
    val diContainer = localDI()
    val countryStore by diContainer.instance<CountryStore>()
    val browserLauncher by diContainer.instance<BrowserLauncher>()
    val vehicleRepository by diContainer.instance<VehicleRepository>()

    val context = LocalContext.current

    // Keyed on Unit, so this runs once when the page enters composition and recomposition does not
    // restart it.
    LaunchedEffect(Unit) {
        // Copy the VIN so the user can paste it into the external history site
        val vin = vehicleRepository.getVehicleById(vehicleId).payloadIfSuccessful?.vin
        if (vin != null) {
            AndroidClipboardUtil.copyStringToClipboard(context, vin)
            // The one-second wait happens only when a VIN was copied.
            delay(1000)
        }

        // The first matching region wins, checked in the order Europe, Australia, then the United
        // Kingdom; any other country gives null.
        val url = when {
            countryStore.isEurope -> {
                "https://www.carfax.eu/check-accident-damage-history"
            }

            countryStore.isAustralia -> {
                "https://www.carhistory.com.au/"
            }

            countryStore.isUnitedKingdom -> {
                "https://www.gov.uk/get-vehicle-information-from-dvla"
            }

            else -> null
        }

        // With a null URL no browser opens, but the page still dismisses after the delay below.
        url?.let {
            browserLauncher.launch(
                context,
                Uri.parse(it),
            )
        }

        delay(2000)
        onDismiss.invoke()
    }

    GenericScaffold(
        topBar = {
            GenericTopBar(
                title = stringResource(R.string.incident_history),
                onBackPressed = onDismiss,
            )
        },
    ) { }
}
