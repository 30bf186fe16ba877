/*
 * Chooses the premium sell screen type and the checkout strategy from a user's premium status and
 * an EngagementBloat. Both decisions test the status in the same order: an ARR-eligible Active
 * status first, then Expired, then everything else. For the screen, a NoSubscriptions status is
 * further split by the entry point in the bloat. StandardSellUIVariantLoader is only consulted to
 * pick the content variant of the standard sell page.
 */
package com.jalrirel.android.premiumsell.internal

import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.premiumbilling.UserPremiumStatus.Active
import com.jalrirel.android.premiumbilling.UserPremiumStatus.Expired
import com.jalrirel.android.premiumsell.EngagementBloat
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import com.jalrirel.android.premiumsell.internal.CheckoutStrat.ExpGoogleOnly
import com.jalrirel.android.premiumsell.internal.CheckoutStrat.ExpOneTap
import com.jalrirel.android.premiumsell.internal.UIType.Alternate
import com.jalrirel.android.premiumsell.internal.UIType.SensorPreSell
import com.jalrirel.android.premiumsell.internal.UIType.StandardSellPage

internal interface ActivityParamsUtil {

    fun getUiType(
        status: UserPremiumStatus,
        bloat: EngagementBloat
    ): UIType

    fun getCheckoutStrat(
        status: UserPremiumStatus,
        bloat: EngagementBloat
    ): CheckoutStrat

    class Impl(
        private val uiVariantLoader: StandardSellUIVariantLoader
    ) : ActivityParamsUtil {

        override fun getUiType(
            status: UserPremiumStatus,
            bloat: EngagementBloat
        ): UIType {

            return when {
                // The ARR check runs first, so an ARR-eligible Active user and an Expired user
                // both get Downsell.
                status.isArr || status is Expired -> UIType.Downsell
                // Active users who are not ARR-eligible, and any other status, fall through to the
                // standard page.
                status is UserPremiumStatus.NoSubscriptions -> getUiTypeForNoSubs(
                    uiVariantLoader = uiVariantLoader,
                    engagementBloat = bloat
                )
                else -> StandardSellPage(uiVariantLoader.getContentVariant(bloat))
            }
        }

        override fun getCheckoutStrat(
            status: UserPremiumStatus,
            bloat: EngagementBloat
        ): CheckoutStrat {

            return when {
                // isArr being true guarantees the status is Active, which the cast in
                // requireActiveSubSku depends on.
                status.isArr -> CheckoutStrat.GoogleArr(
                    subToUpgradeSku = status.requireActiveSubSku()
                )
                status is Expired -> {
                    // Smart-cast to Expired, so the private extension below applies.
                    status.toCheckoutStrat()
                }
                else -> CheckoutStrat.GoogleYearly
            }
        }

        /**
         * False for every non-Active status, so Expired or NoSubscriptions never count as ARR.
         */
        private val UserPremiumStatus.isArr: Boolean
            get() = this is Active && isArrEligible

        private fun isPostAccountUpsell(engagementBloat: EngagementBloat): Boolean {
            return engagementBloat.entryPoint == PremiumSellEntryPoint.POST_ACCOUNT_SELL_PAGE
        }

        private fun isSetupSensor(engagementBloat: EngagementBloat): Boolean {
            return engagementBloat.entryPoint == PremiumSellEntryPoint.SETUP_SENSOR
        }

        private fun getUiTypeForNoSubs(
            uiVariantLoader: StandardSellUIVariantLoader,
            engagementBloat: EngagementBloat
        ): UIType {
            // Each check compares the single entryPoint value, so at most one matches. For
            // example, SETUP_SENSOR gives Alternate, and any other entry point gives the standard
            // page.
            return when {
                isPostAccountUpsell(engagementBloat) -> SensorPreSell
                isSetupSensor(engagementBloat) -> Alternate
                else -> StandardSellPage(
                    contentVariant = uiVariantLoader.getContentVariant(engagementBloat)
                )
            }
        }

        private fun UserPremiumStatus.Expired.toCheckoutStrat(): CheckoutStrat {
            // For a winback-eligible expired sub, the previous sub is carried into ExpOneTap.
            // Otherwise the fixed ExpGoogleOnly is used.
            return if (sub.immediateWinbackEligible) {
                ExpOneTap(
                    previousSub = sub
                )
            } else {
                ExpGoogleOnly
            }
        }

        // Only called when the status is known to be Active
        private fun UserPremiumStatus.requireActiveSubSku(): String {
            // On any non-Active status the cast throws ClassCastException.
            return (this as Active).sub.sku
        }
    }
}
