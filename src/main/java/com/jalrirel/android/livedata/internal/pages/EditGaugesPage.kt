/*
 * Renders a screen for reordering, restyling, converting and deleting a list of gauges. Every
 * change goes out through callbacks supplied by the caller, and the page itself only remembers
 * which gauge's options sheet is open. Each way of leaving the page (system back, the top bar back
 * arrow, and the bottom button when the list is not empty) calls navigateUp and then reportGauges
 * with the list it was last composed with. EditGaugeSheet receives the tapped row's index and
 * gauge, calls editGauge or deleteGauge, animates itself closed, and then calls hideSheet so the
 * page clears its state.
 */
package com.jalrirel.android.livedata.internal.pages

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericBottomBar
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericListItem
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.conditional
import com.jalrirel.android.componentlibrary.FIXDTheme
import com.jalrirel.android.componentlibrary.TopBarActionIconButton
import com.jalrirel.android.extensions.capitalized
import com.jalrirel.android.livedata.R
import com.jalrirel.android.livedata.internal.Gauge
import com.jalrirel.android.livedata.internal.Gauge.Companion.toGaugeDisplayName
import com.jalrirel.android.livedata.internal.Gauge.Companion.toGaugeDisplaySubtitle
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import com.jalrirel.android.livedata.internal.icon
import kotlinx.coroutines.launch

/**
 * Treats gauges as read-only input, so a move or edit only shows up after the caller recomposes
 * this page with a new list. moveGaugeUp and moveGaugeDown receive the row's position in that
 * list, not the gauge itself.
 */
