/*
 * Launches app support with ProblemConnectingSupportTopic built with false, whereas the
 * low-voltage path passes true.
 */
package com.jalrirel.android.main

internal suspend fun MainActivity.showProblemConnectingSupport() {
    appSupportLauncher.launch(
        this@showProblemConnectingSupport,
        MainActivity.ProblemConnectingSupportTopic(false),
    )
}
