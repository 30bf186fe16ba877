/*
 * Defines a repository for AI mechanic sessions whose suspend calls start a session, send a
 * message and reload a session. Each call returns a RepoResponse, which is either Success holding
 * the session or Unsuccessful holding an ErrorReason and the Throwable behind it.
 */
package com.jalrirel.android.repairtools.aimechanic

import com.squareup.moshi.JsonClass as KaJsonClass
import com.jalrirel.android.repairtools.aimechanic.models.AiMechanicNewMessage
import com.jalrirel.android.repairtools.aimechanic.models.AiMechanicSession
import com.jalrirel.android.repairtools.aimechanic.models.AiMechanicSessionRequest

interface AiMechanicRepository {
    /**
     * Sealed, so a when over RepoResponse is exhaustive with only the two subclasses below.
     */
    sealed class RepoResponse<T> {
        @KaJsonClass(generateAdapter = true)
        data class Success<T>(val payload: T) : RepoResponse<T>()
        @KaJsonClass(generateAdapter = true)
        data class Unsuccessful<T>(
            val reason: ErrorReason,
            val exception: Throwable
        ) : RepoResponse<T>() {
            enum class ErrorReason {
                NOT_SUPPORTED,
                NETWORK_ERROR,
                UNKNOWN_ERROR
            }
        }
    }
    suspend fun getSession(request: AiMechanicSessionRequest): RepoResponse<AiMechanicSession>
    /**
     * Sending a message returns an AiMechanicSession, not just the new message.
     */
    suspend fun postMessage(sessionId: Int, message: AiMechanicNewMessage): RepoResponse<AiMechanicSession>
    suspend fun refreshSession(sessionId: Int): RepoResponse<AiMechanicSession>
}
