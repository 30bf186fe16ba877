package com.jalrirel.android.splashscreen.internal

import android.net.Uri
import com.jalrirel.android.session.User
import com.jalrirel.android.splashscreen.SplashScreenActivity
import com.jalrirel.android.usersetup.UserSetupUI
import if_.h_2

internal interface SplashUiClient {
    suspend fun SplashScreenActivity.getUserFromUserSetup(deeplink: Uri?): h_2<User, UserSetupUI.UserSetupMethod>?

    class Impl(private val userSetup: SplashUserSetupLauncher) : SplashUiClient {
        override suspend fun SplashScreenActivity.getUserFromUserSetup(deeplink: Uri?): h_2<User, UserSetupUI.UserSetupMethod>? {
            // A null response from user setup returns null. Otherwise the user and method are
            // wrapped in an h_2.
            val response = with(userSetup) { resolveUser(deeplink) } ?: return null
            return h_2(response.user, response.method)
        }
    }
}
