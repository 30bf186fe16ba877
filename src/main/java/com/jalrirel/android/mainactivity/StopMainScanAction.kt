package com.jalrirel.android.mainactivity

import com.jalrirel.android.mainactivity.mainpull.MainPullViewModel

/**
 * Stops the main scan on [viewModel], using the default value of its argument.
 */
class StopMainScanAction(
    private val viewModel: MainPullViewModel,
) : () -> Unit {
    /**
     * Implementing () -> Unit lets this instance be passed directly as a callback.
     */
    override fun invoke() {
        viewModel.stopMainScan()
    }
}
