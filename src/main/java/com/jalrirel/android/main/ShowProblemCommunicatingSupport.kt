/*
 * Launches app support from this activity on ProblemCommunicatingSupportTopic.
 */
package com.jalrirel.android.main

internal suspend fun MainActivity.showProblemCommunicatingSupport() {
    appSupportLauncher.launch(this@showProblemCommunicatingSupport, MainActivity.ProblemCommunicatingSupportTopic)
}
