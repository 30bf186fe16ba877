/*
 * Declares an internal account progress store contract with a nested Impl that receives a
 * PersistenceService through its constructor.
 */
package com.jalrirel.android.accountprogress.internal

import com.jalrirel.android.persistence.PersistenceService

internal interface AccountProgressStore {

    class Impl(
        private val persistenceService: PersistenceService,
    ) : AccountProgressStore {

        companion object
    }
}
