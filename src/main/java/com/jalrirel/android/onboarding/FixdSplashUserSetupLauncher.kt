/*
 * Starts user setup for the splash screen and prefills the email from deep link data when one is
 * present. It returns whatever UserSetupUI.start returns, including null.
 */
package com.jalrirel.android.onboarding

import com.jalrirel.android.deeplink.DeepLinkDataClient
import com.jalrirel.android.onboarding.resolveuser.SplashUserSetupLauncher
import com.jalrirel.android.usersetup.UserSetupConfig
import com.jalrirel.android.usersetup.UserSetupUI

class FixdSplashUserSetupLauncher(
    private val deepLinkData: DeepLinkDataClient,
    private val ui: UserSetupUI,
) : SplashUserSetupLauncher {
    override suspend fun resolveUser(activity: SplashScreenActivity): UserSetupUI.Response? {
        val email = deepLinkData.getDeepLinkData().getEmailIfAvailable()
        val config = UserSetupConfig(
            email = email,
        )
        return ui.start(activity, activity.activityLauncher, config = config)
    }

    /**
     * Only a String stored under the key "Email" counts; a missing key or a non-String value gives
     * null.
     */
    private fun Map<String, Any?>.getEmailIfAvailable(): String? = this["Email"] as? String
}
