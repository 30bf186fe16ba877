/*
 * Wraps another VehicleScanClient and delegates all of its members to it, except
 * resolveSensorInRange. After the wrapped client resolves a sensor, a premium sell page is shown
 * only when the sensor is new, the user supports premium and they lack premium access. The wrapped
 * result is always returned unchanged, so callers see the same response whether or not the sell
 * page appeared.
 */
package com.jalrirel.android.sensor

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import com.jalrirel.android.activityresult.CoroutineContractLauncher
import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.doesUserSupportPremium
import com.jalrirel.android.appbilling.getUserPremiumStatus
import com.jalrirel.android.appbilling.hasPremiumAccess
import com.jalrirel.android.premiumsell2.EngagementBloat
import com.jalrirel.android.premiumsell2.PremiumSellEntryPoint
import com.jalrirel.android.premiumsell2.launchSellPage
import com.jalrirel.android.resolvesensorui.SelectSensorForScanResponse
import com.squareup.moshi.Moshi

class FixdVehicleScanClientDecorator(private val applicationContext: Context,
                                     private val wrapped: VehicleScanClient,
                                     private val appBilling: AppBilling,
                                     private val moshi: Moshi) : VehicleScanClient by wrapped {

    override suspend fun resolveSensorInRange(
        activity: AppCompatActivity,
        activityResultLauncher: CoroutineContractLauncher<Intent, ActivityResult>
    ): SelectSensorForScanResponse? {
        // If the wrapped client yields null, it is returned at once and no premium checks or sell
        // page follow.
        val result = wrapped.resolveSensorInRange(activity, activityResultLauncher) ?: return null

        // The checks run from cheapest to costliest, so premium status is fetched only for a new
        // sensor on a user who supports premium.
        if (!result.wasNewSensor) return result
        if (!appBilling.doesUserSupportPremium(applicationContext)) return result

        val status = appBilling.getUserPremiumStatus()
        if(status.hasPremiumAccess) return result

        // This reuses the caller's launcher, so the sell page goes through the same
        // activity-result channel as sensor resolution.
        activity.launchSellPage(activityResultLauncher, status, bloat = getSellPageBloat(), moshi = moshi)

        return result
    }

    /**
     * Tags the sell page with the SETUP_SENSOR entry point and leaves its other two fields null.
     */
    private fun getSellPageBloat() = EngagementBloat(
        PremiumSellEntryPoint.SETUP_SENSOR,
        null,
        null
    )
}
