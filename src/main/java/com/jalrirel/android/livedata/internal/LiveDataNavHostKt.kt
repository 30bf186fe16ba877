/*
 * Builds the live data flow as a sliding navigation graph with four destinations and starts on the
 * live data page. The gauge list and the supported PIDs are held here and shared by the
 * destinations. The live data page fills both lists, the edit page reorders, replaces and deletes
 * gauges, and the add page appends new ones. On the start page, a back press goes to the caller,
 * which may open a rating dialog before the press is sent on. Also maps each gauge display type to
 * an icon.
 */
package com.jalrirel.android.livedata.internal

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AreaChart
import androidx.compose.material.icons.rounded.FontDownload
import androidx.compose.material.icons.rounded.Speed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.jalrirel.android.componentlibrary.SlidingNavHost
import com.jalrirel.android.componentlibrary.dialogs.RatingDialog
import com.jalrirel.android.livedata.R
import com.jalrirel.android.livedata.internal.pages.AddGaugePage
import com.jalrirel.android.livedata.internal.pages.EditGaugesPage
import com.jalrirel.android.livedata.internal.pages.FavoriteGaugesPage
import com.jalrirel.android.livedata.internal.pages.LiveDataPage
import java.util.Collections

@Composable
internal fun LiveDataNavHost(
    navController: NavHostController = rememberNavController(),
    state: LiveDataViewModel.State,
    reportGauges: (List<Gauge>) -> Unit,
    onRatingSelected: (rating: Int) -> Unit,
    handleRatingDialog: (showDialog: () -> Unit) -> Unit,
    retryConnection: () -> Unit,
    orientation: Int,
    setOrientation: (Int) -> Unit,
    liveDataLoadedEvent: (Int) -> Unit,
    startedAddGaugeEvent: () -> Unit,
    addGaugeEvent: (String, String, String) -> Unit
) {
    // Uses rememberSaveable, so the gauges come back after the activity is recreated.
    // supportedPids is only remembered, so it starts empty again until the live data page reports
    // it.
    var gauges by rememberSaveable { mutableStateOf(emptyList<Gauge>()) }
    var supportedPids by remember { mutableStateOf(emptyList<ModeOnePid>()) }
    SlidingNavHost(navController, "live-data") {
        composable("live-data") {
            LiveDataPage(
                state,
                retryConnection,
                { gauges = it },
                { supportedPids = it },
                {
                    startedAddGaugeEvent()
                    navController.navigate("gauge-list")
                    // Without any gauge the user goes straight on to adding one
                    if (gauges.isEmpty()) {
                        // Pushed on top of gauge-list, so leaving the add page lands on the empty
                        // list and not back on live data.
                        navController.navigate("add-gauge")
                    }
                },
                orientation,
                setOrientation,
                liveDataLoadedEvent,
                { navController.navigate("favorite-gauges") }
            )

            // Local to this destination, so the dialog state is not shared with the other pages.
            var showBackDialog by remember { mutableStateOf(false) }

            val onBackDispatcher =
                LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

            if (showBackDialog) {
                RatingDialog(
                    R.string.rate_live_data_title,
                    R.string.rate_live_data_text,
                    {
                        showBackDialog = false
                        // The back handler is still disabled from the last composition, so this
                        // press goes to the next callback instead of reopening the dialog.
                        onBackDispatcher?.onBackPressed()
                    },
                    onRatingSelected
                )
            }

            // Disabled while the dialog is open, so a back press then is not caught here.
            BackHandler(
                !showBackDialog
            ) {
                // The caller decides whether the rating dialog is shown
                handleRatingDialog { showBackDialog = true }
            }
        }
        composable("gauge-list") {
            EditGaugesPage(
                reportGauges,
                gauges,
                { gaugeToDelete -> gauges = gauges.filter { it != gaugeToDelete } },
                {
                    startedAddGaugeEvent()
                    navController.navigate("add-gauge")
                },
                { navController.popBackStack() },
                { index ->
                    val newGauges = gauges.toMutableList()
                    // Moves the gauge up: for index 2, entries 2 and 1 trade places.
                    Collections.swap(newGauges, index, index - 1)
                    // A new list is assigned instead of changing the old one, so the state change
                    // makes the pages recompose.
                    gauges = newGauges
                },
                { index ->
                    val newGauges = gauges.toMutableList()
                    // Moves the gauge down: for index 2, entries 2 and 3 trade places.
                    Collections.swap(newGauges, index, index + 1)
                    gauges = newGauges
                },
                { index, gauge ->
                    val newGauges = gauges.toMutableList()
                    // Replaces the gauge at the given index in a copy and keeps its position.
                    newGauges[index] = gauge
                    gauges = newGauges.toList()
                }
            )
        }
        composable("add-gauge") {
            AddGaugePage(
                { newGauges ->
                    newGauges.forEach { newGauge ->
                        addGaugeEvent(newGauge.pid.pidName, newGauge.unit.displayName, newGauge.displayType.displayName())
                        // Duplicates are found by equality and skipped, but the event is still
                        // reported for each one. Adding [A, A] reports two events and stores A
                        // once.
                        if (!gauges.contains(newGauge)) {
                            gauges = gauges + newGauge
                        }
                    }
                },
                supportedPids
            )
        }
        // This page only gets the reporting callback and never changes the shared gauge list.
        composable("favorite-gauges") { FavoriteGaugesPage(reportGauges) }
    }
}

/**
 * The when covers all three display types, so a new type will not compile until it has an icon
 * here.
 */
@Composable
internal fun Gauge.DisplayType.icon(): ImageVector =
    when (this) {
        Gauge.DisplayType.TEXT -> Icons.Rounded.FontDownload
        Gauge.DisplayType.RADIAL -> Icons.Rounded.Speed
        Gauge.DisplayType.CHART -> Icons.Rounded.AreaChart
    }
