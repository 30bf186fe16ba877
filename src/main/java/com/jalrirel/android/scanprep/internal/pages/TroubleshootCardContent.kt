/*
 * Renders a troubleshooting card: a centred medium-weight heading, a hint line, and a
 * confirmation-styled button that offers Bluetooth Classic. The only state it touches is the
 * troubleshootMode passed in. The button writes that state and then hands control to the
 * switchToBluetoothClassic callback, so anything composed from troubleshootMode recomposes into
 * AttemptingClassicBluetooth as the switch starts.
 */
package com.jalrirel.android.scanprep.internal.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.scanprep.R

@Composable
internal fun TroubleshootCardContent(
    switchToBluetoothClassic: () -> Unit,
    troubleshootMode: MutableState<TroubleshootMode>
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimensions.LARGE_PADDING),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Both texts use centred alignment so that wrapped lines stay centred, not only the text
        // block as a whole.
        Text(
            text = stringResource(R.string.still_not_connecting),
            fontWeight = androidx.compose.ui.text.font.FontWeight.Medium,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(Dimensions.LARGE_PADDING))
        Text(text = stringResource(R.string.try_switching), textAlign = TextAlign.Center)
        Spacer(Modifier.height(Dimensions.LARGE_PADDING))
        // The mode is set before the callback runs, so a callback that reads this state already
        // sees AttemptingClassicBluetooth. Swapping the two steps would show it the previous mode.
        GenericButton(
            text = stringResource(R.string.try_bluetooth_classic),
            onClick = {
                troubleshootMode.value = TroubleshootMode.AttemptingClassicBluetooth
                switchToBluetoothClassic()
            },
            style = ButtonStyle.Confirmation,
            fontSize = 18.sp,
            fontWeight = androidx.compose.ui.text.font.FontWeight.Medium
        )
    }
}
