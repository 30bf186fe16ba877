/*
 * A Compose screen lets the user choose which supported mode-one PIDs become gauges. AddGaugePage
 * passes the supported list to a SearchBarViewModel, shows its filtered optionsList as selectable
 * cards, and keeps the picks in a state list that lives apart from the filter. When Done is
 * pressed it reports one chart gauge per pick and then sends a back press. Tapping a card's info
 * icon stores that PID in showBottomSheet, which opens GaugeInfoSheet. The sheet clears that state
 * through hideSheet, either when it is dismissed directly or after its hide animation finishes.
 */
package com.jalrirel.android.livedata.internal.pages

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.FIXDTheme
import com.jalrirel.android.componentlibrary.GenericBottomBar
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericListItem
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.AnimatedState
import com.jalrirel.android.componentlibrary.search.GenericSearchBar
import com.jalrirel.android.componentlibrary.search.SearchBarViewModel
import com.jalrirel.android.livedata.R
import com.jalrirel.android.livedata.internal.Gauge
import com.jalrirel.android.livedata.internal.ModeOnePid
import com.jalrirel.android.livedata.internal.toInfo
import com.jalrirel.android.utils.MeasurementUnit
import kotlinx.coroutines.launch

@Composable
internal fun AddGaugePage(reportGauges: (List<Gauge>) -> Unit, supportedPids: List<ModeOnePid>) {

    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // remember has no keys, so the view model is built once with the supportedPids of the first
    // composition and later values are ignored. The filter uppercases pidName and compares
    // case-sensitively, so a query of "RPM" matches a name such as "Engine Rpm".
    val viewModel = remember {
        SearchBarViewModel(supportedPids) { pid, searchText ->
            pid.pidName.uppercase().contains(
                searchText,
                ignoreCase = false
            )
        }
    }

    val optionsList by viewModel.optionsList.collectAsState()
    // The list is snapshot state, so adding or removing an item recomposes both the cards and the
    // Done button. It sits outside optionsList, so picks survive while the search hides them, and
    // its order sets the order of the reported gauges.
    val selectedItems = remember { mutableStateListOf<ModeOnePid>() }
    // A non-null value means the info sheet is open for that PID, and null means it is closed.
    var showBottomSheet by remember { mutableStateOf<ModeOnePid?>(null) }

    // Each gauge uses the PID's own unitReturned as its unit. The report is made before the back
    // press, while the page is still composed.
    fun onSubmit() {
        // Create a chart gauge for each selected item
        reportGauges(selectedItems.map { Gauge(it, Gauge.DisplayType.CHART, it.unitReturned) })
        onBackPressedDispatcher?.onBackPressed()
    }

    GenericScaffold(
        topBar = {
            GenericTopBar(
                title = stringResource(R.string.gauge_creator),
                onBackPressed = { onBackPressedDispatcher?.onBackPressed() },
            )
        },
        bottomBar = {
            GenericBottomBar(Modifier.navigationBarsPadding()) {
                // enabled reads the state list, so Done turns on as soon as the first item is
                // picked and off again when the last is removed.
                GenericButton(
                    text = stringResource(R.string.done),
                    onClick = ::onSubmit,
                    style = ButtonStyle.Confirmation,
                    fontWeight = FontWeight.Bold,
                    enabled = selectedItems.isNotEmpty()
                )
            }
        }
    ) {
        LazyColumn(
            contentPadding = PaddingValues(Dimensions.STANDARD_PADDING)
        ) {
            item {
                GenericSearchBar(viewModel, Modifier.fillMaxWidth(), 2.dp)
            }

            item {
                Text(text = "Search for available gauges")
            }

            // isSelected is worked out again on every recomposition, so onClick toggles from the
            // value shown. A click on a selected item removes it, and the change recomposes the
            // card with the check icon hidden.
            itemsIndexed(optionsList) { index, item ->
                val isSelected = selectedItems.contains(item)
                val units = item.unitReturned.canTranslateTo

                GenericCard {
                    // The subtitle lists the convertible units when there are any. Otherwise it
                    // names the single unit unless that unit is Unitless. A Unitless PID with
                    // nothing to translate to gets a null subtitle.
                    val unitText = if (units.isNotEmpty()) {
                        "Units: ${units.joinToString(", ")}"
                    } else if (item.unitReturned !is MeasurementUnit.Unitless) {
                        "Unit: ${item.unitReturned}"
                    } else {
                        null
                    }

                    GenericListItem(
                        GenericListCardTileInfo(
                            title = item.pidName,
                            subtitle = unitText,
                            leading = {
                                AnimatedState(isSelected) {
                                    Icon(imageVector = Icons.Default.Check, contentDescription = null)
                                }
                            },
                            trailing = {
                                IconButton(onClick = { showBottomSheet = item }) {
                                    Icon(imageVector = Icons.Default.Info, contentDescription = null)
                                }
                            },
                            onClick = {
                                if (isSelected) {
                                    selectedItems.remove(item)
                                } else {
                                    selectedItems.add(item)
                                }
                            }
                        )
                    )
                }

                // A spacer goes only between cards, so the last card has no gap under it. For 3
                // results, spacers follow indexes 0 and 1 only.
                if (index != optionsList.lastIndex) {
                    Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
                }
            }
        }

        // The sheet is composed only while a PID is stored, and its hideSheet callback resets the
        // state to close it.
        showBottomSheet?.let {
            GaugeInfoSheet(modeOnePid = it)  {
                showBottomSheet = null
            }
        }
    }

}


@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun GaugeInfoSheet(modeOnePid: ModeOnePid, hideSheet: () -> Unit) {
    // The sheet state drives the hide animation, and the coroutine scope is needed because hide()
    // is a suspend call.
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    FIXDTheme {
        // A swipe or a scrim tap calls hideSheet straight away, without going through
        // dismissSheet.
        ModalBottomSheet(
            sheetState = sheetState,
            containerColor = MaterialTheme.colorScheme.surface,
            onDismissRequest = hideSheet
        ) {
            // Hide the sheet with its animation, then report it as gone
            fun dismissSheet() {
                // The hide animation runs in the remembered scope, so the Dismiss button can start
                // it from a plain click handler.
                scope.launch {
                    sheetState.hide()
                }.invokeOnCompletion {
                    // The completion handler runs even if hide() was cancelled, so the visibility
                    // check stops the PID state being cleared while the sheet is still on screen.
                    if(!sheetState.isVisible) {
                        hideSheet()
                    }
                }
            }

            Column(
                modifier = Modifier.padding(horizontal = Dimensions.LARGE_PADDING)
            ) {
                Text(
                    text = modeOnePid.pidName,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(Dimensions.SMALL_PADDING))
                // toInfo gives a string resource id, which is resolved here into the description
                // text.
                Text(
                    text = stringResource(modeOnePid.toInfo())
                )
                Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
                GenericButton(
                    text = stringResource(R.string.dismiss),
                    onClick = ::dismissSheet,
                    modifier = Modifier.align(Alignment.End).fillMaxWidth(),
                    style = ButtonStyle.Neutral,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    contentPadding = PaddingValues(Dimensions.STANDARD_PADDING)
                )
            }
        }
    }
}
