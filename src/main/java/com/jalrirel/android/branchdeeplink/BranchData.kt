/*
 * Contract for fetching deep-link arguments as one suspending call.
 */
package com.jalrirel.android.branchdeeplink

interface BranchData {

    suspend fun get(): Response
}
