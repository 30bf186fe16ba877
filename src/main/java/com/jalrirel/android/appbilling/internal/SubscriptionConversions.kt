/*
 * Converts RevenueCat entitlements and backend subscriptions into the app's Subscription, and
 * in-house activation failure reasons into AppBilling's failure reasons. Each function is a plain
 * mapping with no shared state. The RevenueCat purchase date becomes a local date in the device's
 * time zone.
 */
package com.jalrirel.android.appbilling.internal

import com.jalrirel.android.appbilling.AppBilling.ActivateResponse.FailureReason
import com.jalrirel.android.appbilling.Subscription
import com.jalrirel.android.inhousesubscription.InHouseResponse.Unsuccessful.Reason
import com.jalrirel.android.inhousesubscription.InHouseSubscription
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.PeriodType
import com.revenuecat.purchases.Store
import java.time.ZoneId

/** A RevenueCat entitlement as the app's subscription: its product, start, activity and renewal. */
internal fun toSubscription(entitlement: EntitlementInfo): Subscription =
    Subscription(
        sku = entitlement.productIdentifier,
        purchaseDate = entitlement.originalPurchaseDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDate(),
        isEntitled = entitlement.isActive,
        isInTrial = entitlement.periodType == PeriodType.TRIAL,
        willRenew = entitlement.willRenew,
        isGoogleSub = entitlement.store == Store.PLAY_STORE,
    )

/** A subscription the backend keeps (activation code, winback): never a Google Play one. */
internal fun InHouseSubscription.toAppBillingSub(): Subscription =
    Subscription(
        sku = product,
        purchaseDate = startDate,
        isEntitled = isEntitled,
        isInTrial = state == InHouseSubscription.State.TRIAL,
        willRenew = state == InHouseSubscription.State.ACTIVE || state == InHouseSubscription.State.TRIAL,
        isGoogleSub = false,
    )

/**
 * Only a missing or already-taken code keeps a specific reason; any other reason reads as
 * ACTIVATION_ERROR.
 */
internal fun Reason.toFailureReason(): FailureReason =
    when (this) {
        // CODE_NOT_FOUND maps to INVALID_CODE, the one case whose name changes in the mapping.
        Reason.CODE_NOT_FOUND -> FailureReason.INVALID_CODE
        Reason.CODE_ALREADY_TAKEN -> FailureReason.CODE_ALREADY_TAKEN
        else -> FailureReason.ACTIVATION_ERROR
    }
