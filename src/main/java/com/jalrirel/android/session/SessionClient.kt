package com.jalrirel.android.session

import com.jalrirel.android.abtest.AppAbTester
import com.jalrirel.android.logger.LogManager
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.session.internal.CurrentUserStore
import com.jalrirel.android.session.internal.SessionCache
import com.jalrirel.android.session.internal.SessionLoader

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import java.util.Locale
import java.util.UUID

/**
 * App session methods.
 */
interface SessionClient {

    /**
     * Gets current session from storage if it's available.
     *
     * @return The current session.
     */
    val cachedSession: Session?

    /**
     * The stored session, or null when nobody is signed in; background work reads it this way.
     */
    fun getSession(): Session? = cachedSession

    /**
     * Gets the session from the loader. A logged in session is stored, a logged out response
     * clears the stored session, user and persisted data.
     *
     * @return A logged in session, a logged out response or a network error.
     */
    suspend fun getSession(languageLocale: Locale): SessionResponse

    /**
     * Clears the stored session, user and persisted data.
     */
    fun onLogout()

    /**
     * Logs in the given user.
     *
     * @param user The [User] to log in.
     * @param flow The [String] needed for external data analytics events, defaults to "auto"
     */
    fun reportUser(user: User, flow: String = "auto")

    /**
     * Returns the current session or throws if there is none.
     */
    fun requireSession(): Session

    /**
     * Online session response.
     */
    sealed class SessionResponse {
        /**
         * User is logged in.
         *
         * @property session Session which includes the user information.
         */
        data class LoggedIn(val session: Session) : SessionResponse()

        /**
         * User is logged out at the moment.
         */
        data object LoggedOut : SessionResponse()

        /**
         * Network or unknown error.
         */
        data object NetworkError : SessionResponse()
    }

