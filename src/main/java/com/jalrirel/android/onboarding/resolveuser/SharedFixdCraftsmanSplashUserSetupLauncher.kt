/*
 * Resolves the user during the splash by launching the user setup screen and suspending until it
 * returns a result. resolveUser reads the deep link arguments and builds a UserSetupConfig,
 * prefilled with an email when one is present. It launches that config through ActivityResult and
 * passes the returned data to parse, which turns the result intent into a Response holding the
 * parsed user and method, or into null.
 */
package com.jalrirel.android.onboarding.resolveuser

import com.jalrirel.android.deeplink.DeepLinkDataClient
import com.jalrirel.android.framework.activityresult.ActivityResult
import com.jalrirel.android.framework.activityresult.ResultData
import com.jalrirel.android.framework.controller.Arguments
import com.jalrirel.android.onboarding.SplashScreenActivity
import com.jalrirel.android.serialization.SerializationService
import com.jalrirel.android.usersetup.ui.UserSetupActivity
import com.jalrirel.android.usersetup.ui.UserSetupConfig

class SharedFixdCraftsmanSplashUserSetupLauncher(
        private val deepLinkData: DeepLinkDataClient,
        private val serializationService: SerializationService
) : SplashUserSetupLauncher {

    override suspend fun resolveUser(activity: SplashScreenActivity): SplashUserSetupLauncher.Response? {
        val deepLinkArgs = deepLinkData.getDeepLinkData()
        val email = getEmailIfAvailable(deepLinkArgs)
        val initialConfig = UserSetupConfig(email = email)
        val intent = UserSetupActivity.getLaunchIntent(activity, initialConfig)
        val data = ActivityResult(intent).launch(activity)

        return parse(data)
    }

    private fun parse(data: ResultData): SplashUserSetupLauncher.Response? {
        // A result that carries no intent gives null, so no Response is built and the user and
        // method parsers are never called.
        val intent = data.intent ?: return null
        val user = UserSetupActivity.parseUserResult(intent, serializationService)
        val method = UserSetupActivity.parseMethodResult(intent)

        return SplashUserSetupLauncher.Response(user, method)
    }

    private fun getEmailIfAvailable(arguments: Arguments): String? =
            arguments.raw["Email"] as? String

}
