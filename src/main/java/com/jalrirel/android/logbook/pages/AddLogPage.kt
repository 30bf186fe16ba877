/*
 * Hosts the add/edit screen for a logbook entry: it turns an optional existing log into initial
 * values, keeps each form field in its own saveable state holder and hands those holders to the
 * top bar, bottom bar and content composables. Saving either builds a new entry through addLog or
 * copies the existing log with the edited fields through saveLog. Backing out compares every
 * holder with its initial value and only leaves directly when nothing changed.
 */
package com.jalrirel.android.logbook.pages

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.focus.FocusManager
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.ImageType
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.componentlibrary.extensions.rememberImageCapture
import com.jalrirel.android.logbook.R
import com.jalrirel.android.logbookapi.models.LogbookItem
import com.jalrirel.android.models.Money
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Currency
import java.util.Locale

/**
 * A null log puts the page in add mode and a non-null log puts it in edit mode; the choice between
 * the addLog and saveLog callbacks in onSave rests on this.
 */
@Composable
fun AddLogPage(
    log: LogbookItem.Log?,
    currency: Currency,
    addLog: (date: Instant, type: String, serviceType: String?, cost: Money?, notes: String?, image: String?) -> Unit,
    deleteLog: (log: LogbookItem.Log) -> Unit,
    saveLog: (LogbookItem.Log, String?, Boolean) -> Unit,
    navigateUp: () -> Unit,
    navigateToImage: (ImageType) -> Unit
) {
    // A stored type string matching no enum value falls back to OTHER, so "Tyres" gives OTHER here
    // and initialOtherType becomes "Tyres". A null log leaves both null.
    val initialLogType = log?.type
        ?.let { LogbookItem.Log.Type.entries.find { t -> t.value == it } ?: LogbookItem.Log.Type.OTHER }
    val initialServices = log?.serviceTypes?.joinToString(", ")
    val initialDate = log?.occurredAt
    val initialCost = log?.cost?.amount
    val initialNotes = log?.notes
    // Only set for OTHER logs, so a MAINTENANCE_AND_REPAIR log never pre-fills the free-text type
    // field.
    val initialOtherType = log?.type?.takeIf { initialLogType == LogbookItem.Log.Type.OTHER }
    // An existing image URL is wrapped as HasImage; only a newly captured AddedImage is ever
    // uploaded by onSave.
    val initialImage = when (val imageUrl = log?.imageUrl) {
        null -> ImageState.None
        else -> ImageState.HasImage(imageUrl)
    }

    // rememberSaveable keeps the edited values across configuration changes, and the initial
    // values are read only on first composition.
    val logType = rememberSaveable { createLogTypeState(initialLogType) }
    val date = rememberSaveable { createDateState(initialDate) }
    val cost = rememberSaveable { createCostState(initialCost) }
    val notes = rememberSaveable { createNotesState(initialNotes) }
    val services = rememberSaveable { createServicesState(initialServices) }
    val otherType = rememberSaveable { createOtherTypeState(initialOtherType) }
    val image = rememberSaveable { createImageState(initialImage) }
    // These dialog flags use plain remember, so after a configuration change they start out false
    // again and any open dialog closes.
    val showDatePicker = remember { mutableStateOf(false) }
    val showTypeMenu = remember { mutableStateOf(false) }
    val showDeleteDialog = remember { mutableStateOf(false) }
    val showDiscardDialog = remember { mutableStateOf(false) }

    val focusManager = LocalFocusManager.current
    val costError = remember { mutableStateOf<String?>(null) }
    val context = LocalContext.current

    // Cost is checked before anything else. An unparsable cost sets the error text and stops the
    // save.
    fun onSave() {
        if (!validateCost(cost, costError)) return

        // Each `return` inside the argument list ends onSave without calling either callback when
        // a required value is missing.
        if (log == null) {
            addLog(
                date.value ?: return,
                (if (logType.value == LogbookItem.Log.Type.OTHER) otherType.value else logType.value?.value) ?: return,
                if (logType.value == LogbookItem.Log.Type.MAINTENANCE_AND_REPAIR) {
                    services.value
                } else {
                    null
                },
                cost.value?.toDoubleOrNull()?.let { amt -> Money(amt, currency) },
                notes.value,
                (image.value as? ImageState.AddedImage)?.base64
            )
        } else {
            // The services text keeps the original list when it still equals the joined initial
            // text. For example, ["Oil", "Filter"] stays as is while the text reads "Oil, Filter".
            // Edited text becomes a single-element list.
            saveLog(
                log.copy(
                    cost = cost.value?.toDoubleOrNull()?.let { amt -> Money(amt, log.cost?.currency ?: currency) },
                    type = logType.value?.let {
                        if (it == LogbookItem.Log.Type.OTHER) {
                            // Falls back to the original free-text type when the field is null.
                            otherType.value ?: initialOtherType ?: return
                        } else {
                            it.value
                        }
                    } ?: return,
                    notes = notes.value ?: initialNotes,
                    occurredAt = date.value ?: initialDate ?: return,
                    serviceTypes = if (logType.value == LogbookItem.Log.Type.MAINTENANCE_AND_REPAIR) {
                        (services.value ?: initialServices)?.let { servicesText -> if (servicesText == initialServices) log.serviceTypes else listOf(servicesText) }
                    } else {
                        // Switching away from MAINTENANCE_AND_REPAIR clears the stored services
                        // instead of keeping them.
                        emptyList()
                    }
                ),
                (image.value as? ImageState.AddedImage)?.base64,
                image.value == ImageState.None
            )
        }
    }

    // Also wired to the system back button below.
    fun onBack() = leaveOrAskToDiscard(
        focusManager, initialLogType, initialOtherType, initialDate, initialCost, initialNotes,
        initialServices, initialImage, navigateUp, logType, otherType, date, cost, notes, services,
        image, showDiscardDialog
    )

    // A captured photo arrives as base64 and is stored as AddedImage, which is the only image
    // state onSave passes on.
    val onCapture = rememberImageCapture(
        onImageCaptured = { base64 ->
            image.value = ImageState.AddedImage(base64)
        },
        permissionDeniedMessage = context.getString(R.string.camera_permission_denied)
    )

    // Routes the system back gesture through the unsaved-changes check instead of navigating
    // straight away.
    BackHandler(onBack = ::onBack)

    GenericScaffold(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // Tapping anywhere outside a field clears focus from the current text field.
                detectTapGestures(onTap = { focusManager.clearFocus() })
            },
        topBar = {
            AddLogTopBar(
                log = log,
                navigateUp = navigateUp,
                localFocusManager = focusManager,
                logTypeDelegate = logType,
                initialLogType = initialLogType,
                otherTypeDelegate = otherType,
                initialOtherType = initialOtherType,
                dateDelegate = date,
                initialDate = initialDate,
                costDelegate = cost,
                initialCost = initialCost,
                notesDelegate = notes,
                initialNotes = initialNotes,
                servicesDelegate = services,
                initialServices = initialServices,
                imageDelegate = image,
                initialImage = initialImage,
                showConfirmDataLossDialogDelegate = showDiscardDialog,
                showConfirmDeleteDialogDelegate = showDeleteDialog
            )
        },
        bottomBar = {
            AddLogBottomBar(
                log = log,
                enabled = canSubmit(logType, otherType, services, date),
                onSave = ::onSave
            )
        },
        content = {
            ScrollableColumn {
                AddLogContent(
                    localFocusManager = focusManager,
                    navigateToImage = navigateToImage,
                    log = log,
                    dateDelegate = date,
                    currency = currency,
                    logTypeDelegate = logType,
                    showLogTypeDialogDelegate = showTypeMenu,
                    servicesDelegate = services,
                    otherTypeDelegate = otherType,
                    showDateDialogDelegate = showDatePicker,
                    costDelegate = cost,
                    costErrorDelegate = costError,
                    notesDelegate = notes,
                    imageDelegate = image,
                    imageCapture = onCapture,
                    showConfirmDeleteDialogDelegate = showDeleteDialog,
                    deleteLog = deleteLog,
                    showConfirmDataLossDialogDelegate = showDiscardDialog,
                    navigateUp = navigateUp
                )
            }
        }
    )
}

