/*
 * Records premium-sell analytics events on a Mixpanel instance. Each public function sends one
 * named event through trackEvent and fills its properties with the private put helpers, so all
 * four events share the same keys for sku, flow, discount flag and vendor. The feature property is
 * added only when the bloat has a non-null feature. The failure event also adds a reason. The
 * completed-purchase event calls flagUserAsPremium before its event is sent.
 */
package com.jalrirel.android.premiumsell.internal

import com.jalrirel.android.appbilling.SubForSale
import com.jalrirel.android.arguments.PrimitiveArgsBuilder
import com.jalrirel.android.extensions.flagUserAsPremium
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent
import com.jalrirel.android.premiumsell.EngagementBloat
import com.jalrirel.android.premiumsell.PremiumFeature

/**
 * The helpers keep each property key string in one place, so every event below writes the same
 * keys.
 */
private fun PrimitiveArgsBuilder.putSku(sku: String) =
  put("sku", sku)

private fun PrimitiveArgsBuilder.putDiscounted(discounted: Boolean) =
  put("was discounted", discounted)

private fun PrimitiveArgsBuilder.putFeature(feature: PremiumFeature) =
  put("feature", feature.engagementName)

private fun PrimitiveArgsBuilder.putVendor(vendor: String) =
  put("vendor", vendor)

private fun PrimitiveArgsBuilder.putFlow(bloat: EngagementBloat) =
  put("flow", bloat.flowString)

private fun PrimitiveArgsBuilder.putReason(reason: String) =
  put("reason", reason)

fun Mixpanel.trackSawSellPage(
  sku: String,
  bloat: EngagementBloat,
  vendor: String,
  discounted: Boolean
) {
  trackEvent("saw sell page") {
    putSku(sku)
    putFlow(bloat)
    putDiscounted(discounted)
    putVendor(vendor)

    // Copying the feature into a local lets the null check smart-cast it for putFeature. Events
    // for a bloat with no feature carry no feature key at all.
    val feature = bloat.feature
    if (feature != null) {
      putFeature(feature)
    }
  }
}

fun Mixpanel.trackStartedPurchase(
  sub: SubForSale,
  bloat: EngagementBloat,
  vendor: String,
  discounted: Boolean
) {
  trackEvent("started premium purchase") {
    putSku(sub.sku)
    putFlow(bloat)
    putDiscounted(discounted)
    putVendor(vendor)

    val feature = bloat.feature
    if (feature != null) {
      putFeature(feature)
    }
  }
}

fun Mixpanel.trackPurchaseFailure(
  sku: String,
  bloat: EngagementBloat,
  reason: String,
  vendor: String,
  discounted: Boolean
) {
  trackEvent("failed to purchase premium") {
    putSku(sku)
    putFlow(bloat)
    putDiscounted(discounted)
    putVendor(vendor)

    val feature = bloat.feature
    if (feature != null) {
      putFeature(feature)
    }

    // The reason is added only to the failure event, after the shared properties.
    putReason(reason)
  }
}

fun Mixpanel.trackCompletedPurchase(
  sub: SubForSale,
  bloat: EngagementBloat,
  vendor: String,
  discounted: Boolean
) {
  // The premium flag is set first, so it runs before the completion event is recorded.
  flagUserAsPremium()
  trackEvent("completed premium purchase") {
    putSku(sub.sku)
    putFlow(bloat)
    putDiscounted(discounted)
    putVendor(vendor)

    val feature = bloat.feature
    if (feature != null) {
      putFeature(feature)
    }
  }
}
