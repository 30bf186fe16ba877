/*
 * Decorates a single-permission launcher, pairing the requested name with the returned decision
 * for the tracker.
 */
package com.jalrirel.android.permissions.internal

import com.jalrirel.android.activityresult.CoroutineContractLauncher

internal class TrackingSinglePermissionContractLauncher(
    private val wrapped: CoroutineContractLauncher<String, Boolean>,
    private val tracker: PermissionTracker
) : CoroutineContractLauncher<String, Boolean> {

    /**
     * The result is returned as is; nothing is tracked if launch throws.
     */
    override suspend fun launch(input: String) = wrapped.launch(input).also {
        tracker.askedForSinglePermission(input, it)
    }
}