@Composable
internal fun EditGaugesPage(
    reportGauges: (List<Gauge>) -> Unit,
    gauges: List<Gauge>,
    deleteGauge: (Gauge) -> Unit,
    goToAddGauge: () -> Unit,
    navigateUp: () -> Unit,
    moveGaugeUp: (Int) -> Unit,
    moveGaugeDown: (Int) -> Unit,
    editGauge: (Int, Gauge) -> Unit,
) {
    // Null means no sheet is shown. Otherwise it holds the index and gauge captured when the row's
    // menu button was tapped, and the sheet edits by that index until it is closed.
    var showBottomSheet by remember { mutableStateOf<Pair<Int, Gauge>?>(null) }
    // Keyed on gauges so that the lambda is rebuilt whenever the list changes. A cached lambda
    // would otherwise report the list from an earlier composition when the user leaves.
    val onDismiss = remember(navigateUp, reportGauges, gauges) { {
        navigateUp()
        reportGauges(gauges)
    } }
    // Routes the system back gesture through the same exit path as the top bar arrow and the
    // bottom button.
    BackHandler(onBack = onDismiss)
    GenericScaffold(
        topBar = {
            GenericTopBar(
                title = stringResource(R.string.gauge_list),
                onBackPressed = {
                    navigateUp()
                    reportGauges(gauges)
                },
                actions = listOf(TopBarActionIconButton(goToAddGauge, Icons.Default.Add)),
            )
        },
        bottomBar = {
            if (gauges.isEmpty()) {
                // With no gauges, the bottom action opens the add flow, as the top bar plus icon
                // does, instead of leaving the page.
                GenericBottomBar {
                    GenericButton(
                        text = stringResource(R.string.add_gauge),
                        onClick = goToAddGauge,
                        style = ButtonStyle.Confirmation,
                    )
                }
            } else {
                // With at least one gauge, the bottom button leaves the page and reports the list,
                // just like pressing back.
                GenericBottomBar {
                    GenericButton(
                        text = stringResource(R.string.view_gauges),
                        onClick = {
                            navigateUp()
                            reportGauges(gauges)
                        },
                        style = ButtonStyle.Confirmation,
                    )
                }
            }
        }
    ) {
        LazyColumn(
            modifier = Modifier.padding(horizontal = Dimensions.STANDARD_PADDING),
        ) {
            // Always emitted. Both branches below add one more spacer, so the gap above the first
            // card or the empty area is two standard paddings either way.
            item {
                Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
            }
            if (gauges.isEmpty()) {
                item {
                    Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
                }
            } else {
                item {
                    Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
                }
                // Compose needs these keys to be unique within the list, so no two gauges may
                // share the same display name and display type. Stable keys are also what let
                // animateItem animate a row to its new slot after a move.
                itemsIndexed(
                    gauges,
                    key = { _, gauge ->
                        gauge.toGaugeDisplayName() + gauge.displayType
                    },
                ) { index, nextGauge ->
                    GenericCard(modifier = Modifier.animateItem()) {
                        // The title comes from the gauge's pid name, and the subtitle is built by
                        // the Gauge companion extension.
                        GenericListItem(
                            item = GenericListCardTileInfo(
                                title = nextGauge.pid.pidName,
                                subtitle = nextGauge.toGaugeDisplaySubtitle(),
                                leading = {
                                    Icon(
                                        nextGauge.displayType.icon(),
                                        contentDescription = null,
                                        modifier = Modifier.size(40.dp),
                                        tint = Color(0xFF25AE4E),
                                    )
                                },
                                trailing = {
                                    Row(verticalAlignment = Alignment.CenterVertically) {
                                        Column {
                                            // Arrows appear only where a move is possible. With
                                            // three gauges, row 0 shows only down, row 1 shows
                                            // both, and row 2 shows only up. A single gauge shows
                                            // neither arrow.
                                            if (index > 0) {
                                                IconButton(
                                                    onClick = { moveGaugeUp(index) },
                                                    modifier = Modifier.size(30.dp),
                                                ) {
                                                    Icon(Icons.Default.KeyboardArrowUp, null)
                                                }
                                            }
                                            // Uses size - 1, so the last row gets no down arrow.
                                            // For an empty list this loop never runs.
                                            if (index < gauges.size - 1) {
                                                IconButton(
                                                    onClick = { moveGaugeDown(index) },
                                                    modifier = Modifier.size(30.dp),
                                                ) {
                                                    Icon(Icons.Default.KeyboardArrowDown, null)
                                                }
                                            }
                                        }
                                        // Stores this row's index together with its gauge, which
                                        // causes the sheet below to be composed.
                                        IconButton(onClick = { showBottomSheet = index to nextGauge }) {
                                            Icon(
                                                Icons.Default.MoreHoriz,
                                                contentDescription = null,
                                            )
                                        }
                                    }
                                },
                            ),
                        )
                    }
                    // Adds a spacer between cards but not after the last one, because the final
                    // item below supplies the bottom gap.
                    if (index < gauges.size - 1) {
                        Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
                    }
                }
            }
            item {
                Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
            }
        }

        // The sheet exists in composition only while the state is non-null. Setting it back to
        // null through hideSheet removes the sheet.
        showBottomSheet?.let {
            EditGaugeSheet(
                pair = it,
                editGauge = editGauge,
                deleteGauge = deleteGauge,
                hideSheet = { showBottomSheet = null },
            )
        }
    }

}

