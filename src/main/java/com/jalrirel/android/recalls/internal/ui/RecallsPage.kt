/*
 * Renders the recall alerts screen from a view-model state: RecallsPage picks a loading card, a
 * network error card with a retry button, a no-recalls card, or separate lists of unseen and seen
 * alerts. User actions leave only through callbacks. Selecting a tile calls recallSelected and
 * then navigates with the alert's id, retry calls reloadRecalls, and both the no-recalls and
 * loaded views end with a button that calls onSeeRecallsHistory. The tracker is notified once when
 * the page enters composition, and again when unseen alerts are shown.
 */
package com.jalrirel.android.recalls.internal.ui

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.size
import androidx.compose.ui.res.painterResource
import com.jalrirel.android.componentlibrary.TrailingChevron
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.LoadingCard
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.recalls.R
import com.jalrirel.android.recalls.RecallAlert

@Composable
internal fun LoadingRecalls() {
    LoadingCard()
}

/**
 * Error state with a Retry button that calls loadAlerts as given, with no extra state reset here.
 */
@Composable
internal fun NetworkErrorView(loadAlerts: () -> Unit) {
    GenericCard {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimensions.STANDARD_PADDING),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.recalls_network_error),
                color = Color(0xFFFF0033),
                fontSize = 20.sp,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
            GenericButton(
                text = "Retry",
                onClick = loadAlerts,
                style = ButtonStyle.Destructive
            )
        }
    }
}

/**
 * Shared by the NoVehicle and RecallsNoData states, so the user cannot tell those two cases apart.
 */
@Composable
internal fun NoRecalls(onSeeRecallsHistory: () -> Unit) {
    GenericListCard(
        title = "Your Recall Alerts:"
    ) {
        GenericCard {
            Text(
                text = "No recalls found for your vehicles."
            )
        }
        Spacer(Modifier.height(Dimensions.STANDARD_PADDING))
        SeeRecallHistoryButtonCard(onSeeRecallsHistory)
    }
}

/**
 * Builds one tile per alert in list order; tapping a tile passes the whole RecallAlert back, not
 * just its id.
 */
@Composable
private fun RecallsListCard(
    title: String,
    list: List<RecallAlert>,
    onRecallSelected: (RecallAlert) -> Unit
) {
    GenericListCard(
        title = title,
        tileInfoList = list.map {
            // The tile title comes from the recall's data source and the subtitle from its
            // formatted date; the icon is decorative, so it has no content description.
            GenericListCardTileInfo(
                title = it.recall.recallData.source,
                subtitle = it.recall.formattedDateString(),
                leading = {
                    Image(painterResource(R.drawable.recalls_icon), contentDescription = null, modifier = Modifier.size(40.dp))
                },
                trailing = { TrailingChevron() },
                onClick = {
                    onRecallSelected(it)
                }
            )
        }
    )
}

@Composable
internal fun RecallsLoadedView(
    list: List<RecallAlert>,
    onRecallSelected: (RecallAlert) -> Unit,
    tracker: RecallsTracker,
    onSeeRecallsHistory: () -> Unit
) {
    // Each list is built by its own predicate, so isUnseen and isSeen alone decide which section,
    // if any, an alert appears in.
    val unseenRecalls = list.filter { it.isUnseen() }
    val seenRecalls = list.filter { it.isSeen() }

    Column {
        if (unseenRecalls.isNotEmpty()) {
            // Keyed on Unit, this runs once while the unseen section stays composed. It runs again
            // only if the section leaves composition and later returns.
            LaunchedEffect(Unit) {
                tracker.onAnyNewRecalls()
            }

            RecallsListCard(stringResource(R.string.new_recalls_banner_title), unseenRecalls, onRecallSelected)
        }

        if (seenRecalls.isNotEmpty()) {
            // The gap between sections is added only when both are shown. With one section,
            // nothing is placed above it.
            if (unseenRecalls.isNotEmpty()) {
                Spacer(Modifier.height(Dimensions.LARGE_PADDING))
            }

            RecallsListCard(stringResource(R.string.seen_recalls_banner_title), seenRecalls, onRecallSelected)
        }

        // Always placed before the history button, even when both sections are empty and nothing
        // else precedes it.
        Spacer(Modifier.height(Dimensions.LARGE_PADDING))
        SeeRecallHistoryButtonCard(onSeeRecallsHistory)
    }
}

@Composable
private fun SeeRecallHistoryButtonCard(onSeeRecallsHistory: () -> Unit) {
    GenericCard {
        GenericButton(
            modifier = Modifier.padding(Dimensions.LARGE_PADDING),
            text = stringResource(R.string.recalls_see_recall_history),
            onClick = onSeeRecallsHistory,
            style = ButtonStyle.Confirmation,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * onNavigateToRecallSelectedScreen defaults to a no-op, so without it a selection only reaches
 * recallSelected.
 */
@Composable
fun RecallsPage(
    viewState: RecallsViewModel.State,
    onNavigateToRecallSelectedScreen: (Int) -> Unit = { },
    tracker: RecallsTracker,
    recallSelected: (RecallAlert) -> Unit,
    reloadRecalls: () -> Unit,
    onSeeRecallsHistory: () -> Unit
) {
    // With no dispatcher owner in the composition, the dispatcher is null and the top bar's back
    // action does nothing.
    val backNavigationDispatcherOwner = LocalOnBackPressedDispatcherOwner.current
    val backPressedDispatcher = backNavigationDispatcherOwner?.onBackPressedDispatcher

    // Keyed on Unit, so later viewState changes, such as Loading turning into RecallsLoaded, do
    // not report the page as seen again.
    LaunchedEffect(Unit) {
        tracker.recallListPageSeen()
    }

    GenericScaffold(topBar = {
        GenericTopBar(stringResource(R.string.recall_alerts), onBackPressed = {
            backPressedDispatcher?.onBackPressed()
        })
    }) {
        ScrollableColumn {
            when (viewState) {
                RecallsViewModel.State.Loading -> LoadingRecalls()
                is RecallsViewModel.State.NetworkError -> NetworkErrorView { reloadRecalls() }
                is RecallsViewModel.State.RecallsLoaded -> {
                    // recallSelected runs before navigation, so it sees the selection before the
                    // id-based route is opened, e.g. an alert with id 7 yields
                    // recallSelected(alert) then navigation with 7.
                    val actualOnRecallSelected = { recall: RecallAlert ->
                        recallSelected(recall)
                        onNavigateToRecallSelectedScreen(recall.id)
                    }
                    RecallsLoadedView(viewState.recalls, actualOnRecallSelected, tracker, onSeeRecallsHistory)
                }
                // Both states fall through to the same empty view, which still offers the recall
                // history button.
                RecallsViewModel.State.NoVehicle, RecallsViewModel.State.RecallsNoData -> NoRecalls(onSeeRecallsHistory)
            }
        }
    }
}
