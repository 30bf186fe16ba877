package com.jalrirel.android.session

/**
 * Interface to be notified about session changes
 */
interface SessionChangeListener {
    /**
     * Called when the user logged out.
     */
    fun onLogout()

    /**
     * Called with a new (or updated) session.
     */
    fun onSession(session: Session)
}
