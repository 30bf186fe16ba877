package com.jalrirel.android.onboarding.disclaimer

/**
 * Implementations decide whether the dialog is needed; callers simply await the call.
 */
interface DisclaimerDialogHelper {
    /**
     * Shows the Disclaimer Dialog if necessary
     */
    suspend fun showIfNecessary()
}
