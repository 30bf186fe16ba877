/*
 * Lays out the selected item's dialog body as two sections stacked in the caller's column, the
 * task list first and then the cost, both built from the same item.
 */
package com.jalrirel.android.timelinepage.internal

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.jalrirel.android.timelineapi.TimelineItem
import com.jalrirel.android.viewmodels.timeline.TimelineViewModel

internal class SelectedItemDialogScrollContent(
    private val timelineItem: TimelineItem,
    private val checkedItems: Set<TimelineViewModel.TimelineTaskTuple>,
    private val checkTask: (String, Boolean) -> Unit,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        SelectedItemDialogTasksContent(
            timelineItem, checkedItems, checkTask
        )
        SelectedItemDialogCostContent(timelineItem)
    }
}
