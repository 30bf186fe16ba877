/*
 * Shows a card summarizing the offline scan state exposed by OmniOfflineScanManager, with a fixed
 * sample state substituted in preview mode. The card switches with animation between rows for
 * scans that need input, scans waiting to upload, and scans loading, and shows nothing when there
 * are no scans. Tapping the waiting-scans row opens OfflineScansDialog, whose retry button closes
 * the dialog and asks the same manager to upload every scan.
 */
package com.jalrirel.android.mainactivity.offlinescan

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalrirel.android.R
import com.jalrirel.android.componentlibrary.AnimatedState
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericListItem
import com.jalrirel.android.componentlibrary.dialogs.DialogButton
import com.jalrirel.android.componentlibrary.dialogs.GenericDialog
import com.jalrirel.android.componentlibrary.previewMode
import com.jalrirel.android.models.SensorType
import java.time.Instant
import org.kodein.di.compose.localDI
import org.kodein.di.instance

@Composable
fun OfflineScansCard(goToOfflineScans: () -> Unit) {
    // In preview mode no manager is looked up, so this branch never touches the DI container.
    val offlineScanState = if (previewMode.current) {
        // Sample state shown in previews
        OmniOfflineScanManager.State.HasScans(
            listOf(
                OmniOfflineScanManager.OfflineScanStage.BeforeVehicle(
                    SensorType.FIXD_1,
                    emptyList(),
                    Instant.now(),
                    null,
                )
            )
        )
    } else {
        // The manager comes from the Kodein container, and collectAsState makes the card recompose
        // each time its state emits a new value.
        val offlineScanManager by localDI().instance<OmniOfflineScanManager>()
        offlineScanManager.state.collectAsState().value
    }

    GenericCard {
        // The branches below switch on the lambda's own state argument rather than
        // offlineScanState, so each content block is chosen from the value AnimatedState hands it.
        AnimatedState(
            targetState = offlineScanState,
            modifier = Modifier.fillMaxWidth(),
        ) { animOfflineScanState ->
            when (animOfflineScanState) {
                // NoScans draws nothing here, and the spacer below is hidden for this state too,
                // so the card has no visible content.
                OmniOfflineScanManager.State.NoScans -> {}
                is OmniOfflineScanManager.State.AllScansRequireInput -> {
                    // The count is passed twice: once to pick the plural form and once as the
                    // format argument, so 3 scans selects the plural form and shows the number 3.
                    val numOfflineScans = animOfflineScanState.offlineScans.size
                    GenericListItem(
                        GenericListCardTileInfo(
                            title = pluralStringResource(R.plurals.offline_scans_action, numOfflineScans, numOfflineScans),
                            titleColor = MaterialTheme.colorScheme.onErrorContainer,
                            leading = { Icon(painterResource(R.drawable.ic_cloud_off), contentDescription = null) },
                            trailing = { Icon(painterResource(R.drawable.ic_chevron_right), contentDescription = null) },
                            onClick = goToOfflineScans,
                        ),
                        containerColor = MaterialTheme.colorScheme.errorContainer,
                    )
                }
                is OmniOfflineScanManager.State.HasScans -> {
                    val numOfflineScans = animOfflineScanState.offlineScans.size
                    // rememberSaveable keeps the dialog open across configuration changes. Because
                    // the flag lives inside this branch, it is dropped once the state leaves
                    // HasScans, and the dialog closes with it.
                    var showDialog by rememberSaveable { mutableStateOf(false) }
                    GenericListItem(
                        GenericListCardTileInfo(
                            title = pluralStringResource(R.plurals.offline_scans_info, numOfflineScans, numOfflineScans),
                            leading = { Icon(painterResource(R.drawable.ic_cloud_off), contentDescription = null) },
                            trailing = { Icon(painterResource(R.drawable.ic_info), contentDescription = null) },
                            onClick = { showDialog = true }
                        )
                    )
                    // The dialog is composed only while the flag is set, and its onDismiss clears
                    // the flag.
                    if (showDialog)
                        OfflineScansDialog(onDismiss = { showDialog = false })
                }
                is OmniOfflineScanManager.State.Loading -> {
                    // Unlike the other rows, this one has no click handler or trailing icon, and a
                    // spinner takes the leading slot.
                    val loadingCount = animOfflineScanState.loadingCount
                    GenericListItem(
                        GenericListCardTileInfo(
                            title = pluralStringResource(R.plurals.offline_scan_info_loading, loadingCount, loadingCount),
                            leading = { CircularProgressIndicator(Modifier.size(24.dp)) },
                        )
                    )
                }
            }
        }
    }
    // The spacer sits outside the card and appears or disappears with the same condition as the
    // card content, so the gap below it is only there when a row is shown.
    AnimatedVisibility(visible = offlineScanState !is OmniOfflineScanManager.State.NoScans) {
        Spacer(Modifier.height(16.dp))
    }
}

@Composable
fun OfflineScansDialog(onDismiss: () -> Unit) {
    // The preview gets a remembered no-op, so the same lambda instance is kept across
    // recompositions.
    val retryUploadingOfflineScans: () -> Unit = if (previewMode.current) {
        remember { {} }
    } else {
        // The label string is passed to uploadAll to identify where the retry was triggered from.
        val offlineScanManager by localDI().instance<OmniOfflineScanManager>()
        ({ offlineScanManager.uploadAll("Scan Page Offline Scans Dialog Retry") })
    }
    // Both the confirm button and any outside dismissal only close the dialog. Only the
    // dismiss-slot button starts an upload.
    GenericDialog(
        title = { Text(stringResource(R.string.offline_scan_dialog_title)) },
        text = { Text(stringResource(R.string.offline_scan_dialog_message)) },
        onDismissRequest = onDismiss,
        confirmButton = {
            DialogButton(
                text = stringResource(R.string.common_gotit),
                onClick = onDismiss,
                style = ButtonStyle.Neutral
            )
        },
        dismissButton = {
            remember(onDismiss, retryUploadingOfflineScans) { { onDismiss(); retryUploadingOfflineScans() } }.let {
                // The combined handler built above runs onDismiss first and then the retry action,
                // so the dialog closes before uploadAll is called.
                DialogButton(
                    text = stringResource(R.string.offline_scan_dialog_retry),
                    onClick = it,
                    style = ButtonStyle.Destructive
                )
            }
        }
    )
}
