/*
 * Outcome of a deep-link fetch: arguments or the Branch error.
 */
package com.jalrirel.android.branchdeeplink

import io.branch.referral.BranchError

sealed class Response {

    data class Success(val arguments: Map<String, Any>) : Response()

    data class Error(val error: BranchError?) : Response()

    /**
     * Null for Error.
     */
    val dataIfAvailable get() = (this as? Success)?.arguments
}
