/*
 * Renders the timeline screen by switching on the view model state: placeholder views cover no
 * vehicle, no timeline, error, loading and missing mileage. A loaded interval shows a mileage
 * header above a lazy list of timeline items drawn beside a vertical line. A remembered selection
 * state is handed to each item's content and, when set, opens a dialog that clears it on dismiss.
 * Task check changes go out through checkTask together with the current state.
 */
package com.jalrirel.android.timelinepage.internal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericHorizontalDivider
import com.jalrirel.android.timelineapi.TimelineItem
import com.jalrirel.android.viewmodels.timeline.TimelineViewModel

@Composable
fun TimelinePageContent(
    state: TimelineViewModel.State,
    attemptUpdateMileage: () -> Unit,
    retryLoading: () -> Unit,
    checkTask: (state: TimelineViewModel.State, timelineItem: TimelineItem, task: String, done: Boolean) -> Unit,
) {
    Column {
        when (state) {
            // A missing vehicle and a missing timeline share the same placeholder view.
            TimelineViewModel.State.NoVehicle,
            is TimelineViewModel.State.NoTimeline -> NoTimelineView()
            is TimelineViewModel.State.IntervalLoaded -> {
                // The whole MutableState is passed on, not just its value, so item content can
                // write the selection. Because it is remembered inside this branch, the selection
                // is dropped whenever the state leaves IntervalLoaded.
                val selectedItemState = remember { mutableStateOf<TimelineItem?>(null) }
                var selectedItem by selectedItemState
                val listState = rememberLazyListState()
                GenericHorizontalDivider()
                MileageHeader(state, attemptUpdateMileage)
                // The weight gives this row the column height left after the divider and header,
                // so the fillMaxHeight line spans only the list area.
                Row(Modifier.weight(1f)) {
                    Spacer(Modifier.width(Dimensions.LARGE_PADDING))
                    // Vertical line running alongside the timeline
                    Spacer(
                        Modifier
                            .width(Dimensions.SMALL_PADDING)
                            .background(Color(0xFF879299), RectangleShape)
                            .fillMaxHeight()
                    )
                    // A null result means no scroll happens.
                    val currentIndex = state.timelineItems.indexOfMileage(state.currentMileage)
                    LazyColumn(
                        state = listState,
                        contentPadding = PaddingValues(
                            top = Dimensions.STANDARD_PADDING,
                            end = Dimensions.STANDARD_PADDING,
                        ),
                    ) {
                        // LazyColumn needs distinct keys, so no two items may share an interval.
                        // Keying by interval also keeps each item's state with its interval when
                        // the list changes.
                        itemsIndexed(
                            state.timelineItems,
                            key = { _, timelineItem -> timelineItem.interval },
                        ) { index, _ ->
                            with(TimelineItemContent(state.timelineItems, currentIndex, state, checkTask, selectedItemState)) {
                                // A fresh TimelineItemContent is built for each item on every
                                // composition. The item lambda argument is ignored because the
                                // content reads from the full list by index.
                                invoke(index)
                            }
                        }
                    }
                    // Scroll to the interval matching the current mileage
                    LaunchedEffect(currentIndex) {
                        // The effect restarts only when currentIndex changes, so recomposing at
                        // the same mileage does not undo a scroll the user made.
                        if (currentIndex != null) {
                            listState.scrollToItem(currentIndex)
                        }
                    }
                }
                // The callbacks capture this composition's state, so a task toggled in the dialog
                // is reported against the state shown when it opened.
                selectedItem?.let { item ->
                    SelectedItemDialog(
                        item,
                        { selectedItem = null },
                        state.currentMileage,
                        { task: String, done: Boolean -> checkTask(state, item, task, done) },
                        state.checkedItems,
                    )
                }
            }
            TimelineViewModel.State.Error -> TimelineLoadingFailed(retryLoading)
            TimelineViewModel.State.Loading -> TimelineLoadingView()
            TimelineViewModel.State.NoMileage -> NoMileageTimelineView(attemptUpdateMileage)
        }
    }
}
