/*
 * Renders the body of the card shown when the live data connection fails: a large error icon, a
 * gap, and one centred message chosen from the failure's throwable. The caller creates it with the
 * view model state and invokes it inside a generic card's ColumnScope. The state must be the
 * ConnectionFailed variant, because the body casts it directly. Nothing is kept beyond the
 * constructor value, so every recomposition maps the same throwable to the same string resource.
 */
package com.jalrirel.android.livedata.internal.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.exceptions.BluetoothException
import com.jalrirel.android.livedata.R
import com.jalrirel.android.livedata.internal.LiveDataViewModel
import com.jalrirel.android.obdii.diagnostic.VehicleCommunicationException

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error

internal class ConnectionFailedContent(private val state: LiveDataViewModel.State) {

    @Composable
    operator fun invoke(genericCardScope: ColumnScope) = with(genericCardScope) {
        // The cast throws ClassCastException for any other State variant, so this content may only
        // be created while the state is ConnectionFailed.
        val throwable = (state as LiveDataViewModel.State.ConnectionFailed).throwable
        Column(
                modifier = Modifier.fillMaxWidth().padding(Dimensions.LARGE_PADDING),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The null content description keeps accessibility services from announcing the icon,
            // and the message text below carries the meaning.
            Icon(
                    imageVector = Icons.Filled.Error,
                    contentDescription = null,
                    modifier = Modifier.size(80.dp),
                    tint = Color(0xFFFF0033)
            )
            Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
            // Branches are tested top to bottom and the first match wins. A Disabled Bluetooth
            // exception gives the bluetooth_disabled message. TroubleConnecting, ScanFailed and
            // any VehicleCommunicationException all share the not_found message, and every other
            // throwable falls to trouble_communicating.
            Text(
                    text = stringResource(
                            when (throwable) {
                                is BluetoothException.TroubleConnecting,
                                is BluetoothException.ScanFailed ->
                                    R.string.live_data_error_dialog_message_not_found
                                is BluetoothException.Disabled ->
                                    R.string.live_data_error_dialog_message_bluetooth_disabled
                                is BluetoothException.Unavailable ->
                                    R.string.live_data_error_dialog_message_bluetooth_unavailable
                                is VehicleCommunicationException ->
                                    R.string.live_data_error_dialog_message_not_found
                                else ->
                                    R.string.live_data_error_dialog_message_trouble_communicating
                            }
                    ),
                    textAlign = TextAlign.Center
            )
        }
    }
}