    /**
     * class implementation.
     *
     * @property sessionLoader class that provides a logged in session.
     * @property mixpanel class to log mixpanel events.
     * @property sessionCache class to store a logged in session.
     * @property currentUserStore class to store a logged in user.
     * @property persistenceService class to store attributes.
     * @property appAbTester class to handle Ab testing.
     */
    class Impl internal constructor(
        private val sessionLoader: SessionLoader,
        private val mixpanel: Mixpanel,
        private val sessionCache: SessionCache,
        private val currentUserStore: CurrentUserStore,
        private val persistenceService: PersistenceService,
        private val appAbTester: AppAbTester,
    ) : SessionClient {
        /**
         * Serializes session loading.
         */
        private val mutex = Mutex()

        /**
         * These keys survive logout. clearPersistence removes every other key.
         */
        private val listOfKeysToNotClear: List<String> =
            listOf("SPLASH_SCREEN_FIRST_LAUNCH", "SERVER_OVERRIDE_KEY")

        /**
         * Removes all persistence data except the data on listOfKeysToNotClear
         */
        private fun clearPersistence() =
            persistenceService.allKeys().filter {
                // Matching is exact and case-sensitive, so a key with any other spelling is
                // cleared.
                !listOfKeysToNotClear.contains(it)
            }.forEach {
                persistenceService.clearKey(it)
            }

        /**
         * Removes the stored session and current user.
         */
        private fun clearStoredSessionAndUser() {
            // Both stores must be cleared. getCachedSession falls back to the stored user, so
            // clearing only the cache would bring the session back with a new id.
            sessionCache.clear()
            currentUserStore.clearCurrentUser()
        }

        /**
         * Sends login event to Mixpanel when a user logged in
         *
         * @param flow The [String] needed for external data analytics events.
         */
        private fun loggedIn(uso: UsoState, flow: String) {
            // The event name and property names are what the analytics side receives. Renaming
            // them splits the data.
            mixpanel.trackEvent("logged in") {
                put("flow", flow)
                put("uso state", uso.string)
            }
        }

        /**
         * Stores the session and user to the session and current user cache.
         *
         * @property session to store in local cache.
         */
        private fun saveSessionAndUser(session: Session) {
            sessionCache.reportSession(session)
            currentUserStore.reportCurrentUser(session.user)
        }

        /**
         * Creates a new Session for the given user.
         *
         * @param user the user of the new session.
         *
         * @return a new Session.
         */
        private fun toNewSession(
            user: User,
        ): Session = Session(
            sessionId = UUID.randomUUID(),
            user = user,
        )

        /**
         * Creates a copy of the session with the provided updated user.
         *
         * @property user updated user to be associated to the session.
         * @property session Session to be updated
         *
         * @return A new session with the updated user.
         */
        private fun updateUser(
            session: Session,
            user: User,
        ): Session = session.copy(
            user = user
        )

        /**
         * Gets current session from storage if it's available.
         *
         * @return The current session.
         */
        override val cachedSession: Session? get() {
            // The fallback session is built but not saved, so each call gets a fresh random
            // sessionId until something stores a session.
            return sessionCache.cachedSession ?: run {
                currentUserStore.storedUser?.let { user ->
                    toNewSession(
                        user = user
                    )
                }
            }
        }

        /**
         * Gets the session from the loader. A logged in session is stored, a logged out response
         * clears the stored session, user and persisted data.
         *
         * @return A logged in session, a logged out response or a network error.
         */
        override suspend fun getSession(languageLocale: Locale): SessionResponse {
            // Only getSession takes this lock. It keeps two loads from interleaving their save and
            // clear steps.
            return mutex.withLock {
                when (val response = sessionLoader.loadSession(languageLocale)) {
                    is SessionLoader.LoaderResponse.LoggedIn -> {
                        // Every successful load tracks a "logged in" event with flow "auto", even
                        // when a session was already cached.
                        loggedIn(
                            uso = response.user.uso,
                            flow = "auto"
                        )
                        // A load always starts a new sessionId. reportUser instead keeps the id of
                        // an existing session.
                        val session = toNewSession(
                            user = response.user
                        )
                        saveSessionAndUser(session = session)

                        SessionResponse.LoggedIn(session = session)
                    }

                    SessionLoader.LoaderResponse.NotLoggedIn -> {
                        // A not-logged-in answer runs the full logout, which also wipes persisted
                        // data outside listOfKeysToNotClear.
                        onLogout()
                        SessionResponse.LoggedOut
                    }

                    // Errors leave the stored session and user untouched, so getCachedSession
                    // still returns them.
                    SessionLoader.LoaderResponse.NetworkError,
                    is SessionLoader.LoaderResponse.UnknownError,
                    -> {
                        SessionResponse.NetworkError
                    }
                }
            }
        }

        /**
         * Clears the stored session, user and persisted data.
         */
        override fun onLogout() {
            // LogManager is notified before any stored data is removed.
            LogManager.instance.onLogout()
            clearStoredSessionAndUser()
            clearPersistence()
        }

        /**
         * Logs in the given user. If there is a session already, its user is replaced.
         *
         * @param user The [User] to log in.
         * @param flow The [String] needed for external data analytics events.
         */
        override fun reportUser(user: User, flow: String) {
            loggedIn(
                uso = user.uso,
                flow = flow
            )
            // This may be a session rebuilt from the stored user with a new id. That id is the one
            // saved below.
            val currentSession = cachedSession
            val session =
                if (currentSession == null) {
                    toNewSession(
                        user = user
                    )
                } else {
                    // The existing sessionId is kept and only the user is replaced.
                    updateUser(
                        user = user,
                        session = currentSession
                    )
                }
            saveSessionAndUser(session)
        }

        /**
         * Returns the current session or throw if null.
         */
        override fun requireSession(): Session {
            // Throws IllegalStateException when neither a cached session nor a stored user exists.
            return cachedSession ?: error("no session available!")
        }
    }
}
