/*
 * A snackbar entry whose button starts a coroutine that picks any premium subscription product and
 * logs a purchase start. It then runs the billing checkout on the current activity and logs a
 * completed purchase only if checkout succeeds. Both events tag the product's sku as the old sku.
 */
package com.jalrirel.android.snackbar.items

import android.app.Activity
import androidx.annotation.StringRes
import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.billing.AppBillingPremiumWrapper
import com.jalrirel.android.framework.controller.ArgumentsBuilder
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.framework.service.ActivityScopedService
import com.jalrirel.android.snackbar.SnackbarItem
import com.jalrirel.android.snackbar.styles.DefaultSnackbarStyle
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents
import com.jalrirel.two.R

class ArrSnackbarItem(
    activity: Activity,
    private val premiumBilling: AppBillingPremiumWrapper,
    private val endpoint: TrackingEndpoint
) : ActivityScopedService(activity),
    SnackbarItem
{
    override val engagementName get() = "arr"

    @get:StringRes override val messageRes get() = R.string.snackbar_arr

    @get:StringRes override val buttonTextRes get() = R.string.snackbar_arr_button

    override val style: SnackbarItem.SnackbarStyle get() = DefaultSnackbarStyle

    override suspend fun onAction(activity: BaseActivity) {
        // onAction returns as soon as the coroutine is launched, not when checkout finishes.
        processTracker.launch {
            goToArrSellPage()
        }
    }

    // A new tracker is built on every access and holds only the endpoint.
    val tracker
        get() = ArrSnackbarTracker(endpoint)

    suspend fun goToArrSellPage() {
        // Without a premium subscription product, nothing is tracked and checkout is skipped.
        val premiumProduct = premiumBilling.getAnyPremiumSubscription() ?: return
        tracker.startedPurchase(premiumProduct.sku)

        val response = premiumBilling.startArrCheckout(awaitActivity(), premiumProduct.sku)
        // Any response other than CheckoutSuccess records no completion event.
        if (didPurchase(response)) {
            tracker.boughtPremium(premiumProduct.sku)
        }
    }

    fun didPurchase(response: AppBilling.CheckoutResponse): Boolean = response is AppBilling.CheckoutResponse.CheckoutSuccess

    class ArrSnackbarTracker(override val endpoint: TrackingEndpoint): TracksEvents {
        /**
         * Both events go through this, so they carry the same flow and old sku properties.
         */
        fun ArgumentsBuilder.addProps(oldSku: String): ArgumentsBuilder {
            put("flow", "arr_scan_page_banner")
            return put("old sku", oldSku)
        }

        fun startedPurchase(oldSku: String) {
            trackEngagementEvent("started premium purchase") {
                addProps(oldSku)
            }
        }

        fun boughtPremium(oldSku: String) {
            trackEngagementEvent("completed premium purchase") {
                addProps(oldSku)
            }
        }

        companion object
    }
}
