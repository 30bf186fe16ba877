/*
 * Routes the two call-to-action buttons of the manual diagnostics screen. The mechanic finder
 * opens with a plain startActivity for the vehicle in args. The hotline button first reads the
 * user's premium status from billing. Premium users go straight to the hotline screen. Everyone
 * else gets the premium sell page, which opens through the caller's result launcher so the caller
 * receives its result.
 */
package com.jalrirel.android.manualdiagnostics.internal.ui

import android.content.Context
import android.content.Intent
import com.jalrirel.android.activityresult.LaunchesActivityResultContracts
import com.jalrirel.android.appbilling.hasPremiumAccess
import com.jalrirel.android.appbilling.getUserPremiumStatus
import com.jalrirel.android.appbilling.internal.AppBilling
import com.jalrirel.android.findmechanic.EntryFlow
import com.jalrirel.android.findmechanic.FindMechanicActivity
import com.jalrirel.android.manualdiagnostics.internal.data.ActivityArgs
import com.jalrirel.android.premiumsell.EngagementBloat
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.android.premiumsell.getPremiumSellPageIntent
import com.jalrirel.android.repairtools.mechanichotline.MechanicHotlineActivity
import com.squareup.moshi.Moshi
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity

internal class CallToActionClient(
    private val args: ActivityArgs,
    private val billing: AppBilling,
    private val moshi: Moshi,
) {

    /**
     * checkNotNull throws IllegalStateException when args.vehicleId is null, so this may only be
     * called when the screen was opened for a known vehicle.
     */
    fun findMechanicClicked(context: Context) {
        context.startActivity(
            FindMechanicActivity.getLaunchIntent(
                context = context,
                vehicleId = checkNotNull(args.vehicleId),
                flow = EntryFlow.FLOWCHART
            )
        )
    }

    suspend fun mechanicHotlineClicked(
        context: Context,
        activityLauncher: LaunchesActivityResultContracts<Intent, ActivityResult>
    ) {
        // The hotline screen and the sell flow both receive this same entry point, so either path
        // records the diagnostic flowchart as its origin.
        val entryPoint: PremiumSellEntryPoint = PremiumSellEntryPoint.DIAGNOSTIC_FLOWCHART
        val premiumSellFlow = EngagementBloat(
            entryPoint = entryPoint,
            feature = PremiumFeature.HOTLINE
        )

        // Only an AppCompatActivity host can open the hotline screen. Any other context returns here before the
        // premium status is read, so neither screen opens.
        val activityHost = context as? AppCompatActivity ?: return
        // The premium status is read only after the host check passes, so a non-activity context
        // never triggers a billing lookup.
        val hasPremiumAccess = billing.getUserPremiumStatus().hasPremiumAccess
        if (hasPremiumAccess) {
            MechanicHotlineActivity.launch(activityHost, entryPoint)
        } else {
            // The sell page is started through activityLauncher rather than context.startActivity,
            // so its result returns to the contract the caller registered.
            val intent = context.getPremiumSellPageIntent(premiumSellFlow, moshi)
            activityLauncher.launch(intent)
        }
    }
}
