/*
 * Draws a header with the mileage icon above the update-mileage label, both centred horizontally.
 * They sit in a Column that uses the shared standard padding. The layout matches the
 * change-vehicle header and differs only in its drawable and string.
 */
package com.jalrirel.android.buyersguide.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalrirel.android.buyersguide.R
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.alertGreen

@Composable
private fun UpdateMileageHeaderContent() {
    // The icon takes its tint from the component library's alertGreen extension, independent of
    // the MaterialTheme color scheme.
    val alertGreen: Color = Color.alertGreen
    Column(
                modifier = Modifier.padding(Dimensions.STANDARD_PADDING),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The vector resource is drawn at a fixed 30dp. Its null contentDescription leaves the
        // label as the only content read aloud.
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.mileage_icon),
            contentDescription = null,
            modifier = Modifier.size(30.dp),
            tint = alertGreen
        )
        Text(
            text = stringResource(id = R.string.update_mileage),
            textAlign = TextAlign.Center
        )
    }
}
