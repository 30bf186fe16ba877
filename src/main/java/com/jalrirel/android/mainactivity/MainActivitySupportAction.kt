package com.jalrirel.android.mainactivity

/**
 * Calls [MainActivity.launchSupport] on the given activity.
 *
 * @param receiver Activity whose support screen is launched.
 */
internal class MainActivitySupportAction(
    private val receiver: MainActivity,
) : () -> Unit {
    /**
     * Implementing () -> Unit lets this object be passed wherever a no-argument callback is
     * expected.
     */
    override fun invoke() {
        receiver.launchSupport()
    }
}
