/*
 * Turns the current deep link's data into premium activation details. Impl asks DeepLinkDataClient
 * for the link's key/value map and returns a LinkData only when the link's path matches
 * DEEP_LINK_PATH; otherwise it returns null.
 */
package com.jalrirel.android.onboarding.resolveuser.premiumactivate

import com.jalrirel.android.deeplink.DeepLinkDataClient

import com.squareup.moshi.JsonClass

interface PremiumActivateLinkData {
    suspend fun getIfAvailable(): LinkData?

    @JsonClass(generateAdapter = true)
    data class LinkData(
        val email: String?,
        val branchActivationCode: String,
    )

    class Impl(private val deepLink: DeepLinkDataClient) : PremiumActivateLinkData {

        companion object {
            private const val DEEP_LINK_PATH = "/subscriptions/fixd_premium/activate"
        }

        override suspend fun getIfAvailable(): LinkData? =
            deepLink.getDeepLinkData().toLinkData()

        // Only deep links pointing at the premium activation path carry link data.
        private fun Map<String, Any?>.toLinkData(): LinkData? {
            if (this["\$deeplink_path"] as? String != DEEP_LINK_PATH) return null

            // A missing or non-string email becomes null. activation_code is cast without a check,
            // so a matching link without a string code throws instead of returning null.
            return LinkData(
                this["email"] as? String,
                this["activation_code"] as String
            )
        }
    }
}
