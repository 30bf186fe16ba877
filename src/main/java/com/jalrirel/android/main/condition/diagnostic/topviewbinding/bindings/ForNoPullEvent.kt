package com.jalrirel.android.main.condition.diagnostic.topviewbinding.bindings

import android.view.View
import com.jalrirel.android.extensions.toColorInt
import com.jalrirel.android.main.condition.diagnostic.ConditionTopView
import com.jalrirel.android.main.condition.diagnostic.topviewbinding.TopViewBinding
import com.jalrirel.two.R

/**
 * Used to reset the Condition TopView when currently there is no pull event to bind.
 */
class ForNoPullEvent : TopViewBinding {
    override fun bind(topView: ConditionTopView) {
        topView.issuesText.visibility = View.GONE
        // INVISIBLE rather than GONE keeps the text's space, so the layout does not shift when a
        // pull event later fills it. ForPullEvent shows these views again.
        topView.lastUpdatedText.visibility = View.INVISIBLE
        topView.reportLayout.visibility = View.GONE
        topView.dividerLine.visibility = View.GONE
        topView.statusText.setTextColor(topView.context.toColorInt(R.color.black))
    }
}
