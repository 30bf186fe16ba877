/*
 * Keeps the current user in PersistenceService under one fixed key. reportCurrentUser writes the
 * user, storedUser reads it back on every access, and clearCurrentUser sets the Mixpanel tier
 * properties to "logged out" before it removes the key.
 */
package com.jalrirel.android.session.internal

import com.jalrirel.android.logger.Logger
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.PeopleProp
import com.jalrirel.android.mixpanel.SuperProp
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.session.User

internal interface CurrentUserStore {

    val storedUser: User?

    fun reportCurrentUser(user: User)

    fun clearCurrentUser()

    class PersistenceImpl(
        private val persistenceService: PersistenceService,
        private val logger: Logger,
        private val mixpanel: Mixpanel
    ) : CurrentUserStore {
        // Each read goes straight to persistenceService, and no copy is held in memory. Assigning
        // null is ignored, so the user is removed only through clearKey in clearCurrentUser.
        private var stored: User?
            get() = persistenceService.getSingle(KEY, User::class.java)
            set(value) {
                if (value == null) return
                persistenceService.setSingle(KEY, value, User::class.java)
            }

        // Returns null when nothing is stored, and logs that case again on every read.
        override val storedUser: User?
            get() = stored ?: run {
                logger.tag("Current User Store").i("No stored user.")
                null
            }

        override fun reportCurrentUser(user: User) {
            stored = user
        }

        override fun clearCurrentUser() {
            mixpanel.updateSuperProp(SuperProp.WAS_TIER, "logged out")
            mixpanel.updatePeopleProp(PeopleProp.TIER, "logged out")
            persistenceService.clearKey(KEY)
        }

        companion object {
            const val KEY = "user_repository_key"
        }
    }
}
