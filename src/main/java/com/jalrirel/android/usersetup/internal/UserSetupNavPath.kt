/*
 * Lists the user setup navigation destinations, each paired with the route string held in path.
 */
package com.jalrirel.android.usersetup.internal

internal enum class UserSetupNavPath(val path: String) {
    Setup(path = "setup"),
    Landing(path = "landing-page"),
    EnterEmail(path = "enter-email"),
    EnterCode(path = "enter-code"),
    RetryCheckSessionDialog(path = "retry-check-session"),
}
