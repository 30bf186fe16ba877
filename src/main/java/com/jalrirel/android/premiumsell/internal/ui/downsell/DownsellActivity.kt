/*
 * Shows a winback offer screen and turns each state from the shared view model into UI. The offer
 * is bound into the footer, checkout opens either a browser or the Google billing flow, and an
 * immediate-winback offer asks a yes/no dialog. A mask over the footer is shown in checkout states
 * and hidden again in awaiting states. Two flags keep a redelivered checkout state from opening
 * the browser or billing flow a second time. Checkout results and dialog answers go back to the
 * view model, and the activity only reacts to the states it then observes.
 */
package com.jalrirel.android.premiumsell.internal.ui.downsell

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.SubForSale
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.premiumsell.EngagementBloat
import com.jalrirel.android.premiumsell.R
import com.jalrirel.android.premiumsell.internal.CheckoutStrat
import com.jalrirel.android.premiumsell.internal.PremiumSellViewModel
import com.jalrirel.android.premiumsell.internal.ui.showCheckoutFailErrorDialog
import com.jalrirel.android.premiumsell.internal.ui.showCheckoutSuccessToastAndLeave
import com.jalrirel.android.premiumsell.internal.ui.showNetworkRetryDialog
import com.jalrirel.android.premiumsell.internal.ui.startGoogleCheckout
import com.jalrirel.android.premiumsell.internal.ui.standard.PremiumSellHeaderView
import com.jalrirel.android.utils.BrowserLauncher
import kotlinx.coroutines.launch
import org.kodein.di.instance

class DownsellActivity : BaseActivity() {


    private val viewModel: PremiumSellViewModel by dependencyProvider.instance()
    private val billing: AppBilling by dependencyProvider.instance()
    private val checkoutStrat: CheckoutStrat by dependencyProvider.instance()
    private val bloat: EngagementBloat by dependencyProvider.instance()
    private val browserLauncher: BrowserLauncher by dependencyProvider.instance()

    /**
     * Set while a Google checkout suspends, so a GoogleCheckout state arriving meanwhile returns
     * early; cleared once the response is handed to the view model.
     */
    private var isDoingGoogleCheckout = false
    /**
     * Never cleared, so the browser opens at most once per activity instance, even if UrlCheckout
     * is delivered again.
     */
    private var hasGoneToUrlCheckout = false

    // region boilerplate
    private fun allowFooterClicks() {
        footerMask.visibility = View.GONE
    }

    private fun disallowFooterClicks() {
        // Made visible at the start of every checkout state and hidden again in every awaiting
        // state.
        footerMask.visibility = View.VISIBLE
    }

    /**
     * These getters call findViewById on each access rather than caching the view.
     */
    private val contentView: DownsellContentView get() = findViewById(R.id.downsell_content_view)
    private val footerMask get() = findViewById<View>(R.id.footer_mask)
    private val footerView get() = findViewById<DownsellFooterView>(R.id.sell_page_footer_frame)
    private val headerView get() = findViewById<PremiumSellHeaderView>(R.id.header_view)
    private val toolbar get() = findViewById<Toolbar>(R.id.collapsing_toolbar)

    private fun Context.getTitleText(): String {
        val winback = getString(R.string.we_dont_want_to_lose_you)
        val offer = getString(R.string.heres_a_special_offer)
        // Joining with a newline puts the two strings on separate lines in the header.
        return "$winback\n$offer"
    }
    // endregion boilerplate

    // region State changes
    private fun onState(state: PremiumSellViewModel.State) {
        when (state) {
            PremiumSellViewModel.State.LoadingOffering -> Unit
            PremiumSellViewModel.State.OfferingLoadFailed -> onSubscriptionLoadFail()
            is PremiumSellViewModel.State.AwaitingUserAction -> handleAwaitingActionState(state)
            is PremiumSellViewModel.State.Checkout -> handleCheckoutState(state)
            is PremiumSellViewModel.State.CheckoutSuccess -> showCheckoutSuccessToastAndLeave()
        }
    }

    private fun onSubscriptionLoadFail() {
        lifecycleScope.launch {
            // Suspends until the user answers the dialog: true asks the view model to reload,
            // anything else leaves the screen as if back were pressed.
            val shouldRetry = showNetworkRetryDialog()
            if (shouldRetry) {
                viewModel.retrySubscriptionLoad()
            } else {
                onBackPressed()
            }
        }
    }

