/*
 * Asks appSupportLauncher to start a support email with the given subject.
 */
package com.jalrirel.android.mainactivity

internal suspend fun MainActivity.emailSupportRequest(subject: String) {
    appSupportLauncher.launchEmailAppSupport(
        activity = this,
        subject = subject,
    )
}
