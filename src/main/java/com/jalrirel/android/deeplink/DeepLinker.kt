/*
 * Picks the first deep link whose check matches the pending link data and launches it,
 * acknowledging the data and recording engagement before the launch.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.main.MainActivity

class DeepLinker(
    private val branchClient: DeepLinkDataClient,
    private val links: List<DeepLink>,
    private val engagement: DeepLinkEngagement
) {

    /**
     * List order sets priority, so the first match wins; the result is null when nothing matches
     * or the list is empty.
     */
    private suspend fun findLink(deepLinkData: Map<String, Any?>, links: List<DeepLink>): DeepLink? {
        links.forEach { deepLink ->
            if (deepLink.shouldFire(deepLinkData)) {
                return deepLink
            }
        }
        return null
    }

    suspend fun launchIfAvailable(activity: MainActivity) {
        val deepLinkData = branchClient.getDeepLinkData()
        val link = findLink(deepLinkData, links) ?: return
        branchClient.acknowledgeData()
        engagement.deepLinkShown(link)
        link.launch(activity, deepLinkData)
    }

}
