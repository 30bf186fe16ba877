/*
 * Launches app support with ProblemConnectingSupportTopic built with true, whereas the plain
 * connecting-problem path passes false.
 */
package com.jalrirel.android.main

internal suspend fun MainActivity.showLowVoltageSupport() {
    appSupportLauncher.launch(this@showLowVoltageSupport, MainActivity.ProblemConnectingSupportTopic(true))
}
