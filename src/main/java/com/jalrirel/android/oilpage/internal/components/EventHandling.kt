package com.jalrirel.android.oilpage.internal.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.dialogs.DialogButton
import com.jalrirel.android.componentlibrary.dialogs.GenericDialog
import com.jalrirel.android.oilpage.R
import com.jalrirel.android.viewmodels.OilViewModel
import com.jalrirel.android.wearitems.apirequest.OilReplacementRequest

/** A failed oil-change post asks whether to send the same request again. */
@Composable
internal fun EventHandling(
    event: OilViewModel.Event,
    onRetry: (OilReplacementRequest) -> Unit,
    oilUpdateRetryCancelledByUser: () -> Unit,
) = when (event) {
    is OilViewModel.Event.OilReplacementPostFailed -> GenericDialog(
        text = { Text(stringResource(R.string.oil_page_post_failed_alert)) },
        onDismissRequest = oilUpdateRetryCancelledByUser,
        dismissButton = {
            DialogButton(text = stringResource(R.string.cancel), onClick = oilUpdateRetryCancelledByUser, style = ButtonStyle.Neutral)
        },
        confirmButton = {
            DialogButton(text = stringResource(R.string.retry), onClick = { onRetry(event.request) }, style = ButtonStyle.Destructive)
        },
    )
}
