/*
 * Wraps any OwnershipCalculatorRepository: each call goes to the delegate, the response is logged
 * by variant, and that same response is returned. Success is logged at info level without its
 * data, and both failure kinds at debug level with their exception.
 */
package com.jalrirel.android.ownershipcalculator.api

import com.jalrirel.android.logger.Logger
import com.jalrirel.android.ownershipcalculator.OwnershipCalculatorRepository
import com.jalrirel.android.ownershipcalculator.models.OwnershipCosts

class OwnershipCalculatorLoggingDecorator(
    private val delegate: OwnershipCalculatorRepository,
    private val logger: Logger
    ) : OwnershipCalculatorRepository {

    /**
     * A getter, so logger.tag is called anew on every log call rather than once at construction.
     */
    private val tagged: Logger
        get() = logger.tag("Ownership Calculator Repo")

    private fun log(response: OwnershipCalculatorRepository.RepoResponse<*>) {
        // Covers Success and both Unsuccessful subclasses, the full sealed hierarchy.
        when (response) {
            is OwnershipCalculatorRepository.RepoResponse.Success -> logSuccess()
            is OwnershipCalculatorRepository.RepoResponse.Unsuccessful.NetworkError -> logFailure(
                response
            )
            is OwnershipCalculatorRepository.RepoResponse.Unsuccessful.UnknownError -> logUnknownFailure(
                response
            )
        }
    }

    private fun logFailure(error: OwnershipCalculatorRepository.RepoResponse.Unsuccessful.NetworkError<*>) =
        tagged.d(error.exception, "error while fetching ownership costs")

    private fun logSuccess() =
        tagged.i("ownership costs api call successful")

    private fun logUnknownFailure(error: OwnershipCalculatorRepository.RepoResponse.Unsuccessful.UnknownError<*>) =
        tagged.d(error.exception, "unknown error while fetching ownership costs")

    override suspend fun getOwnershipCosts(vin: String): OwnershipCalculatorRepository.RepoResponse<OwnershipCosts> {
        return delegate
            .getOwnershipCosts(vin)
            .also {
                // also returns the same response, so logging does not change what the caller
                // receives.
                log(it)
            }
    }
}
