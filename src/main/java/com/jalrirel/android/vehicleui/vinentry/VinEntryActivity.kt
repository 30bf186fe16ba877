/*
 * Runs a screen where the user types or scans a VIN, or picks year, make, model, submodel and
 * engine, and hands the resulting vehicle back to the calling activity. VinEntryActivity reads the
 * starting vehicle id and lookup mode from VinEntryIO, observes the view model's event and state
 * LiveData, and passes both plus callbacks into VinEntryPage. The page checks a typed VIN locally,
 * submits it, and reacts to each event in a LaunchedEffect by showing a loading or error dialog or
 * by completing. Attribute picks go through submitVinDetail, which clears dependent choices before
 * calling updateAttributes. The entered VIN text lives in the activity so the scanner route and
 * the entry route share it.
 */
package com.jalrirel.android.vehicleui.vinentry

import androidx.appcompat.app.AppCompatActivity
import android.app.Activity.RESULT_OK
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.jalrirel.android.appsupport.AppSupportClient
import com.jalrirel.android.componentlibrary.SlidingNavHost
import com.jalrirel.android.extensions.VINLookupMode
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.vinLocallyInvalid
import com.jalrirel.android.extensions.viewedVINScanner
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicleui.toSupportSubject
import com.jalrirel.android.vehicleui.vinentry.vinscanner.VinScannerPage
import com.squareup.moshi.Moshi
import kotlinx.coroutines.launch
import org.kodein.di.instance
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.LoadingDialog
import com.jalrirel.android.componentlibrary.PreviewMode
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.componentlibrary.dialogs.DialogButton
import com.jalrirel.android.componentlibrary.dialogs.GenericDialog
import com.jalrirel.android.componentlibrary.dialogs.GenericListPickerDialog
import com.jalrirel.android.componentlibrary.dialogs.PickerMode
import com.jalrirel.android.extensions.selectedVehicleDetails
import com.jalrirel.android.obdii.models.Vin
import com.jalrirel.android.utils.nonFatalError
import com.jalrirel.android.vehicleui.R
import com.jalrirel.android.vindetailsapi.VehicleAttribute
import org.kodein.di.compose.localDI

/**
 * Owns the DI-provided collaborators and the callbacks that need an Activity (support launchers,
 * setResult/finish); all screen logic lives in the composables below.
 */
class VinEntryActivity : AppCompatActivity() {
    /**
     * Every dependency below is obtained through this binding via Kodein's instance() delegate.
     */
    private val diAware = bindDiAware()
    internal val vinEntryViewModel: VinEntryViewModel by diAware.instance()
    private val moshi: Moshi by diAware.instance()
    internal val mixpanel: Mixpanel by diAware.instance()
    internal val appSupport: AppSupportClient by diAware.instance()

    /**
     * Passed to VinEntryPage as goToAppSupport, which VinEntryDialogs runs from the invalid-VIN
     * dialog's contact-support button after dismissing it.
     */
    internal fun goToInvalidVinAppSupport() {
        appSupport.launchZendeskAppSupport(this)
    }

    /**
     * Runs in lifecycleScope, so the launch is tied to this activity's lifecycle; the vehicle
     * supplies the support subject line.
     */
    internal fun launchNoDataAppSupport(vehicle: Vehicle) {
        lifecycleScope.launch {
            appSupport.launchEmailAppSupport(this@VinEntryActivity, vehicle.toSupportSubject())
        }
    }

