/*
 * Declares fetching ownership costs by VIN, returning a sealed result: the data, or a failure kind
 * holding the exception.
 */
package com.jalrirel.android.ownershipcalculator

import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.ownershipcalculator.models.OwnershipCosts

interface OwnershipCalculatorRepository {
    sealed class RepoResponse<T> {
        data class Success<T>(val data: T) : RepoResponse<T>()

        /**
         * Sealed, so a when can branch on both failure kinds without an else.
         */
        sealed class Unsuccessful<T> : RepoResponse<T>() {

            data class NetworkError<T>(val exception: NetworkException): Unsuccessful<T>()

            data class UnknownError<T>(val exception: Throwable): Unsuccessful<T>()
        }

        companion object
    }
    suspend fun getOwnershipCosts(vin: String) : RepoResponse<OwnershipCosts>
}
