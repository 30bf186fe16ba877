/*
 * Renders a vehicle incident-history page from a RenlaNexViewModel state: a top bar with back
 * navigation, a header card and seven record cards, one for each record type, each tied to its own
 * navigation callback. The bottom bar is picked from the state. A network error shows a retry
 * button, and a report that is not yet full shows a button to load the full report. Each record
 * card reads the report's seven record lists and treats a null list as empty. The size of its own
 * list then sets the card's title, its icon and whether it can be tapped.
 */
package com.jalrirel.android.renlanex.internal.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalrirel.android.componentlibrary.AnimatedState
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericBottomBar
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericListItem
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.componentlibrary.TrailingChevron
import com.jalrirel.android.renlanex.R
import com.jalrirel.android.renlanex.internal.ui.VehicleHistoryRecordType.ACCIDENT
import com.jalrirel.android.renlanex.internal.ui.VehicleHistoryRecordType.CHECK
import com.jalrirel.android.renlanex.internal.ui.VehicleHistoryRecordType.JSI
import com.jalrirel.android.renlanex.internal.ui.VehicleHistoryRecordType.SALES
import com.jalrirel.android.renlanex.internal.ui.VehicleHistoryRecordType.SALVAGE
import com.jalrirel.android.renlanex.internal.ui.VehicleHistoryRecordType.THEFT
import com.jalrirel.android.renlanex.internal.ui.VehicleHistoryRecordType.TITLE
import com.jalrirel.android.viewmodels.renlanex.RenlaNexViewModel
import com.jalrirel.android.viewmodels.renlanex.RenlaNexViewModel.State
import com.jalrirel.android.viewmodels.renlanex.RenlaNexViewModel.State.Error.ErrorType

/**
 * The page holds no state of its own. Data comes in through state and vehicleName, and every user
 * action goes back out through a callback, so the caller handles reload, navigation and loading
 * the full report.
 */
