/*
 * Derives a user's premium status from a list of subscriptions and reports it to Mixpanel as super
 * and people properties and as winback events. Google Play purchases are first mapped into
 * Subscription values. resolvePremiumStatus then picks one subscription by sort order and wraps it
 * as Active, Expired or NoSubscriptions. The property setters, the winback tracker and the
 * Mixpanel status mapping all read that status. Period helpers parse a period string and fall back
 * to a guess from the SKU text.
 */
package com.jalrirel.android.appbilling.internal

import com.android.billingclient.api.Purchase
import com.jalrirel.android.appbilling.GooglePremiumSku
import com.jalrirel.android.appbilling.Subscription
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.appbilling.internal.MixpanelPremiumStatus.ACTIVE_NONRENEWING
import com.jalrirel.android.appbilling.internal.MixpanelPremiumStatus.ACTIVE_RENEWING
import com.jalrirel.android.appbilling.internal.MixpanelPremiumStatus.EXP
import com.jalrirel.android.appbilling.internal.MixpanelPremiumStatus.NON_PREMIUM
import com.jalrirel.android.appbilling.internal.MixpanelPremiumStatus.TRIAL_NONRENEWING
import com.jalrirel.android.appbilling.internal.MixpanelPremiumStatus.TRIAL_RENEWING
import com.jalrirel.android.appbilling.isArr
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.PeopleProp
import com.jalrirel.android.mixpanel.SuperProp
import com.jalrirel.android.mixpanel.trackEvent
import java.time.Instant
import java.time.LocalDate
import java.time.Period
import java.time.ZoneId
import java.time.format.DateTimeParseException

internal fun Mixpanel.setIsExpProp(status: UserPremiumStatus) {
  // Each setter writes the same value to both the super property and the people property, so the
  // two stay in step.
  updateSuperProp(SuperProp.EXP, status is UserPremiumStatus.Expired)
  updatePeopleProp(PeopleProp.EXP, status is UserPremiumStatus.Expired)
}

internal fun Mixpanel.setIsArrProp(status: UserPremiumStatus) {
  updateSuperProp(SuperProp.ARR, status.isArr)
  updatePeopleProp(PeopleProp.ARR, status.isArr)
}

internal fun Mixpanel.setIsPremiumProp(status: UserPremiumStatus) {
  updateSuperProp(SuperProp.IS_PREMIUM, status.hasPremiumAccess)
  updatePeopleProp(PeopleProp.IS_PREMIUM, status.hasPremiumAccess)
}

private fun Mixpanel.trackEligibleForWinbackExp(subscription: Subscription) {
  trackEvent("eligible for winback") {
    put("vendor", subscription.getVendorPropString())
    put("kind", "ExpR")
  }
}

private fun Mixpanel.trackEligibleForWinbackArr(subscription: Subscription) {
  trackEvent("eligible for winback") {
    put("vendor", subscription.getVendorPropString())
    put("kind", "ARR")
  }
}

/**
 * Expired is checked first, so an expired status always reports kind ExpR. Active with ARR reports
 * kind ARR. Active without ARR, and NoSubscriptions, send nothing.
 */
internal fun Mixpanel.trackIfEligibleForWinback(status: UserPremiumStatus) {
  when {
    status is UserPremiumStatus.Expired -> {
      trackEligibleForWinbackExp(status.sub)
    }
    status is UserPremiumStatus.Active && status.isArr -> {
      trackEligibleForWinbackArr(status.sub)
    }
  }
}

/**
 * An empty list gives NoSubscriptions. Entitled subscriptions sort first, so Expired results only
 * when no subscription in the list is entitled.
 */
internal fun List<Subscription>.resolvePremiumStatus(): UserPremiumStatus =
  when (val priorSub = getHighestPrioritySub()) {
    null -> UserPremiumStatus.NoSubscriptions
    else -> when {
      priorSub.isEntitled -> UserPremiumStatus.Active(priorSub)
      else -> UserPremiumStatus.Expired(priorSub)
    }
  }

/**
 * Maps Google Play purchases to subscriptions, using the first product id as the SKU.
 */
