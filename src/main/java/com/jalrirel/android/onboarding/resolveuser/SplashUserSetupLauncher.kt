/*
 * Declares one suspending step that resolves the user from the splash screen activity into a
 * UserSetupUI.Response.
 */
package com.jalrirel.android.onboarding.resolveuser

import com.jalrirel.android.onboarding.SplashScreenActivity
import com.jalrirel.android.usersetup.UserSetupUI

interface SplashUserSetupLauncher {
    suspend fun resolveUser(activity: SplashScreenActivity): UserSetupUI.Response
}
