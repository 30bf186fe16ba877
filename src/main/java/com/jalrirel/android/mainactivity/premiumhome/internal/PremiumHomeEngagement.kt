/*
 * Sends premium-home analytics: each public method builds a property set and sends one named event
 * through trackEvent. The sell-page and purchase methods also log the same values under the "🎧
 * Mixpanel" tag. The three purchase methods follow one pattern: the vendor is "upsellery" or
 * "PlayStore", the sku is null for upsellery, the price comes from the introductory amount when
 * present, and the flow is fixed to the home page. Only the completion path flags the user as
 * premium, which happens before its event is sent. The private JSONObject helpers each put one key
 * and return the object, so they chain.
 */
package com.jalrirel.android.mainactivity.premiumhome.internal

import com.jalrirel.android.appbilling.SubForSale
import com.jalrirel.android.arguments.toPrimitiveArgs
import com.jalrirel.android.extensions.flagUserAsPremium
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent
import com.jalrirel.android.premiumsell.PremiumFeature
import com.jalrirel.android.premiumsell.PremiumSellEntryPoint
import org.json.JSONObject

/**
 * Mixpanel facade for PremiumHome.
 */
class PremiumHomeEngagement(
    private val mixpanel: Mixpanel,
    private val logger: Logger
) {

    fun sawPremiumHomeSellPage(isUpsellery: Boolean, wasDiscounted: Boolean, flowString: String) {
        // Vendor takes only two values: "upsellery" when the flag is set, otherwise "PlayStore".
        val vendor = if (isUpsellery) "upsellery" else "PlayStore"
        logger.tag("🎧 Mixpanel").i("saw sell page - flow: $flowString, vendor: $vendor, was discounted: $wasDiscounted")
        mixpanel.trackEvent("saw sell page") {
            put("flow", flowString)
            put("vendor", vendor)
            put("was discounted", wasDiscounted)
        }
    }

    /**
     * Shares its event name with clickedFeatureButtonSubscribed, so the two taps are told apart
     * only by isPremium, which is false here.
     */
    fun clickedFeatureButtonUnsubscribed(feature: PremiumFeature) {
        mixpanel.trackEvent(
            eventName = "premium home button tapped",
            properties = JSONObject()
                .setFeature(feature)
                .setUnsubscribed()
                .toPrimitiveArgs()
        )
    }

    /**
     * Same event as the unsubscribed tap, but isPremium is true.
     */
    fun clickedFeatureButtonSubscribed(feature: PremiumFeature) {
        mixpanel.trackEvent(
                eventName = "premium home button tapped",
            properties = JSONObject()
                .setFeature(feature)
                .setSubscribed()
                .toPrimitiveArgs()
        )
    }

    fun startedPremiumPurchase(
        isUpsellery: Boolean,
        subForSale: SubForSale,
        wasDiscounted: Boolean
    ) {
        // With org.json, putting a null value removes the key, so upsellery purchase events carry
        // no sku property.
        val sku = if (isUpsellery) null else subForSale.sku
        val vendor = if (isUpsellery) "upsellery" else "PlayStore"
        logger.tag("🎧 Mixpanel").i("started premium purchase - sku: $sku, vendor: $vendor, was discounted: $wasDiscounted")
        // Price prefers the introductory amount: for example, an intro amount of 1.99 with a
        // regular amount of 4.99 sends 1.99. The regular amount is used only when
        // introductoryPrice is null.
        mixpanel.trackEvent(
            eventName = "started premium purchase",
            properties = JSONObject()
                .put("price", subForSale.introductoryPrice?.amount ?: subForSale.price.amount)
                .put("sku", sku)
                .put("vendor", vendor)
                .put("was discounted", wasDiscounted)
                .putRegularFlow()
                .toPrimitiveArgs()
        )
    }

    fun failedPremiumPurchase(isUpsellery: Boolean, subForSale: SubForSale, wasDiscounted: Boolean) {
        val sku = if (isUpsellery) null else subForSale.sku
        val vendor = if (isUpsellery) "upsellery" else "PlayStore"
        logger.tag("🎧 Mixpanel").i("failed to purchase premium - sku: $sku, vendor: $vendor, was discounted: $wasDiscounted")
        // Here the introductory amount is truncated with toInt, so 1.99 is sent as 1, while a
        // regular-price fallback is put unconverted.
        mixpanel.trackEvent(
            eventName = "failed to purchase premium",
            properties = JSONObject()
                .put("price", subForSale.introductoryPrice?.amount?.toInt() ?: subForSale.price.amount)
                .put("sku", sku)
                .put("vendor", vendor)
                .put("was discounted", wasDiscounted)
                .putRegularFlow()
                .toPrimitiveArgs()
        )
    }

    fun completedPremiumPurchase(
        isUpsellery: Boolean,
        subForSale: SubForSale,
        wasDiscounted: Boolean
    ) {
        // Runs before the sku, vendor and logging steps, so the user is flagged premium whether or
        // not the later tracking succeeds.
        setSuperPropSubscribed()
        val sku = if (isUpsellery) null else subForSale.sku
        val vendor = if (isUpsellery) "upsellery" else "PlayStore"
        logger.tag("🎧 Mixpanel").i("completed premium purchase - sku: $sku, vendor: $vendor, was discounted: $wasDiscounted")
        mixpanel.trackEvent(
            eventName = "completed premium purchase",
            properties = JSONObject()
                .put("price", subForSale.introductoryPrice?.amount?.toInt() ?: subForSale.price.amount)
                .put("sku", sku)
                .put("vendor", vendor)
                .put("was discounted", wasDiscounted)
                .putRegularFlow()
                .toPrimitiveArgs()
        )
    }

    private fun setSuperPropSubscribed() {
        mixpanel.flagUserAsPremium()
    }

    /**
     * The flow always comes from the home-page entry point, unlike sawPremiumHomeSellPage, which
     * takes its flow string from the caller.
     */
    private fun JSONObject.putRegularFlow() = put("flow", PremiumSellEntryPoint.HOME_PAGE.toEngagementName())
    private fun JSONObject.setFeature(feature: PremiumFeature) = put("feature", feature.engagementName)
    private fun JSONObject.setSubscribed() = put("isPremium", true)
    private fun JSONObject.setUnsubscribed() = put("isPremium", false)

    companion object
}
