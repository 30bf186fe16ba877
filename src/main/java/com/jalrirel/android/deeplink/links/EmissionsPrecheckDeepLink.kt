/*
 * Handles the emissions precheck deep link by opening the precheck screen for the currently
 * selected VIN, only when runIfPremium from ChecksPremiumStatus lets it run. The billing property
 * is overridden for that interface.
 */
package com.jalrirel.android.deeplink.links

import android.content.Context
import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.deeplink.ChecksPremiumStatus
import com.jalrirel.android.deeplink.SimplePathCheckDeepLink
import com.jalrirel.android.emissions.internal.EmissionsPrecheckActivity
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.getSelectedVin

class EmissionsPrecheckDeepLink(
    override val billing: AppBilling,
    private val selectedVehicleStore: SelectedVehicleStore
) : SimplePathCheckDeepLink("/app/feature/emissions_precheck"), ChecksPremiumStatus {

    /**
     * The link path is the full "/app/feature/emissions_precheck", but the engagement name is the
     * short form.
     */
    override fun getEngagementName(): String = "emissions_precheck"

    override suspend fun launch(activity: MainActivity, data: Map<String, Any>) =
        runIfPremium { goToEmissionsPrecheck(activity) }

    private fun goToEmissionsPrecheck(context: Context) {
        // The VIN is read from the selected vehicle store at launch time and passed to the launch
        // intent as is.
        val vin = selectedVehicleStore.getSelectedVin()
        context.startActivity(EmissionsPrecheckActivity.getLaunchIntent(context, vin))
    }

}
