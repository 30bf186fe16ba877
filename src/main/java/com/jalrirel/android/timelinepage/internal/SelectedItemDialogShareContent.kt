/*
 * Lays out the same two dialog sections as the scroll variant, but side by side in a Row, passing
 * the checked tasks and the toggle callback through to the task section.
 */
package com.jalrirel.android.timelinepage.internal

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalrirel.android.timelineapi.TimelineItem
import com.jalrirel.android.viewmodels.timeline.TimelineViewModel

internal class SelectedItemDialogShareContent(
    private val timelineItem: TimelineItem,
    private val checkedItems: Set<TimelineViewModel.TimelineTaskTuple>,
    private val checkTask: (String, Boolean) -> Unit,
) {
    @Composable
    operator fun invoke() {
        Row {
            // Both children get weight(1f), so they split the row's width equally, for example
            // 180dp each in a 360dp row.
            SelectedItemDialogTasksContent(
                timelineItem, checkedItems, checkTask, Modifier.weight(1f), true
            )
            SelectedItemDialogCostContent(timelineItem, Modifier.weight(1f))
        }
    }
}
