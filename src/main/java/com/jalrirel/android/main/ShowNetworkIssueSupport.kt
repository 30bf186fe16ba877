/*
 * Launches app support from this activity on the shared NetworkErrorSupportTopic.
 */
package com.jalrirel.android.main

import com.jalrirel.android.appsupport.NetworkErrorSupportTopic

internal suspend fun MainActivity.showNetworkIssueSupport() {
    appSupportLauncher.launch(this@showNetworkIssueSupport, NetworkErrorSupportTopic)
}
