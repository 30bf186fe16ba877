/*
 * Shows the vehicle_required_for_feature message as full-width text with large padding. As a
 * ColumnScope extension, it can only be called inside a Column.
 */
package com.jalrirel.android.buyersguide.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.buyersguide.R
import com.jalrirel.android.componentlibrary.Dimensions

@Composable
internal fun ColumnScope.VehicleRequiredContent() {
    // Padding is applied before fillMaxWidth, so the text spans the width that remains inside the
    // large padding.
    Text(
        text = stringResource(id = R.string.vehicle_required_for_feature),
        modifier = Modifier.padding(Dimensions.LARGE_PADDING).fillMaxWidth(),
    )
}
