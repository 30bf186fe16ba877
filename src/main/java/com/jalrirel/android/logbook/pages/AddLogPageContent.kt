/*
 * Lays out the log entry form inside a Column: a log type picker, fields that depend on the chosen
 * type, then date, cost, notes and an invoice image tile, followed by up to four dialogs. The
 * caller owns every MutableState passed in. This function reads that state to decide what to show,
 * and its click and dialog callbacks write it back. Each dialog has its own Boolean flag: it is
 * shown while the flag is true and hidden once a callback sets the flag to false.
 */
package com.jalrirel.android.logbook.pages

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericCardHeader
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.ImageType
import com.jalrirel.android.componentlibrary.dialogs.GenericDatePickerDialog
import com.jalrirel.android.componentlibrary.dialogs.GenericDialog
import com.jalrirel.android.componentlibrary.dialogs.GenericListPickerDialog
import com.jalrirel.android.componentlibrary.dialogs.PickerMode
import com.jalrirel.android.componentlibrary.extensions.ImageCapture
import com.jalrirel.android.logbook.R
import com.jalrirel.android.logbookapi.models.LogbookItem
import java.time.Instant
import java.util.Currency

/**
 * Declaring this on ColumnScope makes the AnimatedVisibility calls below resolve to the Column
 * overload, whose default animations fade and expand or shrink vertically. The nullable log is not
 * read here and is only passed on to the cost section and the delete button.
 */