    /**
     * Reached from the VinDetailsLoadSuccess event; the caller receives RESULT_OK with an intent
     * VinEntryIO builds from the vehicle and Moshi, then this activity closes.
     */
    internal fun vinDetailsComplete(vehicle: Vehicle) {
        setResult(RESULT_OK, VinEntryIO.getResultIntent(vehicle, moshi))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContent so the Compose content is laid out edge to edge from the first
        // frame.
        enableEdgeToEdge()
        // Both values are read once per onCreate and captured by the composition below; a
        // recreated activity reads them again.
        val initialVehicleId = with(VinEntryIO) { initialVehicleId }
        val vinLookupMode = with(VinEntryIO) { vinLookupMode }
        setContent {
            val event by vinEntryViewModel.eventLD.observeAsState()
            // The Loading(null) default keeps state non-null before the LiveData has emitted.
            val state by vinEntryViewModel.stateLiveData.observeAsState(VinEntryViewModel.State.Loading(null))
            // Remembered above the nav host so both destinations see the same text: a scanned VIN
            // written here shows up in the entry field after navigating back.
            val enteredVin = remember { mutableStateOf("") }
            val navController = rememberNavController()

            // "vin-entry" is the start destination; "vin-scanner" is only reached through
            // goToVinScanner.
            SlidingNavHost(navController, "vin-entry") {
                composable( "vin-entry" ) {
                   VinEntryPage(
                       event = event,
                       submitVin = vinEntryViewModel::vinEntered,
                       goToAppSupport = { goToInvalidVinAppSupport() },
                       vinDetailsMissingEmailSupport = {
                           state.aaiaVinDetails?.let { launchNoDataAppSupport(it) }
                       },
                       vinLocallyInvalidEvent = { reason, vin -> mixpanel.vinLocallyInvalid(reason, vin) },
                       state = state,
                       initialVehicleId = initialVehicleId,
                       updateAttributes = vinEntryViewModel::updateAttributes,
                       vinLookupMode = vinLookupMode,
                       vinDetailsComplete = { vinDetailsComplete(it) },
                       goToVinScanner = { navController.navigate("vin-scanner") },
                       enteredVinMutableState = enteredVin,
                       submitUpdatedVehicle = vinEntryViewModel::submitUpdatedVehicle,
                       reloadFromVehicleId = {
                           initialVehicleId?.let { vinEntryViewModel.loadVehicleById(it) }
                       }
                   )
                }
                composable( "vin-scanner" ) {
                    // Keyed on Unit, so the view is tracked once each time the scanner destination
                    // enters composition.
                    LaunchedEffect(Unit) { mixpanel.viewedVINScanner(vinLookupMode) }
                    VinScannerPage(
                        scannedVin = {
                            enteredVin.value = it
                            vinEntryViewModel.vinEntered(it)
                        },
                        onNavigateUp = { navController.popBackStack() }
                    )
                }
            }
            // Loads the existing vehicle on first composition only when an id was supplied; the
            // page's Try again button repeats the same call.
            LaunchedEffect(Unit) {
                initialVehicleId?.let { vinEntryViewModel.loadVehicleById(it) }
            }
        }
    }
}

/**
 * The card is always drawn; only the button inside animates in, once showCantFindVehicleButton
 * turns true after a picker is dismissed.
 */
@Composable
private fun CantFindVehicleButton(showCantFindVehicleButton: Boolean, cantFindVehicleTapped: () -> Unit) {
    GenericCard {
        AnimatedVisibility(visible = showCantFindVehicleButton, label = "") {
            TextButton(onClick = cantFindVehicleTapped) {
                Text(stringResource(R.string.cant_find_vehicle))
            }
        }
    }
}

/**
 * Both the single Close button and an outside dismiss call dismissDialog, so the page flag is
 * cleared either way.
 */
@Composable
private fun CantFindVehicleDialog(dismissDialog: () -> Unit) {
    GenericDialog(
        title = { Text(stringResource(R.string.cant_find_vehicle_title)) },
        text = { Text(stringResource(R.string.cant_find_vehicle_message)) },
        onDismissRequest = dismissDialog,
        confirmButton = { DialogButton(text = stringResource(R.string.close), onClick = dismissDialog) },
        dismissButton = {}
    )
}

/**
 * Shows the title and either the chosen attribute's toString() or a "select" placeholder when none
 * is chosen; the whole column is the tap target that opens the matching picker.
 */
@Composable
private fun VehicleAttributeCard(visible: Boolean, title: String, vehicleAttribute: VehicleAttribute?, onClick: () -> Unit) {
    GenericCard {
        AnimatedVisibility(
            visible = visible,
            modifier = Modifier
                .fillMaxWidth(),
            label = ""
        ) {
            Column(
                modifier = Modifier.clickable(onClick = onClick).padding(16.dp, 8.dp)
            ) {
                Text(title)
                Text(vehicleAttribute?.toString() ?: stringResource(R.string.select_default_value))
            }
        }
    }
}

/**
 * Maps the open VinDetailDialog to one searchable single-choice picker, preselecting the current
 * choice and listing an empty list when the options are still null.
 */
