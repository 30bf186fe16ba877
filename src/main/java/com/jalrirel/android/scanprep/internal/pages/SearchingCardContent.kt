/*
 * Draws the searching card, a horizontally centred column with a large indeterminate spinner above
 * the searching label. Everything is wrapped in the shared large padding, and the spinner colour
 * is the only thing that changes between Bluetooth Classic and the other mode.
 */
package com.jalrirel.android.scanprep.internal.pages

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.scanprep.R

@Composable
internal fun SearchingCardContent(isBluetoothClassic: Boolean) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimensions.LARGE_PADDING),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The leading and trailing spacers add to the column padding, which gives the spinner and
        // label extra room at the top and bottom of the card.
        Spacer(Modifier.height(Dimensions.LARGE_PADDING))
        // With no progress value the indicator spins indefinitely, and its colour depends only on
        // isBluetoothClassic, with one fixed colour for Classic and another otherwise.
        CircularProgressIndicator(
            modifier = Modifier.size(80.dp),
            color = if (isBluetoothClassic) Color(0XFFFF0033) else Color(0xFF25AE4E),
            strokeWidth = 8.dp,
        )
        Spacer(Modifier.height(Dimensions.LARGE_PADDING))
        // The label text is the same in both modes.
        Text(text = stringResource(R.string.searching), fontWeight = androidx.compose.ui.text.font.FontWeight.Medium)
        Spacer(Modifier.height(Dimensions.LARGE_PADDING))
    }
}
