/*
 * Declares suspending operations that create freeze frames for a pull event and fetch them, each
 * returning a Response around the frame list. Fetching defaults to useCache = true.
 */
package com.jalrirel.android.freezeframes.repository

import com.jalrirel.android.framework.repository.Response
import com.jalrirel.android.freezeframes.models.FreezeFrame

interface FreezeFramesRepository {
    suspend fun createFreezeFrames(
        pullEventId: Int,
        frames: List<FreezeFrame>
    ): Response<List<FreezeFrame>>

    suspend fun getFreezeFramesForPullEvent(
        pullEventId: Int,
        useCache: Boolean = true
    ): Response<List<FreezeFrame>>
}
