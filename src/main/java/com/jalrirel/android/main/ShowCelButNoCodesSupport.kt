/*
 * Launches app support from this activity on CelOnButNoCodesSupportTopic.
 */
package com.jalrirel.android.main

internal suspend fun MainActivity.showCelButNoCodesSupport() {
    appSupportLauncher.launch(this@showCelButNoCodesSupport, MainActivity.CelOnButNoCodesSupportTopic)
}