@Composable
private fun VinDetailDialogs(
    dialog: VinDetailDialog?,
    onSelect: (VehicleAttribute) -> Unit,
    dismissDialog: () -> Unit,
    year: VehicleAttribute.AAIAYear?,
    years: List<VehicleAttribute.AAIAYear>?,
    make: VehicleAttribute.AAIAMake?,
    makes: List<VehicleAttribute.AAIAMake>?,
    model: VehicleAttribute.AAIAModel?,
    models: List<VehicleAttribute.AAIAModel>?,
    submodel: VehicleAttribute.Submodel?,
    submodels: List<VehicleAttribute.Submodel>?,
    engine: VehicleAttribute.Engine?,
    engines: List<VehicleAttribute.Engine>?,
    onBackPressed: () -> Unit,
) {
    when (dialog) {
        VinDetailDialog.YEAR -> {
            // A null pick from the picker callback is dropped by it?.let, so onSelect only ever
            // receives a real attribute.
            GenericListPickerDialog(
                onDismiss = dismissDialog,
                title = stringResource(R.string.select_year),
                mode = PickerMode.SingleMode(callback = { it?.let(onSelect) }, initialItem = year),
                items = years ?: listOf(),
                searchable = true,
            )
        }
        VinDetailDialog.MAKE -> {
            GenericListPickerDialog(
                onDismiss = dismissDialog,
                title = stringResource(R.string.select_make),
                mode = PickerMode.SingleMode(callback = { it?.let(onSelect) }, initialItem = make),
                items = makes ?: listOf(),
                searchable = true,
            )
        }
        VinDetailDialog.MODEL -> {
            GenericListPickerDialog(
                onDismiss = dismissDialog,
                title = stringResource(R.string.select_model),
                mode = PickerMode.SingleMode(callback = { it?.let(onSelect) }, initialItem = model),
                items = models ?: listOf(),
                searchable = true,
            )
        }
        VinDetailDialog.SUBMODEL -> {
            GenericListPickerDialog(
                onDismiss = dismissDialog,
                title = stringResource(R.string.select_submodel),
                mode = PickerMode.SingleMode(callback = { it?.let(onSelect) }, initialItem = submodel),
                items = submodels ?: listOf(),
                searchable = true,
            )
        }
        VinDetailDialog.ENGINE -> {
            GenericListPickerDialog(
                onDismiss = dismissDialog,
                title = stringResource(R.string.select_engine),
                mode = PickerMode.SingleMode(callback = { it?.let(onSelect) }, initialItem = engine),
                items = engines ?: listOf(),
                searchable = true,
            )
        }
        // The contact-support button closes the dialog first and then runs onBackPressed, which
        // the page wires to the email-support launcher.
        VinDetailDialog.REQUIRED_FIELD_EMPTY -> {
            GenericDialog(
                text = {
                    Text(stringResource(R.string.required_field_message))
                },
                onDismissRequest = dismissDialog,
                confirmButton = {
                    DialogButton(text = stringResource(R.string.dismiss), onClick = dismissDialog, style = ButtonStyle.Neutral)
                },
                dismissButton = {
                    DialogButton(text = stringResource(R.string.contact_support), onClick = {
                        dismissDialog()
                        onBackPressed()
                    })
                }
            )
        }
        // No dialog open: nothing is drawn.
        null -> {}
    }
}

/**
 * Draws the VIN lookup dialogs; each has onDismissRequest = {}, so an outside tap or back press
 * does not close them and only their buttons clear the state.
 */
