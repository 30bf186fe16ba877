/*
 * Turns a battery view-model event into UI: a failed battery-replacement post shows a dialog whose
 * retry button resends that same request through onRetryPost, while cancel or dismissal calls
 * onDismiss.
 */
package com.jalrirel.android.batterypage.internal.elements

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.batterypage.R
import com.jalrirel.android.batterypage.internal.BatteryViewModel
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.dialogs.DialogButton
import com.jalrirel.android.componentlibrary.dialogs.GenericDialog
import com.jalrirel.android.wearitems.apirequest.BatteryReplacementRequest

@Composable
internal fun EventHandling(
  event: BatteryViewModel.Event,
  onRetryPost: (batteryRequest: BatteryReplacementRequest) -> Unit,
  onDismiss: () -> Unit
) {
  // Only the post-failed event shows a dialog here.
  when (event) {
    is BatteryViewModel.Event.BatteryReplacementPostFailed -> {
      BatteryReplacementPostFailedDialog(
        onRetryPost = {
          onRetryPost(event.request)
        },
        onDismiss = onDismiss
      )
    }
  }
}

/**
 * Cancel and dismissal share onDismiss, so the caller handles both the same way.
 */
@Composable
private fun BatteryReplacementPostFailedDialog(
  onRetryPost: () -> Unit,
  onDismiss: () -> Unit
) {
  GenericDialog(
    text = {
      Text(text = stringResource(id = R.string.battery_page_post_failed_alert))
    },
    onDismissRequest = onDismiss,
    dismissButton = {
      DialogButton(
        text = stringResource(id = R.string.cancel),
        onClick = onDismiss,
        style = ButtonStyle.Neutral
      )
    },
    confirmButton = {
      DialogButton(
        text = stringResource(id = R.string.retry),
        onClick = onRetryPost,
        style = ButtonStyle.Destructive
      )
    }
  )
}
