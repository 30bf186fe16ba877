/*
 * Activity helpers for the premium sell page's checkout flow: starting a Google checkout for a
 * given CheckoutStrat, loading the matching subscription for sale, finishing with a success toast,
 * and offering a network-error retry. Both retry handlers launch in the activity's lifecycleScope
 * and suspend on a dialog that resumes with the user's choice. They then either repeat the failed
 * step through PremiumSellViewModel or give up. CheckoutStrat is mapped to a SKU in two places,
 * startGoogleCheckout and toGooglePremiumSku, and both send ExpOneTap and ExpGoogleOnly to the 50
 * percent winback SKU.
 */
package com.jalrirel.android.premiumsell2.internal.ui

import android.app.Activity
import android.content.Context
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.GooglePremiumSku
import com.jalrirel.android.appbilling.SubForSale
import com.jalrirel.android.appbilling.startArrCheckout
import com.jalrirel.android.appbilling.startYearlyPremiumCheckout
import com.jalrirel.android.premiumsell2.R
import com.jalrirel.android.premiumsell2.internal.CheckoutStrat
import com.jalrirel.android.premiumsell2.internal.PremiumSellViewModel

import kotlin.coroutines.resume

import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

fun Activity.showCheckoutSuccessToastAndLeave() {

    // The result is set before finish so the calling activity receives RESULT_OK.
    this.setResult(Activity.RESULT_OK)
    showCongratulationsToast(this)

    this.finish()
}

// Resumes with true once the dialog is dismissed after the user chose to retry.
private suspend fun Activity.showNetworkErrorRetryDialog(): Boolean {
    // The positive button's click runs before the dialog dismisses, so the flag is already true
    // when the dismiss listener resumes. The negative button, back or a tap outside dismiss it
    // with the flag still false. If the coroutine is cancelled, the dialog is dismissed rather
    // than left showing.
    return suspendCancellableCoroutine { cont ->
        var shouldRetry = false
        val builder = AlertDialog.Builder(this)
        builder.setMessage(R.string.network_error_message)
        builder.setPositiveButton(R.string.retry) { _, _ -> shouldRetry = true }
        builder.setNegativeButton(R.string.ok, null)
        builder.setCancelable(true)
        builder.setOnDismissListener { cont.resume(shouldRetry) }
        val dialog = builder.create()
        cont.invokeOnCancellation { dialog.dismiss() }
        dialog.show()
    }
}

suspend fun AppCompatActivity.startGoogleCheckout(
    billing: AppBilling,
    strat: CheckoutStrat,
    flowString: String
): AppBilling.CheckoutResponse {
    // The when has no else branch, so a new CheckoutStrat case will not compile until a checkout
    // is chosen for it here.
    return when (strat) {
        CheckoutStrat.GoogleYearly -> {
            startYearlyPremiumCheckout(
                billing = billing,
                activity = this,
                flowName = flowString
            )
        }
        is CheckoutStrat.GoogleArr -> {
            val oldSku = strat.oldSku
            startArrCheckout(
                billing = billing,
                activity = this,
                oldSku = oldSku,
                flowName = flowString
            )
        }
        is CheckoutStrat.ExpOneTap -> {
            billing.startRegularCheckout(
                activity = this,
                skuString = GooglePremiumSku.WINBACK_50_PERCENT_DISCOUNT.skuString,
                flowName = flowString
            )
        }
        is CheckoutStrat.ExpGoogleOnly -> {
            billing.startRegularCheckout(
                activity = this,
                skuString = GooglePremiumSku.WINBACK_50_PERCENT_DISCOUNT.skuString,
                flowName = flowString
            )
        }
    }
}

suspend fun AppBilling.loadSubForSaleForCheckoutStrat(
    checkoutStrat: CheckoutStrat
): SubForSale? {
    return loadGoogleSubForSale(
        checkoutStrat.toGooglePremiumSku().skuString
    )
}

private fun CheckoutStrat.toGooglePremiumSku(): GooglePremiumSku {
    return when (this) {
        is CheckoutStrat.GoogleArr -> GooglePremiumSku.defaultArr()
        CheckoutStrat.GoogleYearly -> GooglePremiumSku.defaultYearly()
        is CheckoutStrat.ExpOneTap,
        is CheckoutStrat.ExpGoogleOnly -> GooglePremiumSku.WINBACK_50_PERCENT_DISCOUNT
    }
}

private fun showCongratulationsToast(context: Context) {
    // Uses the application context so the toast can outlive the activity that finishes right after
    // showing it.
    Toast.makeText(
            context.applicationContext,
            R.string.premium_sell_congratulations,
            Toast.LENGTH_SHORT
    ).show()
}

fun AppCompatActivity.handleCheckoutErrorRetry(
    viewModel: PremiumSellViewModel,
    subForSale: SubForSale
) {
    this.lifecycleScope.launch {
        if (showNetworkErrorRetryDialog()) {
            // Retries with the same SubForSale; declining does nothing and keeps the page open.
            viewModel.onCheckoutClicked(subForSale)
        }
    }
}

fun AppCompatActivity.handleSubscriptionLoadRetry(viewModel: PremiumSellViewModel) {
    this.lifecycleScope.launch {
        if (showNetworkErrorRetryDialog()) {
            viewModel.retrySubscriptionLoad()
        } else {
            // The label is needed because inside launch, this refers to the coroutine scope;
            // declining the retry leaves the page as a back press would.
            this@handleSubscriptionLoadRetry.onBackPressed()
        }
    }
}
