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
 * Holds no state of its own: every field reads and writes the caller's MutableState delegates, so
 * the caller owns the form values.
 */
class AddLogPageContent(
    private val localFocusManager: FocusManager,
    private val navigateToImage: (ImageType) -> Unit,
    private val dateDelegate: MutableState<Instant?>,
    private val logTypeDelegate: MutableState<LogbookItem.Log.Type?>,
    private val showLogTypeDialogDelegate: MutableState<Boolean>,
    private val servicesDelegate: MutableState<String>,
    private val otherTypeDelegate: MutableState<String>,
    private val showDateDialogDelegate: MutableState<Boolean>,
    private val costDelegate: MutableState<Double?>,
    private val costErrorDelegate: MutableState<Boolean>,
    private val log: LogbookItem.Log,
    private val currency: Currency,
    private val notesDelegate: MutableState<String>,
    private val imageDelegate: MutableState<ImageState>,
    private val imageCapture: ImageCapture,
    private val showConfirmDeleteDialogDelegate: MutableState<Boolean>,
    private val deleteLog: (LogbookItem.Log) -> Unit,
    private val showConfirmDataLossDialogDelegate: MutableState<Boolean>,
    private val navigateUp: () -> Unit
) {
    /**
     * An extension on ColumnScope, so it can only be invoked inside a Column's content lambda.
     */
    @Composable
    operator fun ColumnScope.invoke() {

        GenericListCard(
            sectionTitle = stringResource(R.string.log_entry_log_type),
            tiles = listOf(
                GenericListCardTileInfo(
                    text = logTypeDelegate.value?.value
                        ?: stringResource(
                            R.string.tap_to_select
                        ),
                    leadingContent = AddLogPageLogTypeLeadingIcon(),
                    trailingContent = AddLogPageLogTypeTrailingContent(logTypeDelegate),
                    onClick = {
                        localFocusManager.clearFocus()
                        showLogTypeDialogDelegate.value = true
                    })
            )
        )

        // Hiding the services field leaves servicesDelegate untouched, so its text is kept if the
        // type changes away and back.
        AnimatedVisibility(visible = logTypeDelegate.value == LogbookItem.Log.Type.MAINTENANCE_AND_REPAIR){
            ServicesField(servicesDelegate, localFocusManager)
        }

        // Same for otherTypeDelegate: hidden, not cleared, when the type is not OTHER.
        AnimatedVisibility(visible = logTypeDelegate.value == LogbookItem.Log.Type.OTHER){
            OtherTypeField(otherTypeDelegate, localFocusManager)
        }

        Spacer(modifier = Modifier.padding(Dimensions.LARGE_PADDING))

        GenericListCard(
            sectionTitle = stringResource(R.string.log_entry_date),
        ) { DateField(localFocusManager, dateDelegate, showDateDialogDelegate) }

        Spacer(modifier = Modifier.padding(Dimensions.LARGE_PADDING))

        GenericListCard(
            sectionTitle = stringResource(R.string.log_entry_cost),
        ) { CostField(costDelegate, localFocusManager, costErrorDelegate, log, currency) }

        Spacer(modifier = Modifier.padding(Dimensions.LARGE_PADDING))

        GenericListCard(
            sectionTitle = stringResource(R.string.log_entry_notes),
        ) { NotesField(notesDelegate, localFocusManager) }

        Spacer(modifier = Modifier.padding(Dimensions.LARGE_PADDING))

        // Remembered here rather than passed in, so the capture request flag lives only as long as
        // this composition.
        val imageRequested = remember { mutableStateOf(false) }
        GenericListCard(
            sectionTitle = stringResource(R.string.upload_invoice_image),
            tiles = listOf(
                when (val state = imageDelegate.value) {
                    is ImageState.AddedImage -> GenericListCardTileInfo(
                        text = stringResource(R.string.image_ready_to_upload),
                        secondaryText = stringResource(R.string.tap_to_view_image),
                        leadingContent = AddLogPageImageHeader(state),
                        trailingContent = { AddLogPageClearImageButton(imageDelegate = imageDelegate)() }
                        ,
                        onClick = {
                            navigateToImage(ImageType.Base64(state.base64))
                        }
                    )
                    is ImageState.HasImage -> GenericListCardTileInfo(
                        text = stringResource(R.string.image),
                        secondaryText = stringResource(R.string.tap_to_view_image),
                        leadingContent = AddLogPageImageHeader(state),
                        trailingContent = { AddLogPageClearImageButton(imageDelegate = imageDelegate)() },
                        onClick = {
                            navigateToImage(ImageType.Url(state.url))
                        }
                    )
                    ImageState.None -> GenericListCardTileInfo(
                        text = stringResource(R.string.tap_to_select),
                        trailingContent = AddLogPageCaptureButton(imageRequested, imageCapture)) {
                        // Tapping the tile body sets the same flag AddLogPageCaptureButton
                        // receives, not only the trailing button.
                        imageRequested.value = true
                    }
                })
        )

        // Picking a date does not close the dialog; only onDismiss resets the flag.
        if (showDateDialogDelegate.value) {
            GenericDatePickerDialog(
                onDateSelected = {
                    dateDelegate.value = Instant.ofEpochMilli(it)
                }, onDismiss = {
                    showDateDialogDelegate.value = false
                }, initialDate = (dateDelegate.value
                    ?: Instant.now()).toEpochMilli()
            )
        }

        // Every Type entry is offered; selecting one stores it and closes the dialog in the same
        // step.
        if (showLogTypeDialogDelegate.value) {
            GenericListPickerDialog(
                onDismiss = {
                    showLogTypeDialogDelegate.value = false
                },
                GenericPickerTitle = stringResource(R.string.log_entry_log_type),
                pickerMode = PickerMode.SingleMode<LogbookItem.Log.Type>(
                    onSelected = {
                        logTypeDelegate.value = it
                        showLogTypeDialogDelegate.value = false
                    },
                    initialValue = logTypeDelegate.value
                ),
                items = LogbookItem.Log.Type.entries,
            )
        }

        // The delete confirm button receives the flag as well as the log, so it can hide the
        // dialog.
        if (showConfirmDeleteDialogDelegate.value) {
            GenericDialog(
                title = AddLogPageDeleteTitle(),
                text = AddLogPageDeleteMessage(),
                onDismiss = {
                    showConfirmDeleteDialogDelegate.value = false
                },
                negativeButton = AddLogPageDeleteCancel(showConfirmDeleteDialogDelegate),
                positiveButton = AddLogPageDeleteConfirm(log, deleteLog, showConfirmDeleteDialogDelegate)
            )
        }

        // Cancel only hides this dialog; confirming is what calls navigateUp.
        if (showConfirmDataLossDialogDelegate.value) {
            GenericDialog(
                title = AddLogPageDataLossTitle(),
                text = AddLogPageDataLossMessage(),
                onDismiss = {
                    showConfirmDataLossDialogDelegate.value = false
                },
                negativeButton = AddLogPageDataLossCancel(showConfirmDataLossDialogDelegate),
                positiveButton = AddLogPageDataLossConfirm(
                    navigateUp,
                    showConfirmDataLossDialogDelegate,
                )
            )
        }
    }
}
