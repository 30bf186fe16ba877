/*
 * Handles the find-dealership action by starting a web search for dealerships, built from the
 * config's make name.
 */
package com.jalrirel.android.recallsdefault.internal

import android.content.Intent
import androidx.activity.result.ActivityResult
import com.jalrirel.android.activityresult.CoroutineContractLauncher
import com.jalrirel.android.recalls.ActiveRecallsActivity
import com.jalrirel.android.recalls.FindDealershipUi
import com.jalrirel.android.recalls.RecallsActivityConfig

internal object LinkFindDealershipUi : FindDealershipUi {

    /**
     * A null makeName turns into an empty string, so the query becomes " Dealership in my Area"
     * with a leading space.
     */
    private fun RecallsActivityConfig.toWebSearchString(): String =
        "${makeName.orEmpty()} Dealership in my Area"

    override suspend fun onFindDealershipSelected(
        activity: ActiveRecallsActivity,
        launcher: CoroutineContractLauncher<Intent, ActivityResult>,
        config: RecallsActivityConfig,
    ) {
        // Returns once the search activity is started and does not wait for any result.
        WebSearch.startSearch(activity, config.toWebSearchString())
    }
}