/**
 * Shows a modal sheet with one row of display-type buttons, an optional row of unit buttons, and a
 * delete button. Each action first hands a change to the caller, then launches the hide animation,
 * and calls hideSheet once the sheet is no longer visible. Because selectedGauge is the snapshot
 * taken when the sheet opened, the highlighted buttons do not change before the sheet closes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun EditGaugeSheet(
    pair: Pair<Int, Gauge>,
    editGauge: (Int, Gauge) -> Unit,
    deleteGauge: (Gauge) -> Unit,
    hideSheet: () -> Unit,
) {
    val sheetState = rememberModalBottomSheetState()
    // The scope is tied to this composition, so a running hide animation is cancelled if the sheet
    // leaves composition first.
    val scope = rememberCoroutineScope()
    val (idx, selectedGauge) = pair
    // Applies the component library theme, so the sheet's colors and type come from it rather than
    // from the surrounding page.
    FIXDTheme {
        ModalBottomSheet(
            onDismissRequest = hideSheet,
            sheetState = sheetState,
            containerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
        ) {
            Column(modifier = Modifier.padding(horizontal = Dimensions.LARGE_PADDING)) {
                GenericListCard(title = stringResource(R.string.select_a_format)) {
                    Row {
                        // Adds one button for each DisplayType entry, in declaration order. The
                        // entry equal to the gauge's current type gets the Confirmation style, and
                        // all the others get Neutral.
                        Gauge.DisplayType.entries.forEachIndexed { index, displayType ->
                            val buttonStyle = when (selectedGauge.displayType) {
                                displayType -> ButtonStyle.Confirmation
                                else -> ButtonStyle.Neutral
                            }
                            // All buttons share the row width equally through weight(1f). Every
                            // button except the last gets end padding, so with three entries only
                            // indices 0 and 1 are padded.
                            GenericButton(
                                modifier = Modifier
                                    .weight(1f)
                                    .conditional(index < Gauge.DisplayType.entries.lastIndex) {
                                        padding(end = Dimensions.SMALL_PADDING)
                                    },
                                text = displayType.name.lowercase().capitalized(),
                                onClick = {
                                    editGauge(idx, selectedGauge.copy(displayType = displayType))
                                    scope.launch { sheetState.hide() }.invokeOnCompletion {
                                        // invokeOnCompletion also runs when the hide coroutine is
                                        // cancelled. The visibility check makes sure hideSheet
                                        // clears the page state only after the sheet has actually
                                        // finished hiding.
                                        if (!sheetState.isVisible) {
                                            hideSheet()
                                        }
                                    }
                                },
                                style = buttonStyle,
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Normal,
                                icon = rememberVectorPainter(displayType.icon()),
                                contentPadding = PaddingValues(0.dp),
                            )
                        }
                    }
                }
                // These are the units the gauge's current unit can be converted to. When the list
                // is empty, the whole data-type section and its top spacer are left out. The
                // current unit is highlighted only if it appears in this list.
                val supportedConversions = selectedGauge.unit.canTranslateTo
                if (supportedConversions.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
                    GenericListCard(title = stringResource(R.string.select_a_data_type)) {
                        Row {
                            supportedConversions.forEachIndexed { index, unit ->
                                val buttonStyle = when (selectedGauge.unit) {
                                    unit -> ButtonStyle.Confirmation
                                    else -> ButtonStyle.Neutral
                                }
                                GenericButton(
                                    modifier = Modifier
                                        .weight(1f)
                                        .conditional(index < supportedConversions.lastIndex) {
                                            padding(end = Dimensions.SMALL_PADDING)
                                        },
                                    text = unit.displayName,
                                    onClick = {
                                        editGauge(idx, selectedGauge.copy(unit = unit))
                                        scope.launch { sheetState.hide() }.invokeOnCompletion {
                                            // Uses the same rule as the format buttons: hideSheet
                                            // is called only once the sheet is no longer visible,
                                            // including after a cancelled hide.
                                            if (!sheetState.isVisible) {
                                                hideSheet()
                                            }
                                        }
                                    },
                                    style = buttonStyle,
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.Normal,
                                    contentPadding = PaddingValues(0.dp),
                                )
                            }
                        }
                    }
                }
                // Deletion passes the gauge object rather than its index, unlike editGauge, so the
                // caller must locate the gauge in its list itself.
                GenericButton(
                    modifier = Modifier.padding(
                        horizontal = Dimensions.LARGE_PADDING * 2,
                        vertical = Dimensions.STANDARD_PADDING * 2,
                    ),
                    text = stringResource(R.string.delete),
                    onClick = {
                        deleteGauge(selectedGauge)
                        scope.launch { sheetState.hide() }.invokeOnCompletion {
                            if (!sheetState.isVisible) {
                                hideSheet()
                            }
                        }
                    },
                    style = ButtonStyle.Destructive,
                    fontWeight = FontWeight.Normal,
                )
            }
        }
    }
}
