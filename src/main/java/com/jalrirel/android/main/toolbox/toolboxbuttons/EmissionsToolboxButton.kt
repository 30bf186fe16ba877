/*
 * Toolbox button that opens the emissions precheck for the vehicle selected from the main
 * activity, behind the default paywall. A click resolves the vehicle first, then hands the launch
 * to the paywall helper, tagged with the toolbox entry point and the precheck feature. Its look
 * comes from a private SimpleToolboxButtonStyle whose values the four style properties forward.
 */
package com.jalrirel.android.main.toolbox.toolboxbuttons

import com.jalrirel.android.emissions.EmissionsPrecheckLauncher
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.android.premiumsell.EngagementBloat
import com.jalrirel.android.premiumsell.PaywallClient
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.android.premiumsell.runWithDefaultPaywall
import com.jalrirel.android.vehiclemanagementuibase.VehicleManagementUI
import com.jalrirel.two.R

class EmissionsToolboxButton(
    internal val emissionsLauncher: EmissionsPrecheckLauncher,
    private val vehicleUI: VehicleManagementUI,
    private val paywallClient: PaywallClient,
) : ToolboxButton, ToolboxButtonStyle {

    override suspend fun onClick(activity: MainActivity) {
        // If no vehicle resolves, the click ends here: no paywall is shown and nothing launches.
        val vehicle = vehicleUI.resolveSelectedVehicleFromMain(activity) ?: return
        val bloat = EngagementBloat(PremiumSellEntryPoint.TOOLBOX, PremiumFeature.EMISSIONS_PRECHECK, null)
        // The launch runs inside the block given to runWithDefaultPaywall, so that helper decides
        // whether it runs; the block captures the already non-null vehicle.
        runWithDefaultPaywall(paywallClient, activity, bloat) {
            emissionsLauncher.launch(activity, vehicle)
        }
    }

    /**
     * As on the issue forecast button, the precheck picture is the background and the premium
     * shield is the icon.
     */
    private val style = SimpleToolboxButtonStyle(
        topText = R.string.emissions_precheck_title,
        bottomText = R.string.emissions_precheck_subtext,
        icon = AndroidImage.ResourceId(R.drawable.premium_shield),
        backgroundAndroidImage = AndroidImage.ResourceId(R.drawable.toolbox_emissions_precheck)
    )

    /**
     * These getters read style on each access instead of copying its values.
     */
    override val backgroundAndroidImage get() = style.backgroundAndroidImage
    override val bottomText get() = style.bottomText
    override val icon get() = style.icon
    override val topText get() = style.topText
}
