/*
 * Starts the user setup UI from the splash activity, passing the activity, its activityLauncher
 * and the optional deeplink, and returns the possibly null response unchanged.
 */
package com.jalrirel.android.splashscreen.internal

import android.net.Uri
import com.jalrirel.android.splashscreen.SplashScreenActivity
import com.jalrirel.android.usersetup.UserSetupUI

internal interface SplashUserSetupLauncher {
    suspend fun SplashScreenActivity.resolveUser(deeplink: Uri?): UserSetupUI.Response?

    class Impl(private val ui: UserSetupUI) : SplashUserSetupLauncher {
        override suspend fun SplashScreenActivity.resolveUser(
            deeplink: Uri?,
        ): UserSetupUI.Response? = ui.start(this, activityLauncher, deeplink)
    }
}
