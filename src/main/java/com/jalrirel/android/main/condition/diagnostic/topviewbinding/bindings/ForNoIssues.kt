/*
 * Reverses what ForIssues sets on the report row. It hides the arrow, clears the background with
 * resource 0 and removes the click listener, so a tap does nothing.
 */
package com.jalrirel.android.main.condition.diagnostic.topviewbinding.bindings

import android.view.View
import com.jalrirel.android.main.condition.diagnostic.ConditionTopView
import com.jalrirel.android.main.condition.diagnostic.topviewbinding.TopViewBinding

class ForNoIssues : TopViewBinding {
    override fun bind(topView: ConditionTopView) {
        topView.arrowImage.visibility = View.GONE
        topView.reportLayout.setBackgroundResource(0)
        topView.reportLayout.setOnClickListener(null)
    }
}
