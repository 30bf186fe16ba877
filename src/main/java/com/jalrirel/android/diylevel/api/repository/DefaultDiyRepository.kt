/*
 * Sends a user's DIY level to the remote API and turns the outcome into a Response. It returns
 * Success with Unit once the Rx call completes, or Error carrying the exception when a
 * NetworkException is thrown.
 */
package com.jalrirel.android.diylevel.api.repository

import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.diylevel.api.DiyApi
import com.jalrirel.android.diylevel.api.request.UpdateDiyLevelRequest
import com.jalrirel.android.diylevel.models.DiyLevel
import com.jalrirel.android.framework.Response
import com.jalrirel.android.logger.Logger
import kotlinx.coroutines.rx3.await

class DefaultDiyRepository(
    private val api: DiyApi,
    private val logger: Logger
) : DiyRepository {

    override suspend fun changeDiyLevel(userId: Int, diyLevel: DiyLevel): Response<Unit> {
        // Only NetworkException is caught; any other exception thrown by the call escapes to the
        // caller.
        return try {
            api.updateDiy(userId, diyLevel.toApiRequest()).await()
            getSuccessResponse()
        } catch (e: NetworkException) {
            logger.e(e, "Network error while trying to save diy")
            Response.Error(e)
        }
    }

    private fun DiyLevel.toApiRequest() = UpdateDiyLevelRequest(diyLevel = this)

    private fun getSuccessResponse(): Response.Success<Unit> = Response.Success(Unit)
}
