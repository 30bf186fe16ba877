/*
 * Opens the DIY selection screen through a coroutine launcher and suspends until that screen
 * returns a result. It then parses the chosen level from the result intent and saves it for the
 * user through the repository. The level is handed back only when that save succeeds; otherwise
 * the caller gets null.
 */
package com.jalrirel.android.diylevel.launcher

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import com.jalrirel.android.activityresult.CoroutineContractLauncher
import com.jalrirel.android.diylevel.api.repository.DiyRepository
import com.jalrirel.android.diylevel.controllers.DiySelectActivity
import com.jalrirel.android.diylevel.models.DiyLevel
import com.jalrirel.android.framework.Response

class DiyLauncherImpl(private val diyRepository: DiyRepository) : DiyLauncher {

    /**
     * Parsing is left to DiySelectActivity, the same class that builds the launch intent, so the
     * intent format is handled in one class.
     */
    private fun ActivityResult.toDiyLevel(): DiyLevel? = DiySelectActivity.parseResultIntent(data)

    override suspend fun launchDiyUpdate(
        activity: AppCompatActivity,
        launcher: CoroutineContractLauncher<Intent, ActivityResult>,
        userId: Int,
        suggestedDiy: DiyLevel?
    ): DiyLevel? {
        val launchIntent = DiySelectActivity.getLaunchIntent(activity, suggestedDiy)
        val result = launcher.launch(launchIntent)
        // When no level can be parsed from the result, the flow ends with null and the repository
        // is never called.
        val diyLevel = result.toDiyLevel() ?: return null

        // Only report the new level once the backend has accepted it
        return when (diyRepository.changeDiyLevel(userId, diyLevel)) {
            is Response.Success -> diyLevel
            is Response.Error -> null
        }
    }

}
