/*
 * Turns the Retrofit Single for a VIN into a suspending call and maps its outcome onto
 * RepoResponse: the payload's data on success, NetworkError for NetworkException, UnknownError for
 * any other Exception.
 */
package com.jalrirel.android.ownershipcalculator.api

import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.ownershipcalculator.OwnershipCalculatorRepository
import com.jalrirel.android.ownershipcalculator.models.OwnershipCosts
import kotlinx.coroutines.rx3.await
import kotlin.coroutines.cancellation.CancellationException

class NetworkOwnershipCalculatorRepo(
    private val api: OwnershipCalculatorApi
): OwnershipCalculatorRepository {
    override suspend fun getOwnershipCosts(vin: String): OwnershipCalculatorRepository.RepoResponse<OwnershipCosts> {
        return try {
            // await() suspends until the Single emits and rethrows its error, so the catch blocks
            // below see it.
            api.getOwnershipCosts(vin).await()
            .data.let {
                OwnershipCalculatorRepository.RepoResponse.Success(it)
            }
        } catch  (e: NetworkException) {
            OwnershipCalculatorRepository.RepoResponse.Unsuccessful.NetworkError(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            OwnershipCalculatorRepository.RepoResponse.Unsuccessful.UnknownError(e)
        }
    }
}
