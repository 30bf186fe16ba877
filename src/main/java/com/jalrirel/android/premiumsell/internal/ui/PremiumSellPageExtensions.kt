/*
 * Helpers for a sell screen's checkout. startGoogleCheckout picks a SKU from the user's premium
 * status and the winback flag, then starts the purchase through AppBilling. handleCheckoutSuccess
 * sets the result and either shows the post-winback confirmation or finishes.
 * handleCheckoutErrorRetry waits on a suspending retry dialog and reruns the given action only
 * when the user confirms.
 */
package com.jalrirel.android.premiumsell.internal.ui

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingResult
import com.jalrirel.android.appbilling.GooglePremiumSku
import com.jalrirel.android.appbilling.InitialCheckoutResponse
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.appbilling.internal.AppBilling
import com.jalrirel.android.appbilling.isArr
import com.jalrirel.android.appbilling.userPremiumStatus
import com.jalrirel.android.premiumsell.R
import com.jalrirel.android.session.UsoState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

fun Context.showCongratulationsToast() {
    Toast.makeText(applicationContext, R.string.premium_sell_congratulations, Toast.LENGTH_SHORT).show()
}

fun AppCompatActivity.handleCheckoutErrorRetry(retry: () -> Unit) {
    // Launched in lifecycleScope, so destroying the activity cancels the wait, and
    // invokeOnCancellation then dismisses the dialog.
    lifecycleScope.launch {
        if (showNetworkErrorRetryDialog()) {
            retry()
        }
    }
}

fun Activity.handleCheckoutSuccess(
    isUpsellery: Boolean,
    showPostWinbackConfirm: () -> Unit
) {
    // RESULT_OK is set before either branch, so it is in place even if finish() runs right away;
    // the toast is shown in both branches and uses the application context.
    setResult(Activity.RESULT_OK)
    if (isUpsellery) {
        showPostWinbackConfirm()
    } else {
        finish()
    }
    showCongratulationsToast()
}

/**
 * Turns the dialog callbacks into a suspending Boolean: true for Retry, false for OK or cancel;
 * the isActive checks stop a later callback from resuming twice.
 */
private suspend fun AppCompatActivity.showNetworkErrorRetryDialog(): Boolean = suspendCancellableCoroutine { cont ->
    val dialog = MaterialAlertDialogBuilder(this).apply {
        setMessage(R.string.network_error_message)
        setPositiveButton(R.string.retry) { _, _ ->
            if (cont.isActive) cont.resume(true)
        }
        setNegativeButton(R.string.ok) { _, _ ->
            if (cont.isActive) cont.resume(false)
        }
        setOnCancelListener {
            if (cont.isActive) cont.resume(false)
        }
    }.show()
    cont.invokeOnCancellation { dialog.dismiss() }
}

suspend fun AppCompatActivity.startGoogleCheckout(
    billing: AppBilling,
    flowString: String,
    uso: UsoState,
    callback: (BillingResult) -> Unit,
): InitialCheckoutResponse {
    val status = billing.userPremiumStatus
    // Example: an isArr status with winback allowed buys defaultArr, but buys defaultYearly
    // without it; every status that is neither isArr nor Expired also gets defaultYearly.
    val sku = when {
        status.isArr -> {
            when (uso.allowGoogleWinback()) {
                true -> GooglePremiumSku.defaultArr()
                false -> GooglePremiumSku.defaultYearly()
            }
        }
        status is UserPremiumStatus.Expired -> {
            when (uso.allowGoogleWinback()) {
                true -> GooglePremiumSku.defaultExp()
                false -> GooglePremiumSku.defaultYearly()
            }
        }
        else -> GooglePremiumSku.defaultYearly()
    }
    return billing.buy(this, sku.skuString, flowString, callback)
}
