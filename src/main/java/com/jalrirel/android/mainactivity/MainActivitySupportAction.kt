package com.jalrirel.android.mainactivity

/**
 * Calls [MainActivity.launchSupport] on the given activity.
 *
 * @param activity Activity whose support screen is launched.
 */
internal class MainActivitySupportAction(
    private val activity: MainActivity,
) : () -> Unit {
    /**
     * Implementing () -> Unit lets this object be passed wherever a no-argument callback is
     * expected.
     */
    override fun invoke() {
        activity.launchSupport()
    }
}
