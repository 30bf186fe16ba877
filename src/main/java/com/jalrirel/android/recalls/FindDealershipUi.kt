/*
 * Declares one suspend action for find dealership, given the recalls activity, a coroutine
 * launcher returning an ActivityResult or null, and the recall config.
 */
package com.jalrirel.android.recalls

import android.content.Intent

import androidx.activity.result.ActivityResult

import com.jalrirel.android.activityresult.CoroutineContractLauncher

interface FindDealershipUi {
    suspend fun onFindDealershipSelected(
        activity: ActiveRecallsActivity,
        launcher: CoroutineContractLauncher<Intent, ActivityResult?>,
        config: RecallsActivityConfig
    )
}
