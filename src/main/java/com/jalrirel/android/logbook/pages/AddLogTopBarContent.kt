/*
 * Builds the top bar of the log page, switching on whether log is null. A null log gets the entry
 * title and a back action that simply navigates up. A present log gets the edit title, a back
 * action that hands every initial value, every current state delegate, navigateUp and the
 * data-loss dialog flag to leaveOrAskToDiscard, and a delete action that only raises the delete
 * dialog flag. The title, back action and any delete button go to GenericTopBar.
 */
package com.jalrirel.android.logbook.pages

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.TopBarActionIconButton
import com.jalrirel.android.logbook.R
import com.jalrirel.android.logbookapi.models.LogbookItem
import java.time.Instant

@Composable
internal fun AddLogTopBar(
    log: LogbookItem.Log?,
    navigateUp: () -> Unit,
    localFocusManager: androidx.compose.ui.focus.FocusManager,
    logTypeDelegate: MutableState<LogbookItem.Log.Type?>,
    initialLogType: LogbookItem.Log.Type?,
    otherTypeDelegate: MutableState<String?>,
    initialOtherType: String?,
    dateDelegate: MutableState<Instant?>,
    initialDate: Instant?,
    costDelegate: MutableState<String?>,
    initialCost: Double?,
    notesDelegate: MutableState<String?>,
    initialNotes: String?,
    servicesDelegate: MutableState<String?>,
    initialServices: String?,
    imageDelegate: MutableState<ImageState>,
    initialImage: ImageState,
    showConfirmDataLossDialogDelegate: MutableState<Boolean>,
    showConfirmDeleteDialogDelegate: MutableState<Boolean>
) {
    val title: String
    // A null log means a new entry; the same check also decides the back path and whether a delete
    // button exists.
    if (log == null) {
        title = stringResource(R.string.log_entry_title)
    } else {
        title = stringResource(R.string.log_entry_activity_title_edit)
    }
    // The back lambda is rebuilt when any of these keys changes. The log type is compared by
    // its ordinal, with -1 standing for null.
    val onBackAction: () -> Unit = remember(
        log, navigateUp, localFocusManager, logTypeDelegate, initialLogType?.ordinal ?: -1,
        otherTypeDelegate, initialOtherType, dateDelegate, initialDate, costDelegate, initialCost,
        notesDelegate, initialNotes, servicesDelegate, initialServices, imageDelegate, initialImage
    ) {
        {
            // For a new entry, back leaves at once; leaveOrAskToDiscard and the data-loss dialog
            // flag are not consulted.
            if (log == null) {
                navigateUp.invoke()
            } else {
                // The initial values come first, then navigateUp, then the current delegates in
                // the same field order, then the dialog flag; keep this order in step with the
                // parameters of leaveOrAskToDiscard.
                leaveOrAskToDiscard(
                    localFocusManager,
                    initialLogType,
                    initialOtherType,
                    initialDate,
                    initialCost,
                    initialNotes,
                    initialServices,
                    initialImage,
                    navigateUp,
                    logTypeDelegate,
                    otherTypeDelegate,
                    dateDelegate,
                    costDelegate,
                    notesDelegate,
                    servicesDelegate,
                    imageDelegate,
                    showConfirmDataLossDialogDelegate
                )
            }
        }
    }
    // Stays null for a new entry, so listOfNotNull below yields an empty actions list.
    val deleteButton: TopBarActionIconButton?
    if (log == null) {
        deleteButton = null
    } else {
        // This lambda captures only the dialog delegate. It is remembered with no keys, so it
        // is never rebuilt because an input changed.
        val onDeleteAction: () -> Unit = remember {
            {
                showConfirmDeleteDialogDelegate.value = true
            }
        }
        deleteButton = TopBarActionIconButton(onDeleteAction, Icons.Filled.Delete)
    }
    GenericTopBar(
        title,
        onBackAction,
        actions = listOfNotNull(deleteButton),
    )
}
