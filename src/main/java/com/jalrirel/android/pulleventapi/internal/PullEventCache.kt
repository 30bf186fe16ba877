package com.jalrirel.android.pulleventapi.internal

import com.jalrirel.android.pulleventapi.PullEventRepository.PullEvent

/**
 * Cache of the accessed pull events.
 * Essentially, just plain lists of the actually known pull events and omni pull events.
 */
internal class PullEventCache {

    private val pullEventsList = mutableListOf<PullEvent>()
    private val omniPullEventsList = mutableListOf<PullEvent>()

    /**
     * Linear search; ids are compared after toInt(), and the first match wins.
     */
    fun getOmniPullEventById(pullEventId: Int): PullEvent? =
        omniPullEventsList.find { it.id == pullEventId }

    fun getPullEventById(pullEventId: Int): PullEvent? =
        pullEventsList.find { it.id == pullEventId }

    /**
     * Duplicates are kept; lookups return the earliest reported match.
     */
    fun reportOmniPullEvent(pullEvent: PullEvent) {
        omniPullEventsList += pullEvent
    }

    fun reportPullEvent(pullEvent: PullEvent) {
        pullEventsList.add(pullEvent)
    }
}
