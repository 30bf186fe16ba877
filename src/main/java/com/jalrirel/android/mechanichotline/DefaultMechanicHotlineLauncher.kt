/*
 * Shows the mechanic hotline dialog from an activity-scoped service. launchCallMechanic runs its
 * work through processTracker and gets a context from awaitContext. launchWithContext then adds a
 * MechanicHotlineDialogFragment, built from the session's user id and the premium flow, to that
 * activity's support fragment manager under a fixed tag.
 */
package com.jalrirel.android.mechanichotline

import android.app.Activity
import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.jalrirel.android.framework.service.ActivityScopedService
import com.jalrirel.android.mechanichotline.internal.MechanicHotlineDialogFragment
import com.jalrirel.android.premiumsell2.PremiumSellEntryPoint
import com.jalrirel.android.session.Session
import com.jalrirel.android.session.getUserId

class DefaultMechanicHotlineLauncher(activity: Activity, private val session: Session) :
    ActivityScopedService(activity), MechanicHotlineLauncher {

    /**
     * Read from the session on each access, so the dialog gets the id current at launch time.
     */
    private val userId: Int
        get() = session.getUserId()

    override suspend fun launchCallMechanic(activity: AppCompatActivity, premiumFlow: PremiumSellEntryPoint) {
        processTracker.launch {
            val activity = awaitContext()
            launchWithContext(activity, premiumFlow)
        }
    }

    private fun launchWithContext(activity: Context, premiumFlow: PremiumSellEntryPoint) {
        // The cast throws ClassCastException if the awaited context is not a FragmentActivity.
        val fragmentManager = (activity as FragmentActivity).supportFragmentManager
        val fragmentArguments: Fragment =
            MechanicHotlineDialogFragment.newInstance(userId, premiumFlow)

        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(
            fragmentArguments,
            "MechanicHotlineDialogFragment"
        )
        fragmentTransaction.commit()
    }
}
