/*
 * Registers a nested navigation graph for the wipers wear-item screen and renders that screen in
 * Compose. The route's composable reads userId and vin from the back stack entry. It resolves the
 * view model, engagement tracker, vehicle repository and browser launcher from Kodein, then loads
 * data once per entry into composition. The page composable turns a tap on a replacement row into
 * local editing state. That state shows either an edit-or-delete dialog or a date picker, and the
 * picked date flows back through callbacks into the view model. View model events are drawn last,
 * through EventHandling, with retry and dismiss actions.
 */
package com.jalrirel.android.wiperspage

import android.net.Uri
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.componentlibrary.dialogs.DialogButton
import com.jalrirel.android.componentlibrary.dialogs.GenericDatePickerDialog
import com.jalrirel.android.componentlibrary.dialogs.GenericDialog
import com.jalrirel.android.utils.BrowserLauncher
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.vehicle.loadDisplayName
import com.jalrirel.android.wearitems.internal.engagement.WearItemsEngagement
import com.jalrirel.android.wearitems.models.HealthColor
import com.jalrirel.android.wearitems.models.WiperReplacement
import com.jalrirel.android.wiperspage.internal.WipersViewModel
import com.jalrirel.android.wiperspage.internal.compose.EventHandling
import com.jalrirel.android.wiperspage.internal.compose.WiperWearItemPageHeader
import com.jalrirel.android.wiperspage.internal.compose.WiperWearItemPageResources
import com.jalrirel.android.wiperspage.internal.compose.WiperWearItemReplacements
import org.kodein.di.compose.localDI
import org.kodein.di.instance
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

/**
 * Two sample replacements, one for each front position, with red and green health colors; the
 * Instant.now and LocalDate.now values are fixed once when this top-level property is initialized.
 */
private val PREVIEW_MOCK_DATA = listOf(
    WiperReplacement(
        "",
        "",
        Instant.now(),
        LocalDate.now(),
        WiperReplacement.Position.FRONT_DRIVER_SIDE,
        HealthColor.RED,
        LocalDate.of(2023, 1, 19),
    ),
    WiperReplacement(
        "",
        "",
        Instant.now(),
        LocalDate.now(),
        WiperReplacement.Position.FRONT_PASSENGER_SIDE,
        HealthColor.GREEN,
        LocalDate.of(2023, 1, 28),
    ),
)

/**
 * Navigation host for [WipersWearItemPage]
 */
fun NavGraphBuilder.addWipersNavHost(
    navController: NavHostController,
) {
    // The start destination and the only composable use the same route pattern, so this graph
    // holds exactly one screen.
    navigation(
        startDestination = "wipers/{userId}/{vin}",
        route = "wipers-landing",
    ) {
        // userId is typed as IntType and vin as StringType, so a path like wipers/42/ABC yields
        // userId 42 and vin "ABC".
        composable(
            route = "wipers/{userId}/{vin}",
            arguments = listOf(
                navArgument("userId") { type = NavType.IntType },
                navArgument("vin") { type = NavType.StringType },
            ),
        ) { backstackEntry ->
            val context = LocalContext.current
            val di = localDI()
            val viewModel: WipersViewModel by di.instance()
            // The state starts as Loading until the LiveData emits, while the event starts as
            // null, so no event UI appears at first.
            val state by viewModel.stateLD.observeAsState(WipersViewModel.State.Loading)
            val event by viewModel.eventLD.observeAsState()
            val engagement: WearItemsEngagement by di.instance()
            val vehicleRepo: VehicleRepository by di.instance()
            val browserLauncher: BrowserLauncher by di.instance()

            val vin = backstackEntry.arguments?.getString("vin")

            // Without arguments or a vin, the screen pops itself and draws nothing in this
            // composition.
            if (backstackEntry.arguments == null || vin == null) {
                navController.popBackStack()
                return@composable
            }
            val userId = backstackEntry.arguments?.getInt("userId") ?: run {
                navController.popBackStack()
                return@composable
            }

            // The name is remembered so a loaded value survives recomposition; it stays blank in
            // the top bar until loading finishes.
            val vehicleName = remember { mutableStateOf("") }

            // Keyed on Unit, this runs once while the destination stays composed. Its steps run in
            // order: first the view is logged, then the wiper data is loaded, then the name is
            // set, falling back to blank when loadDisplayName returns null.
            LaunchedEffect(Unit) {
                engagement.viewedWipersPage()
                viewModel.loadWipersData(vin)
                vehicleName.value = vehicleRepo.loadDisplayName(vin) ?: ""
            }

            // The vin and userId captured from the route are added to each view model call, so the
            // page itself only deals with positions, dates and the new-wiper flag.
            WipersWearItemPage(
                state = state,
                onBackPressed = { navController.popBackStack() },
                vehicleName = vehicleName.value,
                onWiperDateSelected = { position, date, isNewWiper ->
                    viewModel.updateWiper(
                        position = position,
                        vin = vin,
                        datePicked = date,
                        isNewWiper = isNewWiper,
                        userId = userId,
                    )
                },
                reloadWipers = {},
                deleteWiper = { viewModel.deleteWiper(it, vin) },
                launchBrowser = { url -> browserLauncher.launch(context, Uri.parse(url)) },
            )

            // The early return ends the body after the page is drawn, so a null event shows no
            // dialog on top of it.
            val eventVal = event ?: return@composable
            EventHandling(
                event = eventVal,
                onRetryPost = { viewModel.retryPost(it) },
                onRetryDelete = { viewModel.retryDelete(it) },
                onDismiss = { viewModel.userCancelledRetryDialog() },
            )
        }
    }
}

