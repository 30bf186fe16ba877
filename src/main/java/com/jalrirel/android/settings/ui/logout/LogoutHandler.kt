/*
 * Abstracts the suspending cleanup that runs once a user confirms logout.
 */
package com.jalrirel.android.settings.ui.logout

interface LogoutHandler {

    suspend fun onLogout()
}