@Composable
private fun VinEntryDialogs(
    vinEntryDialog: VinEntryDialog?,
    onRetry: () -> Unit,
    dismissDialog: () -> Unit,
    onBackPressed: () -> Unit,
) {
    // For a retryable error the confirm button reads Cancel and a Try again button is added;
    // otherwise only OK is shown.
    when (vinEntryDialog) {
        is VinEntryDialog.NetworkError -> GenericDialog(
            title = { Text(stringResource(R.string.error_title)) },
            text = {
                Text(stringResource(R.string.error_with_following_error) + "\n\n" + (vinEntryDialog.errorMessage ?: stringResource(R.string.unknown_error)))
            },
            onDismissRequest = {},
            confirmButton = {
                DialogButton(text = if (vinEntryDialog.withRetry) stringResource(R.string.cancel) else stringResource(R.string.ok), onClick = dismissDialog, style = ButtonStyle.Neutral)
            },
            dismissButton = {
                if (vinEntryDialog.withRetry) {
                    // Clears the dialog before retrying so the next event from the view model can
                    // set a fresh dialog.
                    DialogButton(text = stringResource(R.string.try_again), onClick = {
                        dismissDialog()
                        onRetry()
                    }, style = ButtonStyle.Confirmation)
                }
            }
        )
        // Contact support dismisses and then calls onBackPressed, which VinEntryPage supplies as
        // goToAppSupport.
        VinEntryDialog.InvalidVin -> GenericDialog(
            title = {
                Text(stringResource(R.string.invalid_vin_title))
            },
            text = {
                Text(stringResource(R.string.invalid_vin_message))
            },
            onDismissRequest = {},
            confirmButton = {
                DialogButton(text = stringResource(R.string.dismiss), onClick = dismissDialog, style = ButtonStyle.Neutral)
            },
            dismissButton = {
                DialogButton(text = stringResource(R.string.contact_support), onClick = {
                    dismissDialog()
                    onBackPressed()
                })
            }
        )
        // Has no buttons; it stays until a later event replaces or clears vinEntryDialog.
        VinEntryDialog.Loading -> LoadingDialog()
        null -> {}
    }
}

