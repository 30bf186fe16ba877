/*
 * Reads the current deep-link arguments and, only when their path is the premium activation route,
 * launches ActivatePremiumActivity with the activation code. It then suspends until that activity
 * returns. launchIfHasCode fetches the data, toDeepLinkInfo filters and parses it, and the
 * activity is awaited before the intent is built.
 */
package com.jalrirel.android.onboarding.premiumactivate

import android.app.Activity

import com.jalrirel.android.deeplink.DeepLinkDataClient
import com.jalrirel.android.framework.ActivityResult
import com.jalrirel.android.framework.controller.Arguments
import com.jalrirel.android.framework.service.ActivityScopedService

interface PremiumActivateOnboarding {
    suspend fun launchIfHasCode()

    class Impl(
        activity: Activity,
        private val deepLinkData: DeepLinkDataClient
    ) : ActivityScopedService(activity), PremiumActivateOnboarding {
        override suspend fun launchIfHasCode() {
            // Returns without launching anything for other paths, but toDeepLinkInfo throws if the
            // path matches and the code is missing.
            val deepLinkInfo = toDeepLinkInfo(deepLinkData.getDeepLinkData()) ?: return
            val activity = awaitActivity()
            val intent = ActivatePremiumActivity.getLaunchIntent(activity, deepLinkInfo.branchActivationCode)
            ActivityResult(intent).launchSuspending(activity)
        }

        fun toDeepLinkInfo(arguments: Arguments): PremiumDeepLinkInfo? {
            val deepLinkPath = arguments.raw["\$deeplink_path"] as? String
            // A missing or non-String path also fails the `as?` cast, giving null here.
            if (deepLinkPath != "/subscriptions/fixd_premium/activate") {
                return null
            }

            val email = arguments.raw["email"] as? String
            // Email is optional, but a matching path without a String activation_code counts as
            // malformed input and throws instead of returning null.
            val branchActivationCode = arguments.raw["activation_code"] as? String
                ?: throw IllegalArgumentException(
                    "Expected key activation_code of type ${String::class.java} in arguments $arguments"
                )

            return PremiumDeepLinkInfo(
                email = email,
                branchActivationCode = branchActivationCode
            )
        }

        data class PremiumDeepLinkInfo(
            val email: String?,
            val branchActivationCode: String
        )

        companion object
    }
}
