/*
 * Wraps a SessionClient, forwards each call to it, and then tells the listeners about sessions and
 * logouts. getSession notifies only when a login yields a session id that differs from the one in
 * the SessionCache before the call. reportUser always notifies with the wrapped client's current
 * session, and onLogout notifies after the wrapped client has handled the logout.
 */
package com.jalrirel.android.session.internal

import com.jalrirel.android.session.Session
import com.jalrirel.android.session.SessionChangeListener
import com.jalrirel.android.session.SessionClient
import com.jalrirel.android.session.User
import java.util.Locale

internal class SessionChangeUpdateDecorator(
    private val wrapped: SessionClient,
    private val cached: SessionCache,
    private val listeners: Set<SessionChangeListener>,
) : SessionClient {

    override val cachedSession: Session?
        get() = wrapped.cachedSession

    /**
     * The cached session is captured before the wrapped call. For example, cached null with
     * response id "a" notifies, cached "a" with response "a" does not, and a response that is not
     * LoggedIn never notifies.
     */
    override suspend fun getSession(locale: Locale): SessionClient.SessionResponse =
        cached.cachedSession.let { existing ->
            wrapped.getSession(locale)
                .also { response ->
                    if (response is SessionClient.SessionResponse.LoggedIn && existing?.sessionId != response.session.sessionId) {
                        informListenersOfSession(response.session)
                    }
                }
        }

    override fun onLogout() {
        wrapped.onLogout()
        informListenersOfLogout()
    }

    override fun reportUser(user: User, flow: String) {
        wrapped.reportUser(user, flow)
        informListenersOfSession(wrapped.requireSession())
    }

    override fun requireSession(): Session =
        wrapped.requireSession()

    private fun informListenersOfSession(session: Session) =
        listeners.forEach { it.onSession(session) }

    private fun informListenersOfLogout() =
        listeners.forEach { it.onLogout() }
}
