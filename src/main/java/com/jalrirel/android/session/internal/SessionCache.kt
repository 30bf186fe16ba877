/*
 * Holds the last reported session in memory only: reportSession replaces it, clear sets it to
 * null, and nothing is persisted.
 */
package com.jalrirel.android.session.internal

import com.jalrirel.android.session.Session

internal interface SessionCache {

    val cachedSession: Session?

    fun reportSession(session: Session)

    fun clear()

    class Impl : SessionCache {

        override var cachedSession: Session? = null
            private set

        override fun reportSession(session: Session) {
            cachedSession = session
        }

        override fun clear() {
            cachedSession = null
        }
    }
}
