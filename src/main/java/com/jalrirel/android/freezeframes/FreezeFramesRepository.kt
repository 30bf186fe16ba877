/*
 * Loads and creates freeze frames for a pull event id and wraps each result in Response; by
 * default, loads may be answered from a cache.
 */
package com.jalrirel.android.freezeframes

import com.jalrirel.android.framework.Response

interface FreezeFramesRepository {

    suspend fun getFreezeFramesForPullEvent(pullEventId: Int, tryCache: Boolean = true): Response<List<FreezeFrame>>

    suspend fun createFreezeFrames(pullEventId: Int, frames: List<FreezeFrame>): Response<List<FreezeFrame>>

}
