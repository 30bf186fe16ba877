/*
 * An empty implementation of DisclaimerDialogHelper that never shows anything.
 */
package com.jalrirel.android.onboarding.disclaimer

object  NoOpDisclaimerDialogHelper : DisclaimerDialogHelper {
    override suspend fun showIfNecessary() {}
}
