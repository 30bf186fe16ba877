/*
 * Defines the repository contract: getIdentifixes suspends and reports its outcome as a sealed
 * IdentifixResponse, so callers can branch over the five cases with an exhaustive when.
 */
package com.jalrirel.android.identifix

interface IdentifixRepository {
    sealed class IdentifixResponse {
        data class WithFixes(val fixes: List<Identifix>) : IdentifixResponse()
        data class InvalidVin(val vin: String) : IdentifixResponse()
        object NetworkError : IdentifixResponse()
        object ProblemWithIdentifix : IdentifixResponse()
        data class UnknownError(val exception: Exception) : IdentifixResponse()

        companion object {
            internal fun invalidVin(vin: String) = InvalidVin(vin)
            internal fun withFixes(fixes: List<Identifix>) = WithFixes(fixes)
            /**
             * NetworkError and ProblemWithIdentifix are objects, so these factories return the
             * same instance every call.
             */
            internal fun networkError() = NetworkError
            internal fun identifixProblem() = ProblemWithIdentifix
            internal fun unknownError(exception: Exception) = UnknownError(exception)
        }

        /**
         * Gives the fix list only for WithFixes; every other case yields null.
         */
        fun getFixesIfAvailable() = (this as? WithFixes)?.fixes
    }

    suspend fun getIdentifixes(vin: String, locale: String): IdentifixResponse
}
