/*
 * Suspending contract for starting a mechanic hotline call from an activity with a premium sell
 * flow.
 */
package com.jalrirel.android.mechanichotline

import androidx.appcompat.app.AppCompatActivity
import com.jalrirel.android.premiumsell2.PremiumSellEntryPoint

interface MechanicHotlineLauncher {
    suspend fun launchCallMechanic(
        activity: AppCompatActivity,
        premiumFlow: PremiumSellEntryPoint
    )
}
