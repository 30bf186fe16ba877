/*
 * Turns the Rx-based AiMechanicApi calls into suspend functions that report failure through a
 * RepoResponse value instead of throwing. Each of the three public methods awaits its API call and
 * wraps the payload's data in Success. If anything throws, the exception goes through the private
 * extension chain: toErrorReason picks a reason, and toUnsuccessfulResponse packs that reason
 * together with the original exception into Unsuccessful.
 */
package com.jalrirel.android.repairtools.aimechanic.api

import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.api.models.ApiException
import com.jalrirel.android.api.models.ApiResponse
import com.jalrirel.android.repairtools.aimechanic.AiMechanicRepository
import com.jalrirel.android.repairtools.aimechanic.models.AiMechanicNewMessage
import com.jalrirel.android.repairtools.aimechanic.models.AiMechanicSession
import com.jalrirel.android.repairtools.aimechanic.models.AiMechanicSessionRequest
import kotlinx.coroutines.rx3.await

class NetworkAiMechanicRepo(private val api: AiMechanicApi) : AiMechanicRepository {
    /**
     * Only BAD_FORMAT gets its own reason, NOT_SUPPORTED; every other ApiException type becomes
     * UNKNOWN_ERROR.
     */
    private fun ApiException.toApiErrorReason() =
        when(type) {
            ApiException.Type.BAD_FORMAT -> AiMechanicRepository.RepoResponse.Unsuccessful.ErrorReason.NOT_SUPPORTED
            else -> AiMechanicRepository.RepoResponse.Unsuccessful.ErrorReason.UNKNOWN_ERROR
        }

    /**
     * ApiException is handled by its type and NetworkException becomes NETWORK_ERROR; any other
     * exception is UNKNOWN_ERROR.
     */
    private fun Exception.toErrorReason() = when(this) {
        is ApiException -> toApiErrorReason()
        is NetworkException -> AiMechanicRepository.RepoResponse.Unsuccessful.ErrorReason.NETWORK_ERROR
        else -> AiMechanicRepository.RepoResponse.Unsuccessful.ErrorReason.UNKNOWN_ERROR
    }

    /**
     * Generic in T so that a single helper can serve any success type; the exception itself is
     * kept so callers can inspect it.
     */
    private fun <T> Exception.toUnsuccessfulResponse(): AiMechanicRepository.RepoResponse<T> = AiMechanicRepository.RepoResponse.Unsuccessful(this.toErrorReason(),this)

    override suspend fun getSession(request: AiMechanicSessionRequest): AiMechanicRepository.RepoResponse<AiMechanicSession> {
        return try {
            // await suspends until the Rx source completes, and rethrows any error it signals here
            // so the catch below turns it into Unsuccessful.
            val response = api.getSession(request).await()
            AiMechanicRepository.RepoResponse.Success(response.data)
        }catch (ex : Exception) {
            ex.toUnsuccessfulResponse()
        }
    }

    override suspend fun postMessage(
        sessionId: Int,
        message: AiMechanicNewMessage
    ): AiMechanicRepository.RepoResponse<AiMechanicSession> {
        return try {
            // The same wrap-or-map pattern as getSession, with the session id and new message
            // passed straight through.
            val response = api.postMessage(sessionId, message).await()
            AiMechanicRepository.RepoResponse.Success(response.data)
        }catch (ex : Exception) {
            ex.toUnsuccessfulResponse()
        }
    }

    override suspend fun refreshSession(sessionId: Int): AiMechanicRepository.RepoResponse<AiMechanicSession> {
        return try {
            // The same pattern again; only the session id is sent.
            val response = api.refreshSession(sessionId).await()
            AiMechanicRepository.RepoResponse.Success(response.data)
        }catch (ex : Exception) {
            ex.toUnsuccessfulResponse()
        }
    }
}
