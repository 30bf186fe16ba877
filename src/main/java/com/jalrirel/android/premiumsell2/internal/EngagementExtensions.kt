/*
 * Translates UI types and checkout strategies into analytics labels and sends purchase-funnel
 * events to Mixpanel. Each track function builds its properties with the same private helpers:
 * sku, flow, ui type and checkout strat. The two failure functions share one event name and differ
 * only in the user cancelled flag. Completing a purchase also flags the user as premium before the
 * event is tracked.
 */
package com.jalrirel.android.premiumsell2.internal

import com.jalrirel.android.arguments.PrimitiveArgsBuilder
import com.jalrirel.android.arguments.buildPrimitiveArgs
import com.jalrirel.android.extensions.flagUserAsPremium
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent
import com.jalrirel.android.premiumsell2.EngagementBloat

/**
 * This when has no else branch, so any new UIType case needs a label here before the code
 * compiles.
 */
private fun UIType.toEngagementName() = when (this) {
    UIType.Alternate -> "alternate"
    UIType.Downsell -> "downsell"
    UIType.SensorPreSell -> "post-account sell page"
    is UIType.StandardSellPage -> "standard"
}

/**
 * Lowercases the content type's name, so a name of Video would become video.
 */
private fun UIType.StandardSellPage.UIContentType.toEngagementName() = name.lowercase()

/**
 * As with UIType, a new CheckoutStrat subtype must be added to this when.
 */
private fun CheckoutStrat.toEngagementName() = when (this) {
    CheckoutStrat.GoogleYearly -> "google yearly"
    is CheckoutStrat.GoogleArr -> "google arr"
    is CheckoutStrat.ExpOneTap -> "exp one tap"
    CheckoutStrat.ExpGoogleOnly -> "exp google only"
}

internal fun CheckoutStrat.toPrimitiveArgs() = buildPrimitiveArgs {
    put("checkout strat", toEngagementName())
}

internal fun UIType.toPrimitiveArgs() = buildPrimitiveArgs {
    put("ui type", toEngagementName())
    // Only StandardSellPage carries a content type. Other UI types add only the ui type key.
    if (this@toPrimitiveArgs is UIType.StandardSellPage)
        put("content type", contentType.toEngagementName())
}

private fun PrimitiveArgsBuilder.putUiType(uiType: UIType) = putPrimitiveArgs(uiType.toPrimitiveArgs())

/**
 * The flow value is computed by EngagementBloat from the given checkout strategy.
 */
private fun PrimitiveArgsBuilder.putFlow(bloat: EngagementBloat, checkoutStrat: CheckoutStrat) = put("flow", bloat.getFlowString(checkoutStrat))

private fun PrimitiveArgsBuilder.putSku(sku: String) = put("sku", sku)

private fun PrimitiveArgsBuilder.putCheckoutStrat(checkoutStrat: CheckoutStrat) = putPrimitiveArgs(checkoutStrat.toPrimitiveArgs())

internal fun Mixpanel.trackSawSellPage(
    sku: String,
    bloat: EngagementBloat,
    uiType: UIType,
    checkoutStrat: CheckoutStrat
) =
    trackEvent("saw sell page") {
        putSku(sku)
        putFlow(bloat, checkoutStrat)
        putUiType(uiType)
        putCheckoutStrat(checkoutStrat)
    }

internal fun Mixpanel.trackStartedPurchase(
    sku: String,
    bloat: EngagementBloat,
    uiType: UIType,
    checkoutStrat: CheckoutStrat
) =
    trackEvent("started premium purchase") {
        putSku(sku)
        putFlow(bloat, checkoutStrat)
        putUiType(uiType)
        putCheckoutStrat(checkoutStrat)
    }

internal fun Mixpanel.trackPurchaseFailure(
    sku: String,
    bloat: EngagementBloat,
    uiType: UIType,
    checkoutStrat: CheckoutStrat
) =
    trackEvent("failed to purchase premium") {
        putSku(sku)
        putFlow(bloat, checkoutStrat)
        putUiType(uiType)
        putCheckoutStrat(checkoutStrat)
        // This event shares its name with the cancellation event. The false flag is what marks it
        // as a real failure rather than a user cancellation.
        put("user cancelled", false)
    }

internal fun Mixpanel.trackUserCancelledPurchase(
    sku: String,
    bloat: EngagementBloat,
    uiType: UIType,
    checkoutStrat: CheckoutStrat
) =
    trackEvent("failed to purchase premium") {
        putSku(sku)
        putFlow(bloat, checkoutStrat)
        putUiType(uiType)
        putCheckoutStrat(checkoutStrat)
        put("user cancelled", true)
    }

internal fun Mixpanel.trackCompletedPurchase(
    sku: String,
    bloat: EngagementBloat,
    uiType: UIType,
    checkoutStrat: CheckoutStrat
) {
    flagUserAsPremium()
    trackEvent("completed premium purchase") {
        putSku(sku)
        putFlow(bloat, checkoutStrat)
        putUiType(uiType)
        putCheckoutStrat(checkoutStrat)
    }
}
