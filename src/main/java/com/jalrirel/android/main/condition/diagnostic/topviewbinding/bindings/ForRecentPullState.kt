/*
 * Binds the top view to the most recent stored pull event rather than a live scan. The status text
 * is black and taken from that event's status string. The last-updated text is also black, and the
 * scan button is set from the event.
 */
package com.jalrirel.android.main.condition.diagnostic.topviewbinding.bindings

import android.graphics.Color
import com.jalrirel.android.extensions.toColorInt
import com.jalrirel.android.main.condition.diagnostic.ConditionTopView
import com.jalrirel.android.main.condition.diagnostic.PullStateViewModel
import com.jalrirel.android.main.condition.diagnostic.bindToScanButton
import com.jalrirel.android.main.condition.diagnostic.topviewbinding.TopViewBinding
import com.jalrirel.android.main.condition.diagnostic.toPullEventStatusRes
import com.jalrirel.two.R

class ForRecentPullState(private val state: PullStateViewModel.State.RecentPullEvent) : TopViewBinding {
    /**
     * Reads state.pullEvent on each use, so the binding holds only the state.
     */
    private val pull inline get() = state.pullEvent

    override fun bind(topView: ConditionTopView) {
        topView.statusText.setTextColor(Color.BLACK)
        topView.statusText.text = topView.context.getString(pull.toPullEventStatusRes())
        topView.lastUpdatedText.setTextColor(topView.context.toColorInt(R.color.black))
        bindToScanButton(pull, topView.scanButtonView)
    }
}
