/*
 * Reads the current deep link data and turns it into LinkData only when its path is the premium
 * activation path. Any other path gives null. The email is optional, but the activation code is
 * required.
 */
package com.jalrirel.android.onboarding.premiumactivate

import com.jalrirel.android.deeplink.DeepLinkDataClient
import com.jalrirel.android.framework.controller.Arguments
import com.squareup.moshi.JsonClass

interface PremiumActivateLinkData {
    suspend fun getIfAvailable(): LinkData?

    @JsonClass(generateAdapter = true)
    data class LinkData(
        val email: String?,
        val branchActivationCode: String
    )

    class Impl(private val deepLink: DeepLinkDataClient): PremiumActivateLinkData {
        private fun toLinkData(arguments: Arguments): LinkData? {
            // If $deeplink_path is missing or is not a String, the when falls to null. If the path
            // matches but activation_code is missing or not a String, an IllegalArgumentException
            // is thrown.
            return when (val path = arguments.raw["\$deeplink_path"] as? String) {
                "/subscriptions/fixd_premium/activate" -> LinkData(
                    email = arguments.raw["email"] as? String?,
                    branchActivationCode = arguments.raw["activation_code"] as? String
                        ?: throw IllegalArgumentException(
                            "Expected key activation_code of type ${String::class.java} in arguments $arguments"
                        )
                )

                else -> null
            }
        }

        // Exceptions from getDeepLinkData and from toLinkData are not caught here.
        override suspend fun getIfAvailable(): LinkData? {
            return deepLink.getDeepLinkData().let {
                return toLinkData(it)
            }
        }

        companion object
    }
}
