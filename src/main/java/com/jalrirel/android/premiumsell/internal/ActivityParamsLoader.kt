/*
 * Picks the checkout strategy and the sell-page UI type from the user's premium status and the
 * engagement bloat, with both methods meant to be called with the same inputs so that the two
 * choices match. Both methods first apply the same isArr test, then branch on Expired, then fall
 * to a default. A/B test values pick the expired-user discount and whether the alternate page
 * replaces the standard one.
 */
package com.jalrirel.android.premiumsell.internal

import com.jalrirel.android.abtest.AppAbTester
import com.jalrirel.android.abtest.CurrentAbTests
import com.jalrirel.android.abtest.isTrue
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.premiumsell.EngagementBloat
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint

/**
 * Responsible for loading everything necessary to start a sell activity.
 */
internal interface ActivityParamsLoader {

    /**
     * Loads the checkout strategy from the user's current premium status.
     */
    suspend fun loadCheckoutType(status: UserPremiumStatus, engagementBloat: EngagementBloat): CheckoutStrat

    /**
     * Loads the ui type from the user's current premium status.
     */
    suspend fun loadUIType(status: UserPremiumStatus, engagementBloat: EngagementBloat): UIType

    class Impl(
        private val uiVariantLoader: StandardSellUIVariantLoader,
        private val abTester: AppAbTester
    ) : ActivityParamsLoader {

        override suspend fun loadCheckoutType(
            status: UserPremiumStatus,
            engagementBloat: EngagementBloat
        ): CheckoutStrat =
            when {
                // isArr only holds for an Active status, so the cast inside requireActiveSubSku
                // succeeds on this branch.
                status.isArr -> CheckoutStrat.GoogleArr(status.requireActiveSubSku())
                status is UserPremiumStatus.Expired -> status.toCheckoutStrat()
                else -> CheckoutStrat.GoogleYearly
            }

        override suspend fun loadUIType(status: UserPremiumStatus, engagementBloat: EngagementBloat): UIType =
            when {
                // Downsell covers the same two cases that get GoogleArr or an expired strategy in
                // loadCheckoutType, which keeps the UI and checkout paired.
                status.isArr || status is UserPremiumStatus.Expired -> UIType.Downsell
                status is UserPremiumStatus.NoSubscriptions -> getUiTypeForNoSubs(uiVariantLoader, engagementBloat)
                else -> UIType.StandardSellPage(uiVariantLoader.getContentVariant(engagementBloat))
            }

        private fun UserPremiumStatus.Expired.toCheckoutStrat(): CheckoutStrat =
            when {
                // Expired users eligible for immediate winback get one-tap checkout carrying their
                // expired subscription. All other expired users get Google-only checkout with a
                // discount taken from the A/B test.
                sub.immediateWinbackEligible -> CheckoutStrat.ExpOneTap(this.sub)
                else -> CheckoutStrat.ExpGoogleOnly(abTester.toExpDiscount())
            }

        /**
         * A missing or unrecognised A/B value falls back to HALF_OFF, the same result as "50%
         * off".
         */
        private fun AppAbTester.toExpDiscount(): CheckoutStrat.ExpGoogleOnly.ExpDiscount =
            when (getAbValue(CurrentAbTests.expCheckoutDiscount.key)) {
                "25% off" -> CheckoutStrat.ExpGoogleOnly.ExpDiscount.TWENTY_FIVE_PERCENT_OFF
                "50% off" -> CheckoutStrat.ExpGoogleOnly.ExpDiscount.HALF_OFF
                "40% off" -> CheckoutStrat.ExpGoogleOnly.ExpDiscount.FORTY_PERCENT_OFF
                else -> CheckoutStrat.ExpGoogleOnly.ExpDiscount.HALF_OFF
            }

        private suspend fun getUiTypeForNoSubs(loader: StandardSellUIVariantLoader, bloat: EngagementBloat): UIType =
            when {
                // Both conditions are needed: a setup-sensor entry with the flag false still gets
                // StandardSellPage.
                bloat.isSetupSensor && abTester.isTrue(CurrentAbTests.alternateSellPage.key) -> UIType.Alternate
                else -> UIType.StandardSellPage(loader.getContentVariant(bloat))
            }

        /**
         * Any status other than Active is false without calling isArrEligible.
         */
        private val UserPremiumStatus.isArr get() =  this is UserPremiumStatus.Active && isArrEligible()

        private fun UserPremiumStatus.requireActiveSubSku(): String = (this as UserPremiumStatus.Active).sub.sku

        private val EngagementBloat.isSetupSensor get() = entryPoint == PremiumSellEntryPoint.SETUP_SENSOR

    }
}