@Composable
fun RenlaNexPage(state: RenlaNexViewModel.State, reloadTapped: () -> Unit, backTapped: () -> Unit, vehicleName: String?, goToOwnerHistory: () -> Unit, goToTheftHistory: () -> Unit, goToAccidentHistory: () -> Unit, goToSalvageHistory: () -> Unit, goToTitleHistory: () -> Unit, goToJsiHistory: () -> Unit, goToCheckHistory: () -> Unit, loadFullReport: () -> Unit) {
    GenericScaffold(topBar = {
        GenericTopBar(title= stringResource(id= R.string.incident_history,), onBackPressed = backTapped, )
    }, bottomBar = {
        if (state is State.Error && state.errorType == ErrorType.NETWORK_ERROR) {
            GenericBottomBar {
                GenericButton(Modifier, stringResource(id = R.string.retry), reloadTapped, ButtonStyle.Destructive)
            }
        } else if (state is State.ActualReport && !state.isFullReport) {
            GenericBottomBar {
                GenericButton(Modifier.padding(horizontal = Dimensions.LARGE_PADDING), stringResource(id = R.string.download_latest_report), loadFullReport, ButtonStyle.Confirmation, fontWeight = FontWeight.Bold)
            }
        }
    }){
        ScrollableColumn {
            GenericCard{
                Column(Modifier.fillMaxWidth().padding(Dimensions.LARGE_PADDING), horizontalAlignment = Alignment.CenterHorizontally) {
                    AnimatedState(state) { }
                    Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
                    AnimatedState(state) { }
                    // The name line is hidden when vehicleName is null and while the state is an
                    // error. For example, the name "Civic" in a report state shows "For Your
                    // Civic".
                    AnimatedState(vehicleName) { animatedName ->
                        if (animatedName != null && state !is State.Error) {
                            Column {
                                Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
                                Text("For Your " + animatedName, textAlign = TextAlign.Center)
                            }
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
            // The third argument rises by 90 from 180 to 720 down the list and is passed to
            // AnimatedState as durationMillis, so each lower card gets a longer duration than the
            // card above it.
            VehicleHistoryRecordCard(state, VehicleHistoryRecordType.ACCIDENT(goToAccidentHistory), 180)
            Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
            VehicleHistoryRecordCard(state, VehicleHistoryRecordType.SALVAGE(goToSalvageHistory), 270)
            Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
            VehicleHistoryRecordCard(state, VehicleHistoryRecordType.THEFT(goToTheftHistory), 360)
            Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
            VehicleHistoryRecordCard(state, VehicleHistoryRecordType.SALES(goToOwnerHistory), 450)
            Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
            VehicleHistoryRecordCard(state, VehicleHistoryRecordType.TITLE(goToTitleHistory), 540)
            Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
            VehicleHistoryRecordCard(state, VehicleHistoryRecordType.JSI(goToJsiHistory), 630)
            Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
            VehicleHistoryRecordCard(state, VehicleHistoryRecordType.CHECK(goToCheckHistory), 720)
        }
    }
}

@Composable
private fun VehicleHistoryRecordCard(state: State, type: VehicleHistoryRecordType, delayMillis: Int = 90) {
    GenericCard{
        // The branches below check animatedState, the value handed to the content lambda, rather
        // than the outer state parameter.
        AnimatedState(state, Modifier.fillMaxWidth(), durationMillis = delayMillis) { animatedState ->
            if (animatedState is State.ActualReport) {
                val report = animatedState.report
                // A null list is replaced by an empty one, so a missing section is shown the same
                // way as a section with no records.
                val accidents = report.accidents ?: emptyList()
                val salvage = report.salvage ?: emptyList()
                val thefts = report.thefts ?: emptyList()
                val sales = report.sales ?: emptyList()
                val titles = report.titles ?: emptyList()
                val jsi = report.jsi ?: emptyList()
                val checks = report.checks ?: emptyList()
                // These when expressions have no else branch, so a new record type needs its own
                // branch here, in the title and in the leading icon.
                val hasData = when (type) {
                    is ACCIDENT -> accidents.isNotEmpty()
                    is SALVAGE -> salvage.isNotEmpty()
                    is THEFT -> thefts.isNotEmpty()
                    is SALES -> sales.isNotEmpty()
                    is CHECK -> checks.isNotEmpty()
                    is JSI -> jsi.isNotEmpty()
                    is TITLE -> titles.isNotEmpty()
                }
                // An empty list gives the "no records" string. Otherwise the count picks the
                // plural form and is also passed as the format argument. For example, three thefts
                // pick the plural form for 3 and fill in "3".
                val title = when (type) {
                    is ACCIDENT -> if (accidents.isEmpty()) stringResource(R.string.no_accident_records_found) else pluralStringResource(R.plurals.x_accidents_found, accidents.size, accidents.size.toString())
                    is SALVAGE -> if (salvage.isEmpty()) stringResource(R.string.no_salvage_records_found) else pluralStringResource(R.plurals.x_salvages_found, salvage.size, salvage.size.toString())
                    is THEFT -> if (thefts.isEmpty()) stringResource(R.string.no_theft_records_found) else pluralStringResource(R.plurals.x_thefts_found, thefts.size, thefts.size.toString())
                    is SALES -> if (sales.isEmpty()) stringResource(R.string.no_sale_records_found) else pluralStringResource(R.plurals.x_sales_records_found, sales.size, sales.size.toString())
                    is CHECK -> if (checks.isEmpty()) stringResource(R.string.no_check_records_found) else pluralStringResource(R.plurals.x_check_records_found, checks.size, checks.size.toString())
                    is JSI -> if (jsi.isEmpty()) stringResource(R.string.no_jsi_records_found) else pluralStringResource(R.plurals.x_jsi_records_found, jsi.size, jsi.size.toString())
                    is TITLE -> if (titles.isEmpty()) stringResource(R.string.no_title_records_found) else pluralStringResource(R.plurals.x_title_records_found, titles.size, titles.size.toString())
                }
                GenericListItem(GenericListCardTileInfo(
                    title= title,
                    leading= {
                        when(type) {
                            is ACCIDENT, is SALVAGE, is THEFT, is JSI -> {
                                if (hasData) {
                                    Icon(Icons.Filled.Warning, null, Modifier.size(40.dp), Color(0xFFFFCC00))
                                } else {
                                    Icon(Icons.Filled.CheckCircle, null, Modifier.size(40.dp), Color(0xFF25AE4E))
                                }
                            }
                            is SALES, is CHECK, is TITLE -> Icon(Icons.Filled.CheckCircle, null, Modifier.size(40.dp), Color(0xFF25AE4E))
                        }
                    },
                    trailing= {
                        if (hasData) {
                            // The chevron is shown under the same hasData condition that makes the
                            // row clickable below, so it appears only on rows that navigate.
                            TrailingChevron()
                        }
                    },
                    onClick = if (hasData) type.onTap else null))
            } else if (animatedState is State.Error) {
            } else {
                // Any state that is neither ActualReport nor Error, such as loading, shows a
                // loading row with empty leading and trailing slots.
                GenericListItem(GenericListCardTileInfo(
                    title= stringResource(id = R.string.loading_records),
                    leading= { },
                    trailing= { }))
            }
        }
    }
}
