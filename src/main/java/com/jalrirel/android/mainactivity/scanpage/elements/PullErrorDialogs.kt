/*
 * Composable error dialogs for the scan page, each built on GenericDialog and driven entirely by
 * caller-supplied callbacks. Buttons that lead somewhere first call onDismiss and then run the
 * follow-up action, so the dialog is closed before the retry, support or rescan step starts. The
 * pull network-error dialog builds its body from a CreatePullEventRequest through the private
 * extensions at the end, which check for and join the request's codes. The retry-scan dialog
 * starts a new scan on the hosting MainActivity from a coroutine.
 */
package com.jalrirel.android.mainactivity.scanpage.elements

import kotlinx.coroutines.launch

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource

import com.jalrirel.android.R
import com.jalrirel.android.apisensor.LocalSensor
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.dialogs.DialogButton
import com.jalrirel.android.componentlibrary.dialogs.GenericDialog
import com.jalrirel.android.mainactivity.MainActivity
import com.jalrirel.android.pulleventapi.internal.CreatePullEventRequest

/**
 * Both the OK button and an outside dismissal call the same onDismiss, so the caller sees one
 * outcome whichever way the dialog closes.
 */
@Composable
fun ApiIssueDialog(
    onDismiss: () -> Unit
) {
    GenericDialog(
        title = {
            Text(text = stringResource(id = R.string.scanpage_ui_dialog_apiissue_title))
        },
        text = {
            Text(text = stringResource(id = R.string.scanpage_ui_dialog_apiissue_text))
        },
        onDismissRequest = onDismiss,
        confirmButton = {
            DialogButton(
                text = stringResource(id = R.string.scanpage_ui_default_button_ok_genericdialog),
                onClick = onDismiss
            )
        }
    )
}

@Composable
fun BluetoothUnavailableDialog(
    onDismiss: () -> Unit
) {
    GenericDialog(
        title = {
            Text(text = stringResource(id = R.string.scanpage_ui_dialog_bluetoothunavailable_title))
        },
        text = {
            Text(text = stringResource(id = R.string.scanpage_ui_dialog_bluetoothunavailable_text))
        },
        onDismissRequest = onDismiss,
        confirmButton = {
            DialogButton(
                text = stringResource(id = R.string.scanpage_ui_default_button_ok_genericdialog),
                onClick = onDismiss
            )
        },
    )
}

/**
 * Has a single OK button, which behaves the same as dismissing the dialog.
 */
@Composable
fun CelButNoCodesDialog(
    onDismiss: () -> Unit
) {
    GenericDialog(
        title = {
            Text(text = stringResource(id = R.string.scanpage_ui_cels_but_no_codes_title))
        },
        text = {
            Text(text = stringResource(id = R.string.scanpage_ui_error_scancel_nocodes_title))
        },
        onDismissRequest = onDismiss,
        confirmButton = {
            DialogButton(
                text = stringResource(id = R.string.scanpage_ui_default_button_ok_genericdialog),
                onClick = onDismiss
            )
        },
    )
}

/**
 * The body text depends on the request: it lists the request's codes when there are any and
 * otherwise shows a fixed message.
 */
@Composable
fun PullSaveNetworkErrorDialog(
    request: CreatePullEventRequest,
    onDismiss: () -> Unit,
    retry: () -> Unit,
    goToAppSupport: () -> Unit
) {
    GenericDialog(
        title = {
            Text(text = stringResource(id = R.string.scanpage_ui_pullerror_network_title))
        },
        text = {
            Text(
                text = request.toPullRetryText()
            )
        },
        onDismissRequest = onDismiss,
        dismissButton = {
            DialogButton(
                onClick = remember(onDismiss, goToAppSupport) {
                    {
                        // The combined lambda is remembered and keyed on both callbacks, so it is
                        // rebuilt only when one of them changes and never calls an outdated
                        // callback.
                        onDismiss()
                        goToAppSupport()
                    }
                },
                text = stringResource(id = R.string.contactfix9_ui_default_button_cancel),
                style = ButtonStyle.Neutral
            )
        },
        confirmButton = {
            DialogButton(
                onClick = remember(onDismiss, retry) {
                    {
                        // The dialog is dismissed before retry runs, so if retry fails again and
                        // the caller shows this dialog once more, it is not stacked on the old
                        // one.
                        onDismiss()
                        retry()
                    }
                },
                text = stringResource(id = R.string.scanpage_ui_default_button_retry_genericdialog),
            )
        }
    )
}

@Composable
fun RetryScanOrAppSupportDialog(
    title: String,
    text: String,
    onDismiss: () -> Unit,
    sensor: LocalSensor,
    goToAppSupport: () -> Unit,
    userId: Int
) {
    // In inspection mode there is no activity to scan with, so trying again only dismisses.
    val onTryAgain: () -> Unit = if(!LocalInspectionMode.current) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        // The key list covers every captured value, so a new sensor, userId or context produces a
        // fresh lambda instead of scanning with stale arguments.
        remember(onDismiss, scope, context, sensor, userId) {
            {
                onDismiss()
                // The safe cast makes the launch do nothing when the context is not a
                // MainActivity, apart from the dismissal already done.
                scope.launch {
                    (context as? MainActivity)?.scanWithSensor(sensor, userId)
                }
            }
        }
    } else onDismiss
    GenericDialog(
        title = {
            Text(text = title)
        },
        text = {
            Text(text = text)
        },
        onDismissRequest = onDismiss,
        dismissButton = {
            DialogButton(
                onClick = remember(onDismiss, goToAppSupport) {
                    {
                        onDismiss()
                        goToAppSupport()
                    }
                },
                text = stringResource(id = R.string.contactfix9_ui_default_button_cancel),
                style = ButtonStyle.Neutral
            )
        },
        confirmButton = {
            DialogButton(
                onClick = onTryAgain,
                text = stringResource(id = R.string.scanpage_ui_default_button_retry_genericdialog),
            )
        }
    )
}

/**
 * Returns true when at least one of the three lists is non-empty. For example, empty stored and
 * pending lists with one permanent code still count as having codes.
 */
private fun CreatePullEventRequest.hasCodes() =
    storedDtcs.isNotEmpty() || pendingDtcs.isNotEmpty() || permanentDtcs.isNotEmpty()

/**
 * Codes are joined in the order stored, pending, permanent, one per line, and duplicates are kept.
 * For example, stored [P0300], pending [] and permanent [P0420] give "P0300\nP0420".
 */
private fun CreatePullEventRequest.joinCodesToString() =
    listOf(
        storedDtcs,
        pendingDtcs,
        permanentDtcs
    )
        .flatten()
        .map { it.code }
        .joinToString("\n") { it }

/**
 * Branches on hasCodes, so the joined list is passed into the with-codes string only when it is
 * non-empty.
 */
@Composable
private fun CreatePullEventRequest.toPullRetryText() =
    if (hasCodes()) {
        toPullRetryTextWithCodes()
    } else {
        toPullRetryTextWithNoCodes()
    }

/**
 * The joined codes are the format argument of the with-codes string resource.
 */
@Composable
private fun CreatePullEventRequest.toPullRetryTextWithCodes() =
    stringResource(id = R.string.scanpage_ui_pullerror_network_text_withcodes, joinCodesToString())

@Composable
private fun CreatePullEventRequest.toPullRetryTextWithNoCodes() =
    stringResource(id = R.string.scanpage_ui_pullerror_network_text_withoutcodes)
