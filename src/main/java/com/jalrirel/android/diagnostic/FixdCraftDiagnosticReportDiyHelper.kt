/*
 * Shows a one-time DIY update prompt to the signed-in user and sends any level they pick back
 * through the session client. A boolean in private shared preferences gates the prompt and
 * defaults to true. The coroutine started by processTracker first checks this flag, then runs the
 * launcher, reports an updated copy of the user, and finally clears the flag.
 */
package com.jalrirel.android.diagnostic

import android.content.Context
import android.content.SharedPreferences
import com.jalrirel.android.diylevel.launcher.DiyLauncher
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.framework.service.ActivityScopedService
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.user.User

class FixdCraftDiagnosticReportDiyHelper(
    activity: BaseActivity,
    private val applicationContext: Context,
    private val sessionClient: SessionClient,
    private val diyLauncher: DiyLauncher
): ActivityScopedService(activity), DiagnosticReportDiyHelper {

    override fun showDiyUpdateIfNecessary() {
        processTracker.launch {
            if (shouldShowDiyUpdate.not()) {
                return@launch
            }
            // Suspends until the launcher returns; a null result skips the report and leaves the
            // user unchanged.
            val newLevel = diyLauncher.launchDiyUpdate(userId, null)
            newLevel?.let {
                sessionClient.reportUser(currentUser.copy(apiName = it.apiName))
            }
            // Only prompt once, whether or not a new level was picked
            shouldShowDiyUpdate = false
        }
    }

    /**
     * Each access calls requireSession again, so currentUser and userId reflect the session at the
     * moment they are read.
     */
    val currentUser: User get() = sessionClient.requireSession().user
    val userId: Int get() = currentUser.id

    val sharedPrefs: SharedPreferences
        get() = applicationContext.getSharedPreferences(
            "FIXD", Context.MODE_PRIVATE
        )

    /**
     * The default of true means a user with no stored value is prompted. The setter uses apply,
     * which writes asynchronously.
     */
    var shouldShowDiyUpdate: Boolean
        get() = sharedPrefs.getBoolean(SHOULD_SHOW_DIY_PROMPT_KEY, true)
        set(value) = sharedPrefs.edit().putBoolean(SHOULD_SHOW_DIY_PROMPT_KEY, value).apply()

    companion object {
        private const val SHOULD_SHOW_DIY_PROMPT_KEY = "SHOULD_SHOW_DIY_PROMPT_KEY"
    }
}
