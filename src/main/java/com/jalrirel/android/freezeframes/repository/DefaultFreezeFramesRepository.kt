/*
 * Wraps FreezeFramesApi calls in Response results and keeps the latest frame list for each pull
 * event in an in-memory map. Creating frames caches the list the server returns, or the submitted
 * frames on a network failure. Reading returns the cached entry when useCache is set, and
 * otherwise loads every page and refreshes the entry.
 */
package com.jalrirel.android.freezeframes.repository

import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.api.models.ApiException
import com.jalrirel.android.framework.repository.Response
import com.jalrirel.android.freezeframes.api.FreezeFramesApi
import com.jalrirel.android.freezeframes.api.FreezeFramesCreateRequest
import com.jalrirel.android.freezeframes.models.FreezeFrame
import com.jalrirel.android.logger.Logger
import kotlinx.coroutines.rx2.await

class DefaultFreezeFramesRepository(
    private val api: FreezeFramesApi,
    private val logger: Logger
) : FreezeFramesRepository {

    override suspend fun createFreezeFrames(
        pullEventId: Int,
        frames: List<FreezeFrame>
    ): Response<List<FreezeFrame>> {
        // Only NetworkException is caught here, so any other exception from the call propagates to
        // the caller.
        return try {
            val response = api.createFreezeFrames(FreezeFramesCreateRequest(frames)).await()
            response.data
                .saveToPullIdCache(pullEventId).let {
                    Response.Success(it)
                }
        } catch (e: NetworkException) {
            logger.w(e, "problem create freeze frames for pull event", pullEventId)
            // The unsent frames still go into the cache, so a later cached read returns them as
            // Success even though this call returns Error.
            frames.saveToPullIdCache(pullEventId).let {
                Response.Error(e)
            }
        }
    }

    override suspend fun getFreezeFramesForPullEvent(
        pullEventId: Int,
        useCache: Boolean
    ): Response<List<FreezeFrame>> {
        if (useCache) {
            // Any cached entry, even an empty list, skips the network call.
            pullEventIdCache[pullEventId]?.let { return Response.Success(it) }
        }
        return try {
            FreezeFramesApi.loadAll { page -> api.getFreezeFramesForPullEvent(pullEventId, page) }
                .await()
                .saveToPullIdCache(pullEventId)
                .let { Response.Success(it) }
        } catch (e: NetworkException) {
            logger.w(e, "problem loading freeze frames for pull event", pullEventId)
            Response.Error(e)
        } catch (e: ApiException) {
            // Unlike a network failure, an ApiException is logged and rethrown to the caller
            // rather than wrapped in Response.Error.
            logger.e(e, "Api Exception thrown")
            throw e
        }
    }

    //region Cache
    private val pullEventIdCache = mutableMapOf<Int, List<FreezeFrame>>()
    private val problemIdCache = mutableMapOf<Int, List<FreezeFrame>>()
    private val issueIdCache = mutableMapOf<Int, List<FreezeFrame>>()

    /**
     * Overwrites any earlier entry for the same pull event and returns the same list, so it can
     * sit in a call chain.
     */
    private fun List<FreezeFrame>.saveToPullIdCache(pullEvent: Int) =
        this.also { pullEventIdCache[pullEvent] = it }
    // TODO: Determine if you ever want any of the other ones saved
    //endregion
}
