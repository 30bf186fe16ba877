/*
 * Starts the post-clear screen for a cycle and suspends until that screen returns, then turns its
 * result into whether to scan again. Impl builds the intent from the activity and cycle id and
 * launches it through the activity launcher. It then maps the parsed result data to this
 * interface's own enum.
 */
package com.jalrirel.android.postcelclear

import com.jalrirel.android.mainactivity.MainActivityInterface
import com.jalrirel.android.postcelclear.internal.PostClearCelActivity

interface PostClearCelLauncher {
    suspend fun launch(mai: MainActivityInterface, cycleId: Int): PostClearResult

    enum class PostClearResult {
        SCAN_AGAIN, DONT_SCAN_AGAIN;

        val shouldScanAgain
            get() = this == SCAN_AGAIN
    }

    class Impl : PostClearCelLauncher {
        override suspend fun launch(mai: MainActivityInterface, cycleId: Int): PostClearResult {
            val launchIntent = PostClearCelActivity.getLaunchIntent(mai.activity, cycleId)

            return mai.activityLauncher.launch(launchIntent).let {
                // Any parsed result that is not a scan-again result maps to DONT_SCAN_AGAIN.
                if (PostClearCelActivity.parseResultData(it).shouldScanAgain) PostClearResult.SCAN_AGAIN else PostClearResult.DONT_SCAN_AGAIN
            }
        }
    }
}
