/*
 * Declares a suspending call that takes a CreatePullEventRequest and answers with a PullEvent
 * inside PullEventRepoResponse.
 */
package com.jalrirel.android.pullevent.repository

import com.jalrirel.android.pullevent.models.PullEvent

public interface CreatesPullEvents {

  public suspend fun createPullEvent(data: CreatePullEventRequest): PullEventRepoResponse<PullEvent>
}
