/*
 * Shows a single-choice list of wiper positions while openDialog is true and reports the position
 * that was picked. Each position is wrapped with its localized name for display. Both dismissing
 * and selecting set openDialog back to false, which removes the dialog on the next recomposition.
 */
package com.jalrirel.android.wiperspage.internal.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.dialogs.GenericListPickerDialog
import com.jalrirel.android.componentlibrary.dialogs.PickerMode
import com.jalrirel.android.wearitems.models.WiperReplacement
import com.jalrirel.android.wiperspage.R

@Composable
internal fun SelectWiperDialog(
    openDialog: MutableState<Boolean>,
    onWiperSelected: (WiperReplacement.Position) -> Unit,
    availableWipers: List<WiperReplacement.Position>
) {
    if (openDialog.value) {
        GenericListPickerDialog(
            onDismiss = {
                openDialog.value = false
            },
            title = stringResource(R.string.select_a_wiper_position),
            mode = PickerMode.SingleMode<InternalWiperPosition>(
                callback = {
                    openDialog.value = false
                    it?.let { onWiperSelected(it.position) }
                },
                null
            ),
            items = availableWipers.map {
                // stringResource is composable, so the labels are resolved here during composition
                // rather than inside the callback.
                InternalWiperPosition(
                    position = it,
                    displayName = stringResource(it.displayNameRes)
                )
            },
        )
    }
}
