/*
 * Answers from the in-memory cache when it holds the VIN, else returns the network repository's
 * response unchanged.
 */
package com.jalrirel.android.ownershipcalculator.api

import com.jalrirel.android.ownershipcalculator.OwnershipCalculatorRepository
import com.jalrirel.android.ownershipcalculator.models.OwnershipCosts

class CompositeOwnershipCalculatorAlertRepo(
    private val cache: OwnershipCalculatorCache,
    private val network: NetworkOwnershipCalculatorRepo,
): OwnershipCalculatorRepository {

    override suspend fun getOwnershipCosts(vin: String): OwnershipCalculatorRepository.RepoResponse<OwnershipCosts> {
        // A hit is wrapped in Success; a null lookup falls through the elvis to the network.
        return cache.getOwnershipCosts(vin)?.let {
            OwnershipCalculatorRepository.RepoResponse.Success(it)
        } ?: network.getOwnershipCosts(vin)
    }
}
