/*
 * Shows the mechanic hotline dialog for the signed-in user: launchCallMechanic passes its activity
 * to launchWithContext, which builds the dialog with the session user id and entry flow and adds
 * it through the activity's fragment manager.
 */
package com.jalrirel.android.mechanichotline.internal

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.jalrirel.android.mechanichotline.MechanicHotlineLauncher
import com.jalrirel.android.premiumsell2.PremiumSellEntryPoint
import com.jalrirel.android.session.Session
import com.jalrirel.android.session.getUserId

class DefaultMechanicHotlineLauncher(private val session: Session) : MechanicHotlineLauncher {
    /**
     * Read from the session on each access.
     */
    private val userId: Int
        get() = session.getUserId()

    private fun launchWithContext(context: Context, premiumFlow: PremiumSellEntryPoint) {
        // Any Context that is not a FragmentActivity throws ClassCastException here.
        val fragmentManager = (context as FragmentActivity).supportFragmentManager
        MechanicHotlineDialogFragment.newInstance(userId, premiumFlow).run {
            fragmentManager.beginTransaction().add(this, "MechanicHotlineDialogFragment").commit()
        }
    }

    override suspend fun launchCallMechanic(activity: AppCompatActivity, premiumFlow: PremiumSellEntryPoint) {
        launchWithContext(activity, premiumFlow)
    }
}
