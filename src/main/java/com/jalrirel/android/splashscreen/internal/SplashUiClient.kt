package com.jalrirel.android.splashscreen.internal

import android.net.Uri
import com.jalrirel.android.session.User
import com.jalrirel.android.splashscreen.SplashScreenActivity
import com.jalrirel.android.usersetup.UserSetupUI
import kotlin.Pair

internal interface SplashUiClient {
    suspend fun SplashScreenActivity.getUserFromUserSetup(deeplink: Uri?): Pair<User, UserSetupUI.UserSetupMethod>?

    class Impl(private val userSetup: SplashUserSetupLauncher) : SplashUiClient {
        override suspend fun SplashScreenActivity.getUserFromUserSetup(deeplink: Uri?): Pair<User, UserSetupUI.UserSetupMethod>? {
            // A null response from user setup returns null. Otherwise the user and method are
            // wrapped in a Pair.
            val response = with(userSetup) { resolveUser(deeplink) } ?: return null
            return Pair(response.user, response.method)
        }
    }
}
