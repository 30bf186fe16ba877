/*
 * Declares a suspending fetch of one PullEvent by integer id, wrapped in PullEventRepoResponse.
 */
package com.jalrirel.android.pullevent.repository

import com.jalrirel.android.pullevent.models.PullEvent

public interface FetchesPullEvents {

  public suspend fun getPullEvent(id: Int): PullEventRepoResponse<PullEvent>
}
