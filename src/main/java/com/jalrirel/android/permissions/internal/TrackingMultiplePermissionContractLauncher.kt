/*
 * Decorates a multi-permission launcher, reporting each returned grant map to the tracker and
 * passing it back unchanged.
 */
package com.jalrirel.android.permissions.internal

import com.jalrirel.android.activityresult.CoroutineContractLauncher

internal class TrackingMultiplePermissionContractLauncher(
    private val wrapped: CoroutineContractLauncher<Array<String>, Map<String, @JvmSuppressWildcards Boolean>>,
    private val tracker: PermissionTracker
) : CoroutineContractLauncher<Array<String>, Map<String, @JvmSuppressWildcards Boolean>> {

    /**
     * Tracking runs only after launch returns; a thrown exception records nothing.
     */
    override suspend fun launch(input: Array<String>) = wrapped.launch(input).also { result ->
        tracker.askedForMultiplePermissions(result)
    }
}
