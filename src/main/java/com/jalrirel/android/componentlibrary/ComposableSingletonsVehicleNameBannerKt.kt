/*
 * Renders a banner with a vehicle's display name between two thin dividers, or nothing at all when
 * the vehicle is null. The object is public but its lambda is internal, so only this module can
 * call it. The banner takes its background from the current MaterialTheme's surfaceContainer
 * color.
 */
package com.jalrirel.android.componentlibrary

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.displayName
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Alignment

public object ComposableSingletonsVehicleNameBannerKt {
  internal val vehicleNameBanner: @Composable (Vehicle?) -> Unit = { vehicle ->
    if (vehicle != null) {
      GenericHorizontalDivider(
        color = Color(0xFF879299),
        thickness = 0.5.dp
      )
      Box(
        modifier = Modifier.background(MaterialTheme.colorScheme.surfaceContainer).fillMaxWidth(),
        contentAlignment = Alignment.TopStart
      ) {
        // The text is centered by TextAlign.Center on a full-width Text, not by the Box's TopStart
        // alignment, and SMALL_PADDING is applied inside that full width.
        Text(
          text = vehicle.displayName(),
          modifier = Modifier.fillMaxWidth().padding(Dimensions.SMALL_PADDING),
          textAlign = TextAlign.Center
        )
      }
      GenericHorizontalDivider(
        color = Color(0xFF879299),
        thickness = 0.5.dp
      )
    }
  }
}
