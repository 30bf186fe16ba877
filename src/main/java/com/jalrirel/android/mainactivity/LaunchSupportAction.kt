/*
 * Exposes MainActivity's support launch as a no-argument function object for callers.
 */
package com.jalrirel.android.mainactivity

internal class LaunchSupportAction(
    private val activity: MainActivity,
) : () -> Unit {
    override fun invoke() = activity.launchSupport()
}
