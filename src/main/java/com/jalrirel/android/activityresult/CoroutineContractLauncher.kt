/*
 * Suspending launcher for one activity-result contract: `launch` takes the contract's input and
 * returns its output.
 */
package com.jalrirel.android.activityresult

interface CoroutineContractLauncher<I, O> {
    suspend fun launch(input: I): O
}
