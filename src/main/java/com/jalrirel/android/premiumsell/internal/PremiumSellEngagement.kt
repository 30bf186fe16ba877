/*
 * Records analytics for the premium sell page, sending one named engagement event for each funnel
 * step: page seen, purchase started, failed or completed. Impl holds the request and variant
 * provider. Each event attaches the sku, the flow and the four layout variants through
 * ArgumentsBuilder extension helpers. Purchase events also add the CTA. A completed purchase first
 * sets the premium super property and then tracks its event.
 */
package com.jalrirel.android.premiumsell.internal

import com.jalrirel.android.framework.controller.ArgumentsBuilder
import com.jalrirel.android.premiumsell.SellPageRequest
import com.jalrirel.android.premiumsell.internal.sellpageconfig.SellPageVariantProvider
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents

interface PremiumSellEngagement: TracksEvents {

    enum class SellPageCta {
        STANDARD,
        SECONDARY;

        /**
         * The value is the lowercase constant name, so SECONDARY is logged as "secondary".
         */
        val engagementName: String get() = toString()

        override fun toString(): String = name.lowercase()

    }

    fun onSawPage(sku: String)

    fun onStartedPurchase(sku: String, cta: SellPageCta)
    /**
     * userCancelled is logged as "user cancelled" next to the CTA, so cancellations can be told
     * apart from other failures.
     */
    fun onPurchaseFail(sku: String, cta: SellPageCta, userCancelled: Boolean)

    fun onCompletedPurchase(sku: String, cta: SellPageCta)

    /**
     * Every event from one Impl reports the same request and variants; only sku, cta and the
     * cancel flag vary per call.
     */
    class Impl(override val endpoint: TrackingEndpoint, val request: SellPageRequest, val variantProvider: SellPageVariantProvider) : PremiumSellEngagement {

        override fun onSawPage(sku: String) {
            trackEngagementEvent("saw sell page") {
                putSku(sku)
                putRequest(request)
                putVariantProvider(variantProvider)
            }
        }

        override fun onStartedPurchase(sku: String, cta: SellPageCta) {
            trackEngagementEvent("started premium purchase") {
                putSku(sku)
                putRequest(request)
                putVariantProvider(variantProvider)
                putCta(cta)
            }
        }

        override fun onPurchaseFail(sku: String, cta: SellPageCta, userCancelled: Boolean) {
            trackEngagementEvent("failed to purchase premium") {
                putSku(sku)
                putRequest(request)
                putVariantProvider(variantProvider)
                putCta(cta)
                put("user cancelled", userCancelled)
            }
        }

        override fun onCompletedPurchase(sku: String, cta: SellPageCta) {
            // The super property update runs before the completion event is tracked.
            makeSuperPropPremium()
            trackEngagementEvent("completed premium purchase") {
                putSku(sku)
                putRequest(request)
                putVariantProvider(variantProvider)
                putCta(cta)
            }
        }

        // Sets "is premium" to true through updateSuperProperties; it is public, so callers
        // outside the purchase path can also reach it.
        fun makeSuperPropPremium() = updateSuperProperties {
            put("is premium", true)
        }

        // Arr and UpgradeToYearly both log their oldSku under the same "old sku" key. Other
        // request types add only "flow", taken from fullFlowString. The builder from the last put
        // is returned so calls can chain.
        fun ArgumentsBuilder.putRequest(request: SellPageRequest): ArgumentsBuilder {
            if (request is SellPageRequest.Arr) {
                put("old sku", request.oldSku)
            }
            if (request is SellPageRequest.UpgradeToYearly) {
                put("old sku", request.oldSku)
            }
            return put("flow", request.fullFlowString)
        }

        // Adds the toolbar, header, content and footer keys in that order and returns the builder
        // from the final put.
        fun ArgumentsBuilder.putVariantProvider(provider: SellPageVariantProvider): ArgumentsBuilder {
            putToolbarType(provider)
            putHeaderType(provider)
            putContentType(provider)
            return putFooterType(provider)
        }

        fun ArgumentsBuilder.putToolbarType(provider: SellPageVariantProvider): ArgumentsBuilder
            = put("toolbar type", provider.toolbarVariant.engagementName)
        fun ArgumentsBuilder.putHeaderType(provider: SellPageVariantProvider): ArgumentsBuilder
                = put("header type", provider.headerVariant.engagementName)
        fun ArgumentsBuilder.putContentType(provider: SellPageVariantProvider): ArgumentsBuilder
                = put("content type", provider.contentVariant.engagementName)
        fun ArgumentsBuilder.putFooterType(provider: SellPageVariantProvider): ArgumentsBuilder
                = put("footer type", provider.footerVariant)

        fun ArgumentsBuilder.putCta(cta: SellPageCta): ArgumentsBuilder =
                put("sell page cta", cta.engagementName)
        fun ArgumentsBuilder.putSku(sku: String): ArgumentsBuilder =
                put("sku", sku)

    }
}
