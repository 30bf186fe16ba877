/*
 * Declares a suspending contract that runs the DIY level update flow for a user and returns the
 * chosen level, or null when no level results.
 */
package com.jalrirel.android.diylevel.launcher

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.jalrirel.android.activityresult.CoroutineContractLauncher
import com.jalrirel.android.diylevel.models.DiyLevel
import androidx.activity.result.ActivityResult

interface DiyLauncher {

    suspend fun launchDiyUpdate(
        activity: AppCompatActivity,
        launcher: CoroutineContractLauncher<Intent, ActivityResult>,
        userId: Int,
        suggestedDiy: DiyLevel?
    ): DiyLevel?
}
