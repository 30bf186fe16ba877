/*
 * Describes the emissions-precheck footer tile. Its navigator extends PremiumCheckNavigator and
 * supplies a paywall client, the premium feature and a delegate that does the actual launch. The
 * styler gives a title, a primary-tinted icon and a tinted premium shield image.
 */
package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.emissions.EmissionsPrecheckLauncher
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.android.models.AndroidString
import com.jalrirel.android.premiumsell.PaywallClient
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.vehiclemanagementuibase.VehicleManagementUI
import com.jalrirel.two.R

internal class EmissionsPrecheckItem(override val navigator: EmissionsPrecheckNavigator) :
  ConditionFooterItem {

  class EmissionsPrecheckNavigator(
    override val paywallClient: PaywallClient,
    private val vehicleUI: VehicleManagementUI,
    private val emissionsLauncher: EmissionsPrecheckLauncher) : PremiumCheckNavigator() {

    /**
     * A new call block is built on each read. It resolves the selected vehicle from the given
     * argument and returns without launching when none is found.
     */
    override val delegateNavigator: ConditionFooterItem.ConditionItemNavigator
      get() = ConditionFooterItem.ConditionItemNavigator.SimpleCallBlock {
        val vehicle = vehicleUI.resolveSelectedVehicleFromMain(it) ?: return@SimpleCallBlock
        emissionsLauncher.launch(it, vehicle)
      }

    override val feature: PremiumFeature
      get() = PremiumFeature.EMISSIONS_PRECHECK
  }

  /**
   * Rebuilt on every read; all three resources are fixed, and both images get the primary tint.
   */
  override val styler: ConditionFooterItem.ConditionItemStyler
    get() = ConditionFooterItem.ConditionItemStyler.StaticItemStyler(
      AndroidString.resourceId(R.string.emissions_precheck_title),
      AndroidImage.fromImageId(R.drawable.footer_icon_emissions_precheck).tintToPrimaryColor(),
      AndroidImage.fromImageId(R.drawable.premium_shield).tintToPrimaryColor())

  override val engagementName get() = "emissions precheck"
}