/**
 * Drives the bottom bar's enabled state. A type and a date are always required. OTHER also needs
 * at least two characters of free text, and MAINTENANCE_AND_REPAIR needs at least two characters
 * of services, so "A" keeps the button disabled.
 */
private fun canSubmit(
    logType: MutableState<LogbookItem.Log.Type?>,
    otherType: MutableState<String?>,
    services: MutableState<String?>,
    date: MutableState<Instant?>
): Boolean {
    if (logType.value == null) return false

    if (logType.value == LogbookItem.Log.Type.OTHER) {
        if ((otherType.value?.length ?: 0) < 2) return false
    }

    if (logType.value == LogbookItem.Log.Type.MAINTENANCE_AND_REPAIR) {
        if ((services.value?.length ?: 0) < 2) return false
    }

    return date.value != null
}

internal fun validateCost(cost: MutableState<String?>, costError: MutableState<String?>): Boolean {
    if (!cost.value.isNullOrEmpty() && cost.value?.toDoubleOrNull() == null) {
        costError.value = "Invalid cost"
        return false
    }
    return true
}

/** Leaves the page when nothing changed, else asks whether to discard the changes. */
internal fun leaveOrAskToDiscard(
    focusManager: FocusManager,
    initialLogType: LogbookItem.Log.Type?,
    initialOtherType: String?,
    initialDate: Instant?,
    initialCost: Double?,
    initialNotes: String?,
    initialServices: String?,
    initialImage: ImageState,
    navigateUp: () -> Unit,
    logType: MutableState<LogbookItem.Log.Type?>,
    otherType: MutableState<String?>,
    date: MutableState<Instant?>,
    cost: MutableState<String?>,
    notes: MutableState<String?>,
    services: MutableState<String?>,
    image: MutableState<ImageState>,
    showDiscardDialog: MutableState<Boolean>,
) {
    // Focus is cleared first so the back action always ends text editing, even when the discard
    // dialog is shown.
    focusManager.clearFocus()
    // The free-text type only matters when the type is OTHER. Dates are compared by day, so a
    // change of time within the same day does not count as an edit.
    if (logType.value == initialLogType &&
        (logType.value != LogbookItem.Log.Type.OTHER || otherType.value == initialOtherType) &&
        date.value?.truncatedTo(ChronoUnit.DAYS) == initialDate?.truncatedTo(ChronoUnit.DAYS) &&
        cost.value?.toDoubleOrNull() == initialCost &&
        notes.value == initialNotes &&
        services.value == initialServices &&
        image.value == initialImage
    ) {
        navigateUp()
    } else {
        showDiscardDialog.value = true
    }
}

//region Initializers
fun createImageState(imageState: ImageState): MutableState<ImageState> = mutableStateOf(imageState)

fun createDateState(date: Instant?): MutableState<Instant?> = mutableStateOf(date)

fun createLogTypeState(logType: LogbookItem.Log.Type?): MutableState<LogbookItem.Log.Type?> = mutableStateOf(logType)

fun createCostState(cost: Double?): MutableState<String?> = mutableStateOf(cost?.let { "%.2f".format(Locale.ROOT, it) })

fun createServicesState(services: String?): MutableState<String?> = mutableStateOf(services)

fun createOtherTypeState(otherType: String?): MutableState<String?> = mutableStateOf(otherType)

fun createNotesState(notes: String?): MutableState<String?> = mutableStateOf(notes)
//endregion
