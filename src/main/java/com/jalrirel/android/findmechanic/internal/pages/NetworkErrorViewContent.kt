/*
 * Lays out a centered error message above a confirmation-styled retry button. The button hands the
 * search location stored in the error state back to the retry callback. The column has large
 * padding and fills the available width.
 */
package com.jalrirel.android.findmechanic.internal.pages

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.findmechanic.R
import com.jalrirel.android.findmechanic.internal.ShopPickerViewModel
import com.google.android.gms.maps.model.LatLng
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height

// Card content shown when loading shops failed with a network error.
internal class NetworkErrorViewContent(
    private val retry: (LatLng?) -> Unit,
    private val state: ShopPickerViewModel.State.ShopsLoadIssue.NetworkError,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier.padding(Dimensions.LARGE_PADDING).fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The text is centered as well as the column, so a message that wraps onto several
            // lines stays aligned with the button below it.
            Text(
                text = stringResource(R.string.network_error_message),
                textAlign = TextAlign.Center,
            )
            // A standard-padding gap keeps the button from touching the message.
            Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
            // The state is fixed when this object is built, so every click retries with the same
            // searchLocation. That location may be null, which the LatLng? parameter allows.
            GenericButton(
                text = stringResource(R.string.retry),
                onClick = fun() = retry(state.searchLocation),
                style = ButtonStyle.Confirmation,
            )
        }
    }
}
