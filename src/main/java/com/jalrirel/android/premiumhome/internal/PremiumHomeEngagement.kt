/*
 * Reports premium home analytics to Mixpanel: a sell-page view, purchase starts and completions,
 * and feature button taps. Each event body is a fresh JSONObject passed through small put helpers
 * with let, which works because JSONObject.put returns the same object, and is then converted by
 * toPrimitiveArgs. Purchase events carry one of three flow tags plus the fixed sell-page fields.
 * Completion methods flag the user as premium before tracking the event.
 */
package com.jalrirel.android.premiumhome.internal

import com.jalrirel.android.appbilling.SubForSale
import com.jalrirel.android.arguments.toPrimitiveArgs
import com.jalrirel.android.extensions.flagUserAsPremium
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent
import com.jalrirel.android.premiumsell2.PremiumFeature
import javax.inject.Inject
import org.json.JSONObject

internal class PremiumHomeEngagement @Inject constructor(
    private val mixpanel: Mixpanel,
) {

    /**
     * Unlike the other events, the flow value here comes from the caller, so it can be any string
     * rather than one of the three fixed tags.
     */
    fun sawPremiumHomeSellPage(flowString: String){
        mixpanel.trackEvent("saw sell page"){
            put("flow",flowString)
        }
    }

    /**
     * Every completion method calls this before its trackEvent, so the premium flag is set ahead
     * of the completion event.
     */
    private fun setSuperPropSubscribed() {
        mixpanel.flagUserAsPremium()
    }


    private fun setSubscribed(target: JSONObject): JSONObject {
        return target.put("isPremium", true)
    }

    private fun putRegularFlow(target: JSONObject): JSONObject {
        return target.put("flow", "home_page")
    }

    private fun putArrFlow(target: JSONObject): JSONObject {
        return target.put("flow", "arr_home_page")
    }

    private fun putExpFlow(target: JSONObject): JSONObject {
        return target.put("flow", "exp_home_page")
    }


    fun startedArrPurchase() {
        mixpanel.trackEvent(
            eventName = "started premium purchase",
            properties = JSONObject()
                .let(::putArrFlow)
                .let(::putStaticSellPageStuff)
                .toPrimitiveArgs()
        )
    }

    fun startedExpPurchase() {
        mixpanel.trackEvent(
            eventName = "started premium purchase",
            properties = JSONObject()
                .let(::putExpFlow)
                .let(::putStaticSellPageStuff)
                .toPrimitiveArgs()
        )
    }

    /**
     * Only the regular flow reports price and sku when a purchase starts, and only the amount of
     * the SubForSale price is sent.
     */
    fun startedRegularPurchase(subForSale: SubForSale) {
        mixpanel.trackEvent(
            eventName = "started premium purchase",
            properties = JSONObject()
                .put("price", subForSale.price.amount)
                .put("sku", subForSale.sku)
                .let(::putRegularFlow)
                .let(::putStaticSellPageStuff)
                .toPrimitiveArgs()
        )
    }

    fun completedArrPurchase() {
        setSuperPropSubscribed()
        mixpanel.trackEvent(
            eventName = "completed premium purchase",
            properties = JSONObject()
                .let(::putArrFlow)
                .let(::putStaticSellPageStuff)
                .toPrimitiveArgs()
        )
    }


    fun completedExpPurchase() {
        setSuperPropSubscribed()
        mixpanel.trackEvent(
            eventName = "completed premium purchase",
            properties = JSONObject()
                .let(::putExpFlow)
                .let(::putStaticSellPageStuff)
                .toPrimitiveArgs()
        )
    }


    /**
     * The regular completion takes just the sku, so unlike startedRegularPurchase it reports no
     * price.
     */
    fun completedRegularPurchase(sku: String) {
        setSuperPropSubscribed()
        mixpanel.trackEvent(
            eventName = "completed premium purchase",
            properties = JSONObject()
                .put("sku", sku)
                .let(::putRegularFlow)
                .let(::putStaticSellPageStuff)
                .toPrimitiveArgs()
        )
    }

    private fun setUnsubscribed(target: JSONObject): JSONObject {
        return target.put("isPremium", false)
    }

    /**
     * Button taps skip putStaticSellPageStuff because that helper writes feature as none, and
     * JSONObject.put would replace the feature set here.
     */
    fun clickedFeatureButtonSubscribed(feature: PremiumFeature) {
        mixpanel.trackEvent(
            eventName = "premium home button tapped",
            properties = JSONObject()
                .let { setFeature(it, feature) }
                .let(::setSubscribed)
                .toPrimitiveArgs()
        )
    }

    fun clickedFeatureButtonUnsubscribed(feature: PremiumFeature) {
        mixpanel.trackEvent(
            eventName = "premium home button tapped",
            properties = JSONObject()
                .let { setFeature(it, feature) }
                .let(::setUnsubscribed)
                .toPrimitiveArgs()
        )
    }

    private fun setFeature(target: JSONObject, feature: PremiumFeature): JSONObject {
        return target.put("feature", feature.engagementName)
    }

    /**
     * Shared by all six purchase events; it runs after the flow helper and writes different keys,
     * so the flow tag is kept.
     */
    private fun putStaticSellPageStuff(target: JSONObject): JSONObject {
        return target
            .put("header type", "home_page")
            .put("content type", "home_page")
            .put("footer type", "home_page")
            .put("feature", "none")
    }


}