    private fun handleAwaitingActionState(state: PremiumSellViewModel.State.AwaitingUserAction) {
        // The mask is hidden for every awaiting sub-state, including after a checkout error or a
        // user cancel.
        allowFooterClicks()
        when (state) {
            is PremiumSellViewModel.State.AwaitingUserAction.FirstLoad -> onSubscriptionLoadSuccess(state.subForSale)
            is PremiumSellViewModel.State.AwaitingUserAction.AfterCheckoutError -> showCheckoutFailErrorDialog()
            is PremiumSellViewModel.State.AwaitingUserAction.AfterUserCancel -> Unit
        }
    }

    private fun onSubscriptionLoadSuccess(subForSale: SubForSale) {
        footerView.run {
            bindSubForSale(subForSale)
            // The click handler captures this particular SubForSale, and it is bound again on each
            // FirstLoad.
            setOnCheckoutClicked {
                viewModel.onCheckoutClicked(subForSale)
            }
        }
    }

    private fun handleCheckoutState(state: PremiumSellViewModel.State.Checkout) {
        // Masking happens before the dispatch, so the footer is blocked even for checkout states
        // that fall into the else branch.
        disallowFooterClicks()
        when (state) {
            is PremiumSellViewModel.State.Checkout.UrlCheckout -> showUrlCheckout(state.uri)
            is PremiumSellViewModel.State.Checkout.GoogleCheckout -> lifecycleScope.launch { startThrottledGoogleCheckoutFlow(state) }
            is PremiumSellViewModel.State.Checkout.ImmediateWinbackConfirm -> showImmediateWinbackConfirm(state.subForSale)
            else -> Unit
        }
    }

    private fun showUrlCheckout(url: Uri) {
        if (hasGoneToUrlCheckout) return
        hasGoneToUrlCheckout = true
        browserLauncher.launch(this, url)
    }

    private suspend fun startThrottledGoogleCheckoutFlow(state: PremiumSellViewModel.State.Checkout.GoogleCheckout) {
        if (isDoingGoogleCheckout) return
        isDoingGoogleCheckout = true
        // Suspends until the billing flow returns a response, and the flow string is derived from
        // the same strategy.
        val checkoutResponse = startGoogleCheckout(
            billing,
            checkoutStrat,
            bloat.getFlowString(checkoutStrat)
        )
        viewModel.googleCheckoutComplete(checkoutResponse,state.subForSale)
        isDoingGoogleCheckout = false
    }

    private fun Context.showImmediateWinbackConfirm(subForSale: SubForSale) {
        val alertBuilder = AlertDialog.Builder(this)
        with(alertBuilder) {
            setMessage(R.string.immediate_winback_confirm_message)

            // Yes reports true and No reports false; because the dialog is cancelable, dismissing
            // it by back or an outside tap also reports false.
            setPositiveButton(R.string.yes) { dialog, i ->
                viewModel.respondedToImmediateWinback(true, subForSale)
            }

            setNegativeButton(R.string.no) { dialog, i ->
                viewModel.respondedToImmediateWinback(false, subForSale)
            }

            setCancelable(true)
            setOnCancelListener { dialog ->
                viewModel.respondedToImmediateWinback(false, subForSale)
            }
        }
        alertBuilder.show()
    }

    // endregion State changes

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_downsell)
        giveToolbarBackButton(toolbar)
        headerView.run {
            // Inside run the receiver is the header view, so getTitleText resolves the strings
            // with the activity as its Context.
            titleText = getTitleText()
            subtext = ""
        }
        (checkoutStrat as? CheckoutStrat.ExpGoogleOnly)?.run {
            contentView.setWinbackDiscount(expDiscount)
        }
    }

    override fun onStart() = super.onStart().run {
        // Old observers are removed first so each start leaves exactly one observer. A new
        // observer receives the current LiveData value, so a checkout state can arrive again,
        // which is what the two flags guard against.
        viewModel.stateLiveData.removeObservers(this@DownsellActivity)
        viewModel.stateLiveData.observe(this@DownsellActivity) { onState(it) }
    }
}
