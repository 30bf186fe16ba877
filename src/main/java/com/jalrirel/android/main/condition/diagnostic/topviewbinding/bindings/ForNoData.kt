/*
 * Sets the no-data status text and puts the scan button in awaiting-scan mode. Colors and
 * visibility stay as earlier bindings left them.
 */
package com.jalrirel.android.main.condition.diagnostic.topviewbinding.bindings

import com.jalrirel.android.main.condition.diagnostic.ConditionTopView
import com.jalrirel.android.main.condition.diagnostic.topviewbinding.TopViewBinding
import com.jalrirel.two.R

class ForNoData : TopViewBinding {
    override fun bind(topView: ConditionTopView) {
        topView.statusText.text = topView.context.getString(R.string.condition_no_data)
        topView.scanButtonView.setAwaitingScan()
    }
}
