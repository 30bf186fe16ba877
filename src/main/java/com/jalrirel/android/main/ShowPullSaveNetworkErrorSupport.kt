/*
 * Launches app support on NetworkErrorSupportTopic, the same topic the network issue path uses.
 */
package com.jalrirel.android.main

import com.jalrirel.android.appsupport.NetworkErrorSupportTopic

internal suspend fun MainActivity.showPullSaveNetworkErrorSupport() {
    appSupportLauncher.launch(this@showPullSaveNetworkErrorSupport, NetworkErrorSupportTopic)
}
