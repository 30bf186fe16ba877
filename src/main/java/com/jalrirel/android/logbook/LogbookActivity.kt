/*
 * Hosts the logbook in one activity with three navigation routes: the scan history list, the add
 * or edit log form and a full-screen image viewer. Screen data comes from the view model's state
 * flow. Results of create, update and delete come back as a separate event LiveData. The log
 * chosen on the list is held in composition state and read when the form route opens. While the
 * form is shown, the event drives a loading dialog, a return to the list on success or an error
 * dialog. Analytics are sent on resume and once each time the form opens.
 */
package com.jalrirel.android.logbook

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.collectAsState
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.ImageType
import com.jalrirel.android.componentlibrary.PinchToZoomView
import com.jalrirel.android.componentlibrary.SlidingNavHost
import com.jalrirel.android.componentlibrary.dialogs.GenericDialog
import com.jalrirel.android.componentlibrary.dialogs.DialogButton
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.LoadingDialog
import com.jalrirel.android.diagnosticreport.DiagnosticReportActivity
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.graphqlapi.internal.type.ScanGeneration
import com.jalrirel.android.logbook.pages.AddLogPage
import com.jalrirel.android.logbook.pages.LogbookPage
import com.jalrirel.android.logbookapi.models.LogbookItem
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.store.CountryStore
import com.jalrirel.android.viewmodels.logbook.LogbookViewModel
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import org.kodein.di.instance

/**
 * A composable that draws nothing.
 */
internal val emptyContent: @Composable () -> Unit = {}

/**
 * Kept top level so the dialog gets the same title and text lambdas on every recomposition.
 */
internal val networkIssueTitleText: @Composable () -> Unit = {
    Text(text = stringResource(R.string.network_issue_title))
}

internal val networkErrorMessageText: @Composable () -> Unit = {
    Text(text = stringResource(R.string.network_error_message))
}

class LogbookActivity : AppCompatActivity() {

    companion object {
        /**
         * The intent carries no extras; the screen loads its own data from the view model.
         */
        fun getLaunchIntent(context: Context): Intent =
            Intent(context, LogbookActivity::class.java)
    }

    /**
     * The three dependencies below are all resolved through this one binding.
     */
    private val diAware = bindDiAware()
    private val mixpanel: Mixpanel by diAware.instance()
    private val viewModel: LogbookViewModel by diAware.instance()
    private val countryStore: CountryStore by diAware.instance()

