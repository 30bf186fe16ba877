package com.jalrirel.android.framework.work

/**
 * Outcome a worker returns: success, or failure with a reason and a retry flag.
 */
sealed class WorkResult {
    object Success: WorkResult()

    data class Failed(val reason: String, val retry: Boolean): WorkResult()
}