/**
 * Holds which wiper is being edited and in which dialog step; every dialog path clears this state
 * before or instead of calling back out.
 */
@Composable
private fun WipersWearItemPage(
    state: WipersViewModel.State,
    onBackPressed: () -> Unit,
    vehicleName: String,
    reloadWipers: () -> Unit,
    deleteWiper: (WiperReplacement.Position) -> Unit,
    onWiperDateSelected: (WiperReplacement.Position, LocalDate, Boolean) -> Unit,
    launchBrowser: (String) -> Unit,
) {
    // A null value means no dialog is open; remember keeps it across recompositions, but it is not
    // saved across configuration changes.
    var editingWiper by remember { mutableStateOf<EditingWiper?>(null) }

    GenericScaffold(
        topBar = { GenericTopBar(vehicleName, onBackPressed) },
    ) {
        ScrollableColumn {
            WiperWearItemPageHeader(state, reloadWipers)
            Spacer(Modifier.height(10.dp))
            WiperWearItemReplacements(state) { position, isNewWiper ->
                // New wipers go straight to the date picker, existing ones ask first
                val dialogState = when (isNewWiper) {
                    true -> EditingWiper.WiperDialogState.Update
                    false -> EditingWiper.WiperDialogState.EditOrDelete
                }
                // Assigning this recomposes the page, and the block below the scaffold then shows
                // the matching dialog.
                editingWiper = EditingWiper(position, isNewWiper, dialogState)
            }
            Spacer(Modifier.height(20.dp))
            WiperWearItemPageResources(launchBrowser)
        }
    }

    // Copied into a local val so the delegated var can be smart-cast to non-null.
    val currentEditingWiper = editingWiper
    if (currentEditingWiper != null) {
        val position = currentEditingWiper.wiperPosition
        val newWiper = currentEditingWiper.isNewWiper
        when (currentEditingWiper.state) {
            // Delete clears the state before it calls deleteWiper, so the dialog closes at once.
            // Edit keeps the position and the false isNewWiper flag but moves to Update, so the
            // date picker takes the dialog's place.
            EditingWiper.WiperDialogState.EditOrDelete -> GenericDialog(
                { Text(stringResource(R.string.wiper_dialog_title, stringResource(position.displayNameRes))) },
                { Text(stringResource(R.string.wiper_dialog_text)) },
                onDismissRequest = { editingWiper = null },
                confirmButton = {
                    DialogButton(
                        text = stringResource(R.string.delete),
                        onClick = {
                            editingWiper = null
                            deleteWiper(position)
                        },
                        style = ButtonStyle.Destructive,
                    )
                },
                dismissButton = {
                    DialogButton(
                        text = stringResource(R.string.edit),
                        onClick = {
                            editingWiper = currentEditingWiper.copy(state = EditingWiper.WiperDialogState.Update)
                        },
                        style = ButtonStyle.Neutral,
                    )
                },
            )

            // The picked millis become a LocalDate in the device's default zone. For example,
            // 1674086400000 is 2023-01-19T00:00Z, which gives 2023-01-19 in UTC but 2023-01-18 in
            // a UTC-5 zone.
            EditingWiper.WiperDialogState.Update -> GenericDatePickerDialog(
                onSave = { millis: Long ->
                    editingWiper = null
                    val date = Date(millis).toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
                    onWiperDateSelected(position, date, newWiper)
                },
                onDismiss = { editingWiper = null },
            )
        }
    }
}
