/*
 * Shows a tappable card whose title becomes the vehicle's formatted average price once the value
 * repository returns it, with a fixed label until then. The lookup runs once in a LaunchedEffect
 * outside previews and stores the formatted string in saveable state. AnimatedContent uses that
 * string as its target, so the title animates when the price arrives.
 */
package com.jalrirel.android.mainactivity.postscan.nodtchub

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.AttachMoney
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericListItem
import com.jalrirel.android.componentlibrary.previewMode
import com.jalrirel.android.vehiclevalue.internal.api.RepoResponse
import com.jalrirel.android.vehiclevalue.internal.api.VehicleValueRepository

import org.kodein.di.compose.localDI
import org.kodein.di.instance

@Composable
fun VehicleHistoryCard(vehicleId: Int, goToVehicleValue: () -> Unit) {
    // Holds the already-formatted price and stays null until a successful response; it survives
    // recreation, though the effect then requests the value again.
    var price by rememberSaveable { mutableStateOf<String?>(null) }
    // The value is not fetched in previews
    if (!previewMode.current) {
        val vehicleValueRepository: VehicleValueRepository by localDI().instance()
        LaunchedEffect(Unit) {
            // Any response other than RepoResponse.Successful is ignored, leaving the title at
            // "Vehicle Value".
            val response = vehicleValueRepository.getVehicleValue(vehicleId)
            (response as? RepoResponse.Successful)?.let {
                price = it.payload.averagePrice.format(roundToDollar = true)
            }
        }
    }

    GenericCard(onClick = goToVehicleValue) {
        // Keyed on the string itself, so the change from null to a price, or to a different price,
        // plays the transition.
        AnimatedContent(targetState = price, label = "") { value ->
            GenericListItem(
                GenericListCardTileInfo(
                    title = value ?: "Vehicle Value",
                    description = "View Full Value Breakdown",
                    leadingIcon = {
                        Icon(Icons.Filled.AttachMoney, null, Modifier.size(40.dp))
                    },
                    trailingIcon = {
                        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null)
                    }
                )
            )
        }
    }
}
