/*
 * Lets the user pick a DIY level on a selection screen, saves the choice for the given id, and
 * returns it. The selection screen is launched for a result, and the call suspends until that
 * screen returns. The picked level then goes to the repository, and only a successful save updates
 * the analytics super property.
 */
package com.jalrirel.android.diylevel.launcher

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.jalrirel.android.activityresult.CoroutineContractLauncher
import com.jalrirel.android.diylevel.api.repository.DiyRepository
import com.jalrirel.android.diylevel.controllers.DiySelectActivity
import com.jalrirel.android.diylevel.engagement.DiyLevelEngagement
import com.jalrirel.android.diylevel.models.DiyLevel
import com.jalrirel.android.framework.Response
import com.jalrirel.android.framework.activityresult.ActivityResult
import com.jalrirel.android.framework.activityresult.ResultData
import com.jalrirel.android.framework.service.ActivityScopedService
import com.jalrirel.android.framework.service.awaitBaseActivity

class DefaultDiyLauncher(
    activity: Activity,
    private val diyRepository: DiyRepository,
    private val engagement: DiyLevelEngagement
) :
    ActivityScopedService(activity),
    DiyLauncher {

    private fun ResultData.toDiyLevel() = DiySelectActivity.parseResultIntent(intent)

    override suspend fun launchDiyUpdate(
        activity: AppCompatActivity,
        launcher: CoroutineContractLauncher<Intent, androidx.activity.result.ActivityResult>,
        diyId: Int,
        currentDiyLevel: DiyLevel?
    ): DiyLevel? {
        val intent = DiySelectActivity.getLaunchIntent(awaitContext(), currentDiyLevel)

        // When the result parses to null, for example because nothing was picked, the method
        // returns here without calling the repository.
        val diyLevel = ActivityResult(intent)
            .launch(awaitBaseActivity())
            .toDiyLevel()
            ?: return null

        // A failed save and an empty pick both return null, so callers cannot tell them apart.
        return when (diyRepository.changeDiyLevel(diyId, diyLevel)) {
            is Response.Success -> {
                engagement.onDiyUpdated(diyLevel)
                diyLevel
            }
            is Response.Error -> null
        }
    }
}
