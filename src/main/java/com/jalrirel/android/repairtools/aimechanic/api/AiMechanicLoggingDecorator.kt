/*
 * Wraps another AiMechanicRepository, forwards each call unchanged, then writes one info log line
 * tagged "AI Mechanic Repo" before returning the same response. Only the outcome, success or
 * failure, is logged, not the request, the session id or the exception.
 */
package com.jalrirel.android.repairtools.aimechanic.api

import com.jalrirel.android.logger.Logger
import com.jalrirel.android.repairtools.aimechanic.AiMechanicRepository
import com.jalrirel.android.repairtools.aimechanic.models.AiMechanicNewMessage
import com.jalrirel.android.repairtools.aimechanic.models.AiMechanicSession
import com.jalrirel.android.repairtools.aimechanic.models.AiMechanicSessionRequest

class AiMechanicLoggingDecorator(
    private val delegate: AiMechanicRepository,
    private val logger: Logger
) : AiMechanicRepository {
    override suspend fun getSession(request: AiMechanicSessionRequest): AiMechanicRepository.RepoResponse<AiMechanicSession> {
        // Logging runs only after the delegate returns; if the delegate throws, nothing is logged
        // and the exception propagates.
        val response = delegate.getSession(request)
        log(response)
        return response
    }

    override suspend fun postMessage(sessionId: Int, message: AiMechanicNewMessage): AiMechanicRepository.RepoResponse<AiMechanicSession> {
        val response = delegate.postMessage(sessionId, message)
        log(response)
        return response
    }

    override suspend fun refreshSession(sessionId: Int): AiMechanicRepository.RepoResponse<AiMechanicSession> {
        val response = delegate.refreshSession(sessionId)
        log(response)
        return response
    }

    /**
     * A getter, so logger.tag is called again on each log.
     */
    private val tagged
            get() = logger.tag("AI Mechanic Repo")

    /**
     * Exhaustive over the sealed RepoResponse; both branches log at info level, failures included.
     */
    private fun log(response: AiMechanicRepository.RepoResponse<*>) {
        when(response) {
            is AiMechanicRepository.RepoResponse.Success -> logSuccess()
            is AiMechanicRepository.RepoResponse.Unsuccessful -> logError()
        }
    }

    private fun logSuccess() {
        tagged.i("ai mechanic api call successful")
    }

    private fun logError() {
        tagged.i("ai mechanic api call failed")
    }
}