@Composable
internal fun ColumnScope.AddLogContent(
    localFocusManager: FocusManager,
    navigateToImage: (ImageType) -> Unit,
    dateDelegate: MutableState<Instant?>,
    logTypeDelegate: MutableState<LogbookItem.Log.Type?>,
    showLogTypeDialogDelegate: MutableState<Boolean>,
    servicesDelegate: MutableState<String?>,
    otherTypeDelegate: MutableState<String?>,
    showDateDialogDelegate: MutableState<Boolean>,
    costDelegate: MutableState<String?>,
    costErrorDelegate: MutableState<String?>,
    log: LogbookItem.Log?,
    currency: Currency,
    notesDelegate: MutableState<String?>,
    imageDelegate: MutableState<ImageState>,
    imageCapture: ImageCapture,
    showConfirmDeleteDialogDelegate: MutableState<Boolean>,
    deleteLog: (LogbookItem.Log) -> Unit,
    showConfirmDataLossDialogDelegate: MutableState<Boolean>,
    navigateUp: () -> Unit
) {

    // The title shows the selected type's value text, or the tap-to-select prompt while
    // logTypeDelegate is null. Clicking clears focus before opening the picker, so a text field
    // further down does not keep focus while the dialog is up.
    GenericListCard(
        title = stringResource(R.string.log_entry_log_type),
        tileInfoList = listOf(
            GenericListCardTileInfo(
                title = logTypeDelegate.value?.value
                    ?: stringResource(
                        R.string.tap_to_select
                    ),
                trailing = { LogTypeIconContent(logTypeDelegate) },
                onClick = {
                    localFocusManager.clearFocus()
                    showLogTypeDialogDelegate.value = true
                })
        )
    )

    // The type holds a single value, so at most one of these two sections is visible, and neither
    // is while no type is selected.
    AnimatedVisibility(visible = logTypeDelegate.value == LogbookItem.Log.Type.MAINTENANCE_AND_REPAIR){
        // A new AddLogPageServiceSection is built on every recomposition; its data lives in
        // servicesDelegate, not in the instance.
        with(AddLogPageServiceSection(servicesDelegate, localFocusManager)) { invoke() }
    }

    AnimatedVisibility(visible = logTypeDelegate.value == LogbookItem.Log.Type.OTHER){
        AddLogTypeSection(otherTypeDelegate, localFocusManager)
    }

    // Padding applies on every side of a Spacer, so each gap is twice Dimensions.LARGE_PADDING
    // tall.
    Spacer(modifier = Modifier.padding(Dimensions.LARGE_PADDING))

    GenericCardHeader(stringResource(R.string.log_entry_date))
    AddLogDateButton(localFocusManager, dateDelegate, showDateDialogDelegate)

    Spacer(modifier = Modifier.padding(Dimensions.LARGE_PADDING))

    GenericCardHeader(stringResource(R.string.log_entry_cost))
    AddLogCostSection(costDelegate, localFocusManager, costErrorDelegate, log, currency)

    Spacer(modifier = Modifier.padding(Dimensions.LARGE_PADDING))

    GenericCardHeader(stringResource(R.string.log_entry_notes))
    AddLogNotesSection(notesDelegate, localFocusManager)

    Spacer(modifier = Modifier.padding(Dimensions.LARGE_PADDING))

    // Plain remember keeps this flag only across recompositions, not across configuration changes.
    // The None tile's click sets it, and AddLogPageMenuContent receives it.
    val imageRequested = remember { mutableStateOf(false) }
    // The one tile follows imageDelegate. AddedImage opens its Base64 data, HasImage opens its
    // URL, and None offers the selection menu. Binding the value to state lets each lambda use the
    // smart-cast subtype. Either clear button sets None, which switches the tile back to the
    // selector.
    GenericListCard(
        title = stringResource(R.string.upload_invoice_image),
        tileInfoList = listOf(
            when (val state = imageDelegate.value) {
                is ImageState.AddedImage -> GenericListCardTileInfo(
                    title = stringResource(R.string.image_ready_to_upload),
                    subtitle = stringResource(R.string.tap_to_view_image),
                    leading = { AddLogReceiptImage(state) },
                    trailing = { AddLogPageClearImageButton(imageDelegate = imageDelegate)() }
                    ,
                    onClick = {
                        navigateToImage(ImageType.Base64(state.base64))
                    }
                )
                is ImageState.HasImage -> GenericListCardTileInfo(
                    title = stringResource(R.string.image),
                    subtitle = stringResource(R.string.tap_to_view_image),
                    leading = { CopyImagePreviewContent(state) },
                    trailing = { AddLogPageClearImageButton(imageDelegate = imageDelegate)() },
                    onClick = {
                        navigateToImage(ImageType.Url(state.url))
                    }
                )
                // The trailing lambda here is the onClick argument.
                ImageState.None -> GenericListCardTileInfo(
                    title = stringResource(R.string.tap_to_select),
                    trailing = { AddLogPageMenuContent(imageRequested, imageCapture)() }) {
                    imageRequested.value = true
                }
            })
    )

    // onSave only stores the picked epoch milliseconds, and closing the dialog is left to
    // onDismiss. When no date is set yet, the picker opens on Instant.now().
    if (showDateDialogDelegate.value) {
        GenericDatePickerDialog(
            onSave = {
                dateDelegate.value = Instant.ofEpochMilli(it)
            }, onDismiss = {
                showDateDialogDelegate.value = false
            }, initialSelectedDate = (dateDelegate.value
                ?: Instant.now()).toEpochMilli()
        )
    }

    // Unlike the date picker, choosing an item also closes the dialog in the same callback. All
    // Type entries are offered, and the current type is preselected, or none when it is null.
    if (showLogTypeDialogDelegate.value) {
        GenericListPickerDialog(
            onDismiss = {
                showLogTypeDialogDelegate.value = false
            },
            title = stringResource(R.string.log_entry_log_type),
            mode = PickerMode.SingleMode<LogbookItem.Log.Type>(
                callback = {
                    logTypeDelegate.value = it
                    showLogTypeDialogDelegate.value = false
                },
                initialItem = logTypeDelegate.value
            ),
            items = LogbookItem.Log.Type.entries,
        )
    }

    // The possibly null log goes unchanged to the delete button, together with deleteLog and the
    // flag that closes the dialog.
    if (showConfirmDeleteDialogDelegate.value) {
        GenericDialog(
            title = ComposableSingletonsAddLogPage.confirmText,
            text = ComposableSingletonsAddLogPage.areYouSureText,
            onDismissRequest = {
                showConfirmDeleteDialogDelegate.value = false
            },
            dismissButton = { AddLogPageCancelButton(showConfirmDeleteDialogDelegate)() },
            confirmButton = { AddLogPageDeleteButton(log, deleteLog, showConfirmDeleteDialogDelegate)() }
        )
    }

    // A dismiss request only resets the flag, and navigateUp is reached only through
    // AddLogPageLeaveButton.
    if (showConfirmDataLossDialogDelegate.value) {
        GenericDialog(
            title = ComposableSingletonsAddLogPage.backLogText,
            text = ComposableSingletonsAddLogPage.backMessageText,
            onDismissRequest = {
                showConfirmDataLossDialogDelegate.value = false
            },
            dismissButton = { AddLogPageCancelDataLossButton(showConfirmDataLossDialogDelegate)() },
            confirmButton = { AddLogPageLeaveButton(navigateUp, showConfirmDataLossDialogDelegate)() }
        )
    }
}
