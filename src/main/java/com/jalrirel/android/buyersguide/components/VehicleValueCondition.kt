/*
 * Shows a bold label whose text depends on showTap: tap_condition when it is true, condition when
 * it is false.
 */
package com.jalrirel.android.buyersguide.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.jalrirel.android.buyersguide.R

@Composable
private fun VehicleValueCondition(showTap: Boolean) {
    // For example, showTap = false selects R.string.condition.
    val text = if (showTap) {
        stringResource(id = R.string.tap_condition)
    } else {
        stringResource(id = R.string.condition)
    }
    Text(text = text, fontWeight = FontWeight.Bold)
}
