/*
 * Shows a bold, hard-coded short label for the mileage unit it receives.
 */
package com.jalrirel.android.odometerfraud

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.jalrirel.android.utils.MileageFormatter

@Composable
internal fun MileageUnitLabel(mileageUnit: MileageFormatter.Unit) {
    // Because this when is used as an expression, it must cover every Unit value, so adding a unit
    // fails to compile until a label is added here.
    val text = when (mileageUnit) {
        MileageFormatter.Unit.KILOMETERS -> "Km"
        MileageFormatter.Unit.MILES -> "Mi"
    }
    Text(text = text, fontWeight = FontWeight.Bold)
}
