/*
 * Requests a runtime permission from a suspending call. It returns GRANTED at once if the checker
 * already reports the permission. Otherwise it waits for the activity, attaches a
 * PermissionRequesterFragment and suspends on that fragment's request. The presenter holds the
 * fragment reference. After close() clears it, launch throws IllegalStateException.
 */
package com.jalrirel.android.permission

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.jalrirel.android.framework.service.ActivityScopedService
import org.kodein.di.bindings.ScopeCloseable

internal class PermissionRequester(activity: Activity, private val permissionChecker: PermissionChecker) :
    ActivityScopedService(activity) {

    /**
     * Throws ClassCastException if the current activity is not a FragmentActivity.
     */
    private suspend fun awaitFragmentActivity(): FragmentActivity = awaitActivity() as FragmentActivity

    suspend fun request(permission: String): PermissionResponse {
        if (permissionChecker.hasPermission(permission)) return PermissionResponse.GRANTED

        return awaitFragmentActivity()
            .run(::PermissionRequestPresenter)
            .launch(permission)
    }

    class PermissionRequestPresenter(activity: FragmentActivity) : ScopeCloseable {
        private var fragment: PermissionRequesterFragment?

        init {
            fragment = PermissionRequesterFragment().also { fragment ->
                activity.supportFragmentManager.beginTransaction()
                    .add(0, fragment, "PermissionRequesterFragment")
                    .commit()
            }
        }

        override fun close() {
            fragment = null
        }

        suspend fun launch(permission: String): PermissionResponse {
            val current = fragment
            try {
                // An exception thrown by request itself still passes through the finally block.
                // That block removes the fragment if it is still added.
                return checkNotNull(current?.request(permission)) {
                    "PermissionRequesterFragment was not attached"
                }
            } finally {
                // The retained fragment may have moved to a recreated activity, so its own manager removes it.
                current?.takeIf { it.isAdded }?.let { it.parentFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss() }
            }
        }

        companion object
    }
}
