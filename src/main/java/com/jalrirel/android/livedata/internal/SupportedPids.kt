/*
 * Declares a class holding a persistence service, with no members.
 */
package com.jalrirel.android.livedata.internal

import com.jalrirel.android.persistence.PersistenceService

internal class SupportedPids(private val persistenceService: PersistenceService)
