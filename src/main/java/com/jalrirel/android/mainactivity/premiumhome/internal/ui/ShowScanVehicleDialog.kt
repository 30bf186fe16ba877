package com.jalrirel.android.mainactivity.premiumhome.internal.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.R
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.dialogs.DialogButton
import com.jalrirel.android.componentlibrary.dialogs.GenericDialog

/**
 * Asks the user to scan their vehicle, for the features that start from a scan; shown while
 * [scanNowDialog] is set.
 */
@Composable
internal fun ShowScanVehicleDialog(onVehicleScan: () -> Unit, onDismiss: () -> Unit, scanNowDialog: Boolean) {
    if (!scanNowDialog) return
    GenericDialog(
        text = scanVehicleDialogText,
        onDismissRequest = onDismiss,
        dismissButton = { DialogButton(text = stringResource(R.string.cancel), onClick = onDismiss, style = ButtonStyle.Neutral) },
        confirmButton = { DialogButton(text = stringResource(R.string.scan_now), onClick = onVehicleScan) },
    )
}
