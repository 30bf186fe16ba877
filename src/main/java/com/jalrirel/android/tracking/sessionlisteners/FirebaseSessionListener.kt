/*
 * Copies the session user's id, email and name into Firebase Analytics when a session starts.
 * Logout is a no-op.
 */
package com.jalrirel.android.tracking.sessionlisteners

import android.content.Context
import com.jalrirel.android.session.Session
import com.jalrirel.android.session.SessionChangeListener
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseSessionListener(private val applicationContext: Context) :
    SessionChangeListener {

    override fun onSession(session: Session) {
        // The id is converted to a String through a string template.
        getFirebase().setUserId("${session.user.id}")
        getFirebase().setUserProperty("email", session.user.email)
        getFirebase().setUserProperty("name", session.user.name)
    }

    /**
     * The user id and properties set in onSession are not reset here.
     */
    override fun onLogout() {}

    /**
     * Looked up anew on every call, which gives three lookups per onSession.
     */
    private fun getFirebase(): FirebaseAnalytics =
        FirebaseAnalytics.getInstance(applicationContext)

}
