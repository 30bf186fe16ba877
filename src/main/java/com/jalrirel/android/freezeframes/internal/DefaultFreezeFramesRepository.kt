/*
 * Repository over FreezeFramesApi that turns its Rx Singles into suspend calls with await. It
 * keeps an in-memory map from pull event id to the last frame list it saw. Both create and load
 * write into that map, so a later load with tryCache true returns the stored list without a
 * network call. NetworkException and ApiException are logged and returned as Response.Error, and
 * any other exception propagates to the caller.
 */
package com.jalrirel.android.freezeframes.internal

import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.api.models.ApiException
import com.jalrirel.android.framework.Response
import com.jalrirel.android.freezeframes.FreezeFrame
import com.jalrirel.android.freezeframes.FreezeFramesCreateRequest
import com.jalrirel.android.freezeframes.FreezeFramesRepository
import com.jalrirel.android.logger.Logger
import kotlinx.coroutines.rx3.await

internal class DefaultFreezeFramesRepository(
  private val api: FreezeFramesApi,
  private val logger: Logger
) : FreezeFramesRepository {
  /**
   * Holds one list per pull event id; each save replaces the earlier list.
   */
  private val pullEventIdCache = mutableMapOf<Int, List<FreezeFrame>>()

  override suspend fun createFreezeFrames(
    pullEventId: Int,
    frames: List<FreezeFrame>
  ): Response<List<FreezeFrame>> {
    return try {
      api.createFreezeFrames(FreezeFramesCreateRequest(frames))
          .await()
          .data
          .also { saveToPullIdCache(it, pullEventId) }
          .let { Response.Success(it) }
    } catch (ne: NetworkException) {
      // NetworkException is handled here; ApiException is handled below.
      logger.w(ne, "problem create freeze frames for pull event", pullEventId)
      // Even when the network call fails, the frames supplied by the caller are cached, so a
      // following cached load returns them although the server never confirmed them.
      saveToPullIdCache(frames, pullEventId)
      Response.Error(ne)
    } catch (ae: ApiException) {
      logger.e(ae, "Api Exception thrown")
      Response.Error(ae)
    }
  }

  private fun saveToPullIdCache(frames: List<FreezeFrame>, pullEventId: Int) {
    pullEventIdCache[pullEventId] = frames
  }

  override suspend fun getFreezeFramesForPullEvent(pullEventId: Int, tryCache: Boolean): Response<List<FreezeFrame>> {
    if (tryCache) {
      // An empty cached list still counts as a hit, because only a missing key falls through to
      // the network.
      pullEventIdCache[pullEventId]
          ?.run { return Response.Success(this) }
    }
    return try {
      // Requests every page starting at page 1, then caches the combined list and returns it.
      FreezeFramesApi.loadAll { page -> api.getFreezeFramesForPullEvent(pullEventId, page = page) }
          .await()
          .also { saveToPullIdCache(it, pullEventId) }
          .let { Response.Success(it) }
    } catch (ne: NetworkException) {
      logger.w(ne, "problem loading freeze frames for pull event", pullEventId)
      Response.Error(ne)
    } catch (ae: ApiException) {
      logger.e(ae, "Api Exception thrown")
      Response.Error(ae)
    }
  }

}