    /**
     * Opens the diagnostic report without the clear-codes option. An UNKNOWN__ generation throws
     * in toGeneration before any activity starts.
     */
    private fun onProblemClicked(
        selectedVehicleId: Int,
        scanId: Int,
        generation: ScanGeneration
    ) {
        startActivity(
            DiagnosticReportActivity.getLaunchIntentWithoutClearCodes(
                this,
                vehicleId = selectedVehicleId,
                pullId = scanId,
                scanGeneration = generation.toGeneration()
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContent so the content is laid out edge to edge from the first frame.
        enableEdgeToEdge()

        setContent {
            val state by viewModel.state.collectAsState()
            // The value is null until the LiveData holds a value. The null branch below draws
            // nothing.
            val event = viewModel.eventLD.observeAsState().value
            val navController = rememberNavController()
            // Kept with remember, so it survives recomposition but not a configuration change.
            // After one, the form would open in create mode.
            var selectedLog: LogbookItem.Log? by remember { mutableStateOf(null) }

            SlidingNavHost(
                navController = navController,
                startDestination = "scan-history",
                builder = {
                    composable("scan-history") {
                        // The list route only forwards callbacks; all data loading goes through
                        // the view model.
                        LogbookPage(
                            state = state,
                            reload = { viewModel.reload() },
                            onProblemClicked = { vehicleId, scanId, generation ->
                                onProblemClicked(vehicleId, scanId, generation)
                            },
                            editLog = { logToEdit ->
                                selectedLog = logToEdit as? LogbookItem.Log
                                navController.navigate("add-log")
                            },
                            addNewLog = {
                                selectedLog = null
                                navController.navigate("add-log")
                            }
                        )
                    }
                    composable("add-log") {
                        // Read into a local so the analytics effect and the form see the same
                        // value in this composition.
                        val log = selectedLog
                        // Keyed on Unit, so it runs once each time this route enters composition,
                        // not on every recomposition.
                        LaunchedEffect(Unit) {
                            if (log == null) {
                                mixpanel.trackViewedCreateLogPage()
                            } else {
                                mixpanel.trackViewedEditLogPage()
                            }
                        }
                        val currencyType = countryStore.currency
                        AddLogPage(
                            log = log,
                            currency = currencyType,
                            addLog = { occurredAt, type, category, cost, notes, images ->
                                (state as? LogbookViewModel.State.WithLogs)?.vehicleKeys?.vehicleId
                                    ?.let { vehicleId ->
                                        viewModel.attemptCreateLog(
                                            vehicleId,
                                            occurredAt,
                                            type,
                                            category,
                                            cost,
                                            notes,
                                            images
                                        )
                                    }
                            },
                            deleteLog = {
                                (state as? LogbookViewModel.State.WithLogs)?.vehicleKeys?.vehicleId
                                    ?.let { vehicleId -> viewModel.attemptRemoveLog(it, vehicleId) }
                            },
                            saveLog = { log: LogbookItem.Log, category, recurring ->
                                (state as? LogbookViewModel.State.WithLogs)?.vehicleKeys?.vehicleId
                                    ?.let { vehicleId ->
                                        viewModel.attemptUpdateLog(
                                            log,
                                            vehicleId,
                                            category,
                                            recurring
                                        )
                                    }
                            },
                            navigateUp = { navController.navigateUp() },
                            navigateToImage = {
                                navController.currentBackStackEntry?.savedStateHandle?.set(
                                    "type",
                                    it
                                )
                                navController.navigate("image-view")
                            }
                        )

                        // Handled inside the form route, so these dialogs and the auto return
                        // appear only while the form is on screen.
                        when (event) {
                            LogbookViewModel.Event.Loading -> LoadingDialog()
                            LogbookViewModel.Event.Success -> {
                                // Runs once while Success stays in composition. It goes back to
                                // the list first and then clears the event, so the return is not
                                // repeated.
                                LaunchedEffect(Unit) {
                                    navController.navigateUp()
                                    viewModel.clearEvent()
                                }
                            }

                            // Both dismissing and pressing the button clear the event, which
                            // removes the dialog.
                            LogbookViewModel.Event.NetworkError ->
                                GenericDialog(
                                    title = networkIssueTitleText,
                                    text = networkErrorMessageText,
                                    onDismissRequest = { viewModel.clearEvent() },
                                    confirmButton = {
                                        DialogButton(
                                            text = stringResource(R.string.dismiss),
                                            onClick = { viewModel.clearEvent() },
                                            style = ButtonStyle.Neutral
                                        )
                                    }
                                )

                            // No event means no overlay.
                            null -> {

                            }
                        }
                    }
                    composable("image-view") {
                        // The image type is handed over by the screen that opened this one
                        navController.previousBackStackEntry?.savedStateHandle?.get<ImageType>(
                            "type"
                        )?.let { imageType ->
                            GenericScaffold(
                                topBar = {
                                    GenericTopBar(
                                        title = "",
                                        onBackPressed = { navController.navigateUp() })
                                },
                                content = {
                                    PinchToZoomView(imageType)
                                }
                            )
                        }
                    }
                },
            )

        }

    }

    /**
     * Sends the view event on every resume, including a return from the diagnostic report or a
     * background.
     */
    override fun onResume() {
        super.onResume()
        mixpanel.trackViewedLogbook()
    }
}
