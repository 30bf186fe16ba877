/*
 * Binds a state and a timeline item to a four-argument task callback, turning it into the (task,
 * checked) function that a card expects.
 */
package com.jalrirel.android.timelinepage.internal

import com.jalrirel.android.timelineapi.TimelineItem
import com.jalrirel.android.viewmodels.timeline.TimelineViewModel

internal class TaskCheckedLambda(
    private val checkTask: (TimelineViewModel.State, TimelineItem, String, Boolean) -> Unit,
    private val state: TimelineViewModel.State,
    private val timelineItem: TimelineItem,
) : (String, Boolean) -> Unit {
    override fun invoke(task: String, checked: Boolean) {
        // Each toggle passes the stored state and item unchanged, together with the task name and
        // the checked flag.
        checkTask(state, timelineItem, task, checked)
    }
}
