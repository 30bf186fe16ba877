/*
 * Makes the report row of the condition top view tappable for a pull event that has issues. It
 * shows the arrow and gives the row the theme's selectable-item background. A tap opens the
 * diagnostic report for the held pull event and asks for a result.
 */
package com.jalrirel.android.main.condition.diagnostic.topviewbinding.bindings

import android.content.Context
import android.util.TypedValue
import android.view.View
import com.jalrirel.android.diagnostic.DiagnosticReportActivity
import com.jalrirel.android.extensions.requireActivity
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.main.condition.diagnostic.ConditionTopView
import com.jalrirel.android.main.condition.diagnostic.topviewbinding.TopViewBinding
import com.jalrirel.android.pulleventapi.models.PullEvent

class ForIssues(private val pull: PullEvent) : TopViewBinding {
    override fun bind(topView: ConditionTopView) {
        topView.arrowImage.visibility = View.VISIBLE
        topView.reportLayout.setBackgroundResource(readSelectableBackgroundResource(topView.context))
        topView.reportLayout.setOnClickListener {
            // requireActivity finds the hosting activity from the view. The report's result
            // returns to that activity under MainActivity.diagnosticReportRequestCode.
            topView.requireActivity().startActivityForResult(
                DiagnosticReportActivity.intentForRecentPull(topView.context, pull),
                MainActivity.diagnosticReportRequestCode
            )
        }
    }

    // Resolves the theme's selectableItemBackground drawable resource
    private fun readSelectableBackgroundResource(context: Context): Int {
        val value = TypedValue()
        // With resolveRefs set to true, resourceId holds the final drawable id. If the attribute
        // does not resolve, resourceId keeps its default of 0, and setBackgroundResource treats 0
        // as no background.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
        return value.resourceId
    }
}
