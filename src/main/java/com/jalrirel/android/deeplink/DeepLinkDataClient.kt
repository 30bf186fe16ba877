/*
 * Reads deep-link data from Branch until acknowledged; afterwards every read returns empty args,
 * so each client instance yields the data only until acknowledgement.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.branchdeeplink.BranchData

class DeepLinkDataClient(
    private val branchData: BranchData,
) {

    private var hasAcknowledged = false

    private suspend fun attemptFromBranch(): Map<String, Any> {
        // Falls back to empty args when Branch has no data.
        return branchData.get().dataIfAvailable ?: emptyPrimitiveArgs()
    }

    // Returns empty data once `acknowledgeData` has been called.
    suspend fun getDeepLinkData(): Map<String, Any> {
        return if (hasAcknowledged) emptyPrimitiveArgs() else attemptFromBranch()
    }

    fun acknowledgeData() {
        hasAcknowledged = true
    }

}
