/*
 * Fetches fixes for a VIN from IdentifixApi and turns both success and failure into an
 * IdentifixResponse. A returned string is wrapped by withFixes. A thrown exception is mapped by
 * the private toResponse extension into one of the failure responses.
 */
package com.jalrirel.android.identifix.internal

import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.api.models.ApiException
import com.jalrirel.android.api.models.ApiException.Type.NOT_FOUND
import com.jalrirel.android.api.models.ApiException.Type.UNPROCESSABLE
import com.jalrirel.android.identifix.IdentifixRepository
import com.jalrirel.android.identifix.IdentifixRepository.IdentifixResponse
import kotlin.coroutines.cancellation.CancellationException

internal class NetworkRepo(private val api: IdentifixApi) : IdentifixRepository {

    /**
     * Any Exception other than cancellation thrown by the call comes back as a response rather than propagating, so
     * callers branch on the response type.
     */
    override suspend fun getIdentifixes(vin: String, detail: String): IdentifixResponse {
        return try {
            val str = api.getIdentifixes(vin, detail)
            IdentifixResponse.withFixes(str)

        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops; otherwise the general catch
            // below would report it as an unknown error.
            throw e
        } catch (e: Exception) {
            e.toResponse(vin)
        }
    }

    /**
     * The branches are checked in order. An ApiException of any other type, or any other
     * exception, falls through to unknownError, which carries the original exception.
     */
    private fun Exception.toResponse(vin: String) = when {
        this is NetworkException -> IdentifixResponse.networkError()
        this is ApiException && type == NOT_FOUND -> IdentifixResponse.invalidVin(vin)
        this is ApiException && type == UNPROCESSABLE -> IdentifixResponse.identifixProblem()
        else -> IdentifixResponse.unknownError(this)
    }
}
