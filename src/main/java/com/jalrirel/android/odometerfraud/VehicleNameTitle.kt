/*
 * Shows a vehicle's display name as a large bold heading, and renders nothing when the vehicle is
 * null.
 */
package com.jalrirel.android.odometerfraud

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.displayName

@Composable
fun vehicleNameTitle(vehicle: Vehicle?) {
  if (vehicle == null) return
  Text(
    text = vehicle.displayName(),
    fontSize = 24.sp,
    fontWeight = FontWeight.Bold,
  )
}
