/*
 * Shows the summary of a finished pull. The last-updated time, report row, divider and issue count
 * become visible. The status text color comes from the pull's severity.
 */
package com.jalrirel.android.main.condition.diagnostic.topviewbinding.bindings

import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.jalrirel.android.main.condition.diagnostic.ConditionTopView
import com.jalrirel.android.main.condition.diagnostic.topviewbinding.TopViewBinding
import com.jalrirel.android.pulleventapi.models.PullEvent
import com.jalrirel.two.R

class ForPullEvent(private val pull: PullEvent) : TopViewBinding {
    override fun bind(topView: ConditionTopView) {
        topView.lastUpdatedText.setLastUpdated(pull.pullTime)
        topView.lastUpdatedText.visibility = View.VISIBLE
        topView.reportLayout.visibility = View.VISIBLE
        topView.dividerLine.visibility = View.VISIBLE
        topView.issuesText.visibility = View.VISIBLE
        // The size of the issues list fills the format argument, so an empty list shows 0.
        topView.issuesText.text = topView.context.getString(R.string.condition_issues_found, pull.issues.size)
        topView.reportText.text = topView.context.getString(R.string.condition_diagnostic_report)
        topView.statusText.setTextColor(ContextCompat.getColor(topView.context, pull.statusTextColorRes))
    }

    /**
     * Severity 0 gives green and 1 to 3 give yellow. Any other value, such as 4 or a negative
     * number, gives red.
     */
    @ColorRes
    private val PullEvent.statusTextColorRes
        get() = when (severity) {
            0 -> R.color.green
            1, 2, 3 -> R.color.yellow
            else -> R.color.red
        }
}