/**
 * Drives the whole entry form from the passed event and state plus callbacks; everything else
 * (error text, open dialogs, chosen attributes) is local remembered UI state. State is the view
 * model's current snapshot; event is the latest one-off outcome and is handled once per change.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VinEntryPage(
    event: VinEntryViewModel.Event?,
    submitVin: (String) -> Unit,
    goToAppSupport: () -> Unit,
    vinLocallyInvalidEvent: (error: String, value: String) -> Unit,
    state: VinEntryViewModel.State,
    initialVehicleId: Int?,
    updateAttributes: (Vehicle) -> Unit,
    vinLookupMode: VINLookupMode,
    vinDetailsComplete: (Vehicle) -> Unit,
    vinDetailsMissingEmailSupport: () -> Unit,
    goToVinScanner: () -> Unit,
    enteredVinMutableState: MutableState<String>,
    submitUpdatedVehicle: (Vehicle) -> Unit,
    reloadFromVehicleId: () -> Unit
) {
    // May be null when no back-dispatcher owner is provided, hence the safe call in the top bar.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val focusRequester = remember { FocusRequester() }

    // Matches any character that is not an ASCII letter or digit; input is stripped of these
    // matches.
    val alphaNumericRegex = """[^A-Za-z0-9]""".toRegex()
    // Read on each recomposition, so onSubmitVin and onRetry always check the text currently
    // shown.
    val enteredVin = enteredVinMutableState.value
    // An empty string means no error; the text field's isError is derived from it being non-empty.
    var vinError by remember { mutableStateOf("") }
    var vinEntryDialog: VinEntryDialog? by remember { mutableStateOf(null) }

    // Starts true only when the screen opens without an existing vehicle id; each attribute card
    // tap sets it to false.
    var autoPresentDialogs: Boolean by remember { mutableStateOf(initialVehicleId == null) }

    var showCantFindVehicleButton: Boolean by remember {
        mutableStateOf(false)
    }
    var showCantFindVehicleDialog: Boolean by remember {
        mutableStateOf(false)
    }
    val localFocusManager = LocalFocusManager.current
    // Which attribute picker is open, or null; the local dismissDialog only resets this value.
    var vinDetailDialog by remember { mutableStateOf<VinDetailDialog?>(null) }
    val dismissDialog: () -> Unit = { vinDetailDialog = null }

    // Option lists come fresh from state on every recomposition, so the pickers always show what
    // the view model last loaded.
    val years = state.aaiaYears
    val makes = state.aaiaMakes
    val models = state.aaiaModels
    val submodels = state.aaiaSubmodels
    val engines = state.aaiaEngines

    // The five selections start null and change only in submitVinDetail; canSubmit and the card
    // visibilities depend on them.
    var selectedYear: VehicleAttribute.AAIAYear? by remember {
        mutableStateOf(null)
    }
    var selectedMake: VehicleAttribute.AAIAMake? by remember {
        mutableStateOf(null)
    }
    var selectedModel: VehicleAttribute.AAIAModel? by remember {
        mutableStateOf(null)
    }
    var selectedSubmodel: VehicleAttribute.Submodel? by remember {
        mutableStateOf(null)
    }
    var selectedEngine: VehicleAttribute.Engine? by remember {
        mutableStateOf(null)
    }

    // Submodel and engine are only optional once loaded details offer none to choose from
    val canSubmit = selectedYear != null &&
            selectedMake != null &&
            selectedModel != null &&
            ((submodels ?: listOf()).isEmpty() && state is VinEntryViewModel.State.Loaded || selectedSubmodel != null) &&
            ((engines ?: listOf()).isEmpty() && state is VinEntryViewModel.State.Loaded || selectedEngine != null)

    // A `when` over VehicleAttribute's five subtypes with no else, so a new subtype needs a branch
    // here before this compiles.
    fun trackingName(attribute: VehicleAttribute): String = when (attribute) {
        is VehicleAttribute.AAIAMake -> "make"
        is VehicleAttribute.AAIAModel -> "model"
        is VehicleAttribute.AAIAYear -> "year"
        is VehicleAttribute.Engine -> "engine"
        is VehicleAttribute.Submodel -> "submodel"
    }

    // Declared without values and assigned in both branches below, so each lambda is definitely
    // set before use.
    val selectedVinDetailsEvent: (VehicleAttribute) -> Unit
    val nonFatalError: (String) -> Unit
    val cantFindVehicleTapped: () -> Unit
    // In previews no DI container is used: tracking and error reporting become no-ops while the
    // can't-find dialog still opens.
    if (PreviewMode.current) {
        selectedVinDetailsEvent = {}
        nonFatalError = {}
        cantFindVehicleTapped = { showCantFindVehicleDialog = true }
    } else {
        // Mixpanel is pulled from the composition's DI rather than passed in, so only this branch
        // touches DI.
        val di = localDI()
        val mixpanel: Mixpanel by di.instance()
        selectedVinDetailsEvent = { mixpanel.selectedVehicleDetails(trackingName(it)) }
        cantFindVehicleTapped = {
            mixpanel.trackEvent("avf cant find vehicle", emptyPrimitiveArgs())
            showCantFindVehicleDialog = true
        }
        // Bound reference to the nonFatalError extension on this DI instance.
        nonFatalError = di::nonFatalError
    }

    // Checks run in order: length above 17 gives "Too Long", below 17 "Too Short", then
    // Vin.isValid; only a 17-character VIN that passes is sent. For example, a 16-character entry
    // sets "Too Short" and reports it to vinLocallyInvalidEvent with the text. The error is reset
    // first so a successful submit clears an earlier message.
    fun onSubmitVin() {
        vinError = ""
        when {
            enteredVin.length > 17 -> {
                vinError = "Too Long"
                vinLocallyInvalidEvent(vinError, enteredVin)
            }
            enteredVin.length < 17 -> {
                vinError = "Too Short"
                vinLocallyInvalidEvent(vinError, enteredVin)
            }
            !Vin(enteredVin).isValid -> {
                vinError = "Invalid Production Number"
                vinLocallyInvalidEvent(vinError, enteredVin)
            }
            else -> {
                localFocusManager.clearFocus()
                submitVin(enteredVin)
            }
        }
    }

    // Choosing an attribute clears every attribute that depends on it
    fun submitVinDetail(attribute: VehicleAttribute) {
        // The picker closes through the page's own dismissDialog, which does not reveal the
        // can't-find button; only the wrapper passed to VinDetailDialogs does that.
        dismissDialog()
        selectedVinDetailsEvent(attribute)
        // With no loaded vehicle details nothing is selected or updated; only the picker closes
        // and the tracking event fires.
        state.aaiaVinDetails?.let { preAttributes ->
            when (attribute) {
                is VehicleAttribute.AAIAYear -> {
                    // Re-picking the current year is a no-op; a different year clears make, model,
                    // submodel and engine both here and in the copy sent to updateAttributes.
                    if (selectedYear != attribute) {
                        selectedYear = attribute
                        selectedMake = null
                        selectedModel = null
                        selectedSubmodel = null
                        selectedEngine = null
                        // E.g. picking year id 2015 sends the loaded vehicle with year = 2015 and
                        // makeId, modelId, submodelId and engineId all null.
                        updateAttributes(
                            preAttributes.copy(
                                makeId = null,
                                modelId = null,
                                year = attribute.id,
                                submodelId = null,
                                engineId = null
                            )
                        )
                    }
                }
                is VehicleAttribute.AAIAMake -> {
                    // A new make keeps the year and clears model, submodel and engine.
                    if (selectedMake != attribute) {
                        selectedMake = attribute
                        selectedModel = null
                        selectedSubmodel = null
                        selectedEngine = null
                        updateAttributes(
                            preAttributes.copy(
                                makeId = attribute.id,
                                modelId = null,
                                submodelId = null,
                                engineId = null
                            )
                        )
                    }
                }
                is VehicleAttribute.AAIAModel -> {
                    // A new model clears only submodel and engine.
                    if (selectedModel != attribute) {
                        selectedModel = attribute
                        selectedSubmodel = null
                        selectedEngine = null
                        updateAttributes(
                            preAttributes.copy(
                                modelId = attribute.id,
                                submodelId = null,
                                engineId = null
                            )
                        )
                    }
                }
                is VehicleAttribute.Submodel -> {
                    // A new submodel clears only the engine.
                    if (selectedSubmodel != attribute) {
                        selectedSubmodel = attribute
                        selectedEngine = null
                        updateAttributes(preAttributes.copy(submodelId = attribute.id, engineId = null))
                    }
                }
                is VehicleAttribute.Engine -> {
                    // Engine is the last level, so nothing else is cleared.
                    if (selectedEngine != attribute) {
                        selectedEngine = attribute
                        updateAttributes(preAttributes.copy(engineId = attribute.id))
                    }
                }
            }
        }
    }

    // The VIN field is editable for a new vehicle, never when editing, and for a detected unknown
    // vehicle only when no existing id was supplied.
    val isEditVinEnabled = when (vinLookupMode) {
        VINLookupMode.UNKNOWN_VEHICLE_DETECTED -> initialVehicleId == null
        VINLookupMode.VEHICLE_MENU_NEW -> true
        VINLookupMode.VEHICLE_MENU_EDIT -> false
    }

    // Resolved here because stringResource is composable and cannot be called inside the
    // LaunchedEffect coroutine below.
    val localizedGenericError = stringResource(R.string.error_title)

    // Restarts whenever event changes; an event equal to the previous one does not restart it, so
    // each distinct event is handled once.
    LaunchedEffect(event) {
        when (event) {
            null -> {
                vinEntryDialog = null
            }
            is VinEntryViewModel.Event.LoadingVinDetails -> {
                vinEntryDialog = VinEntryDialog.Loading
            }
            is VinEntryViewModel.Event.VinDetailsLoadError -> {
                // Shows a retryable error dialog and also marks the VIN field in error with the
                // same message, or the generic title when there is none.
                vinEntryDialog = VinEntryDialog.NetworkError(event.exception?.message, withRetry = true)
                vinError = event.exception?.message ?: localizedGenericError
                // Works because focusRequester is attached to the VIN text field in the same
                // composition.
                focusRequester.requestFocus()
            }
            is VinEntryViewModel.Event.VinDetailsLoadSuccess -> {
                // Returns the vehicle to the activity, which sets the result and finishes.
                vinDetailsComplete(event.vehicle)
            }
            is VinEntryViewModel.Event.UpdateVehicleError -> {
                // Update failures carry no message and no retry, so the dialog shows the
                // unknown-error text with an OK button.
                vinEntryDialog = VinEntryDialog.NetworkError(null, withRetry = false)
            }
        }
    }

    GenericScaffold(
        modifier = Modifier.pointerInput(Unit) {
            detectTapGestures(onTap = { localFocusManager.clearFocus() })
        },
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        stringResource(
                            if (vinLookupMode == VINLookupMode.VEHICLE_MENU_EDIT) R.string.edit_vehicle else R.string.add_vehicle
                        )
                    )
                },
                navigationIcon = {
                    IconButton(onClick = { onBackPressedDispatcher?.onBackPressed() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                }
            )
        },
        bottomBar = {
            AnimatedVisibility(visible = canSubmit, modifier = Modifier.fillMaxWidth()) {
                Button(
                    onClick = {
                        val vehicle = state.aaiaVinDetails
                        if (vehicle != null) {
                            submitUpdatedVehicle(vehicle)
                        } else {
                            // Reported rather than thrown, so a missing vehicle leaves the screen
                            // open.
                            nonFatalError("Vehicle details missing on submit")
                        }
                    },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(stringResource(R.string.submit))
                }
            }
        }
    ) {
        ScrollableColumn {
            OutlinedTextField(
                value = enteredVin,
                onValueChange = { enteredVinMutableState.value = it.replace(alphaNumericRegex, "").uppercase() },
                modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                enabled = isEditVinEnabled,
                label = { Text(stringResource(R.string.vin)) },
                isError = vinError.isNotEmpty(),
                singleLine = true,
                keyboardActions = KeyboardActions(onDone = { onSubmitVin() }),
            )
            // Scanning is offered only when the VIN may be edited.
            if (isEditVinEnabled) {
                DialogButton(text = stringResource(R.string.scan_vin), onClick = goToVinScanner)
            }
            // Shown when an existing vehicle was requested but no details are loaded and no load
            // is running, letting the user repeat loadVehicleById.
            if (initialVehicleId != null && state.aaiaVinDetails == null && !state.isLoading) {
                DialogButton(text = stringResource(R.string.try_again), onClick = reloadFromVehicleId)
            }
            // The cards cascade: year shows once options exist, make once a year is chosen, model
            // once a make is chosen, and submodel or engine once a model is chosen and their lists
            // are non-empty.
            VehicleAttributeCard(!years.isNullOrEmpty(), stringResource(R.string.year), selectedYear) {
                autoPresentDialogs = false
                vinDetailDialog = VinDetailDialog.YEAR
            }
            VehicleAttributeCard(selectedYear != null, stringResource(R.string.make), selectedMake) {
                autoPresentDialogs = false
                vinDetailDialog = VinDetailDialog.MAKE
            }
            VehicleAttributeCard(selectedMake != null, stringResource(R.string.model), selectedModel) {
                autoPresentDialogs = false
                vinDetailDialog = VinDetailDialog.MODEL
            }
            VehicleAttributeCard(selectedModel != null && !submodels.isNullOrEmpty(), stringResource(R.string.submodel), selectedSubmodel) {
                autoPresentDialogs = false
                vinDetailDialog = VinDetailDialog.SUBMODEL
            }
            VehicleAttributeCard(selectedModel != null && !engines.isNullOrEmpty(), stringResource(R.string.engine), selectedEngine) {
                autoPresentDialogs = false
                vinDetailDialog = VinDetailDialog.ENGINE
            }
            CantFindVehicleButton(showCantFindVehicleButton, cantFindVehicleTapped)
        }
    }
    // Retry re-runs the local VIN checks on the current text before resubmitting it.
    VinEntryDialogs(
        vinEntryDialog,
        onRetry = ::onSubmitVin,
        dismissDialog = { vinEntryDialog = null },
        onBackPressed = goToAppSupport
    )
    // Dismissing any picker without choosing also reveals the can't-find button.
    VinDetailDialogs(
        dialog = vinDetailDialog,
        onSelect = ::submitVinDetail,
        dismissDialog = {
            dismissDialog()
            showCantFindVehicleButton = true
        },
        year = selectedYear, years = years,
        make = selectedMake, makes = makes,
        model = selectedModel, models = models,
        submodel = selectedSubmodel, submodels = submodels,
        engine = selectedEngine, engines = engines,
        onBackPressed = vinDetailsMissingEmailSupport
    )
    // Overlays a loading dialog only while the view model is loading and vehicle details already
    // exist; the first load is shown through the Loading event instead.
    if (state.isLoading && state.aaiaVinDetails != null) {
        LoadingDialog()
    }
    // Opened from cantFindVehicleTapped and closed only by its own callback.
    if (showCantFindVehicleDialog) {
        CantFindVehicleDialog(dismissDialog = {
            showCantFindVehicleDialog = false
        })
    }
}
