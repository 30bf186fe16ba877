/*
 * Callback that the survey launchers attach to a dialog to learn when it is dismissed.
 */
package com.jalrirel.android.repairpalsurvey.internal

internal interface DialogDismissedCallback {
    fun onDismissed()
}