public fun List<Purchase>.toSubscription(): List<Subscription> {
  return this.map { purchase ->
    val sku = purchase.products.firstOrNull().orEmpty()
    val dateLong = purchase.purchaseTime
    Subscription(
      sku = sku,
      purchaseDate = dateLong.toLocalDate(),
      true,
      false,
      willRenew = purchase.isAutoRenewing,
      isGoogleSub = true,
    )
  }
}

/**
 * Parses an ISO-8601 period, falling back to a period derived from [sku].
 */
internal fun String.parsePeriodSafe(sku: String): Period {
  return try {
    // A valid value such as P1M parses directly. Any text that Period.parse rejects falls back to
    // a period guessed from the SKU.
    Period.parse(this)
  } catch (e: DateTimeParseException) {
    sku.toPeriod()
  }
}

private fun String.toPeriod(): Period {
  // The match is case-sensitive and checks year before month. For example, "pro_month" gives P1M,
  // while "Monthly" and an empty SKU both fall to the P1Y default.
  return when {
    contains("year") -> Period.parse("P1Y")
    contains("month") -> Period.parse("P1M")
    else -> Period.parse("P1Y")
  }
}

/**
 * Epoch millis are converted in the device's default zone, so the same purchase time can yield
 * different dates on devices in different zones.
 */
private fun Long.toLocalDate(): LocalDate {
  val instant = Instant.ofEpochMilli(this)
  val zoneId = ZoneId.systemDefault()
  return instant.atZone(zoneId).toLocalDate()
}

internal fun Mixpanel.setMixpanelPremiumStatus(status: MixpanelPremiumStatus) {
  updateSuperProp(SuperProp.PREMIUM_STATUS, status.engagementName)
  updatePeopleProp(PeopleProp.PREMIUM_STATUS, status.engagementName)
}

private fun List<Subscription>.getHighestPrioritySub(): Subscription? {
  // Sorts by entitled, then willRenew, then newest purchaseDate, all descending. For example, an
  // entitled sub from last year beats a non-entitled one from today. Among non-entitled subs, a
  // renewing one beats a newer non-renewing one. sortedWith is stable, so full ties keep their
  // list order.
  val byIsEntitled = compareByDescending<Subscription> { it.isEntitled } // if any active subscription then prioritize it.
  val byIsEntitledThenIsWillRenew = byIsEntitled.thenByDescending { it.willRenew } // if no active and multiple expired then prioritize sub "willRenew"
  val byIsEntitledThenIsWillRenewThenPurchaseDate = // if no active or "willRenew" then prioritize by purchasedDate.
    byIsEntitledThenIsWillRenew.thenByDescending { it.purchaseDate }
  return sortedWith(byIsEntitledThenIsWillRenewThenPurchaseDate).firstOrNull()
}

/**
 * Google subscriptions report playStore; all others report server.
 */
private fun Subscription.getVendorPropString(): String = if (isGoogleSub) "playStore" else "server"

/**
 * A subscription is premium when its SKU matches a Google premium SKU or contains "premium".
 */
public val Subscription.isPremium: Boolean
  get() = GooglePremiumSku.doesAnyMatch(sku) || sku.contains("premium", ignoreCase = true)

private fun UserPremiumStatus.Active.mappedToActiveMixpanelPremiumStatus(): MixpanelPremiumStatus {
  return when {
    // The four branches cover every combination of the two booleans, so the else branch cannot be
    // reached.
    sub.isInTrial && sub.willRenew -> TRIAL_RENEWING
    sub.isInTrial && !sub.willRenew -> TRIAL_NONRENEWING
    !sub.isInTrial && sub.willRenew -> ACTIVE_RENEWING
    !sub.isInTrial && !sub.willRenew -> ACTIVE_NONRENEWING
    else -> throw IllegalArgumentException("All states covered")
  }
}

/**
 * The when is exhaustive over the three status cases, so no else branch is needed.
 */
internal fun UserPremiumStatus.mappedToMixpanelPremiumStatus(): MixpanelPremiumStatus {
  return when (this) {
    is UserPremiumStatus.Active -> mappedToActiveMixpanelPremiumStatus()
    is UserPremiumStatus.Expired -> EXP
    UserPremiumStatus.NoSubscriptions -> NON_PREMIUM
  }
}
