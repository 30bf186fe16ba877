/*
 * Shows a subscription sell page and drives checkout from the states a shared view model
 * publishes. Once started, the activity observes those states. A load failure asks whether to
 * retry. The first successful load fills the header, content frame and footer. A checkout click
 * masks the footer and hands the sale to the view model. A Checkout state runs Google checkout in
 * a coroutine and reports the result back, and every later wait-for-user state unmasks the footer
 * again.
 */
package com.jalrirel.android.premiumsell.internal.ui.standard

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.SubForSale
import com.jalrirel.android.extensions.toFormattedString
import com.jalrirel.android.extensions.toLocalDateTime
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.premiumsell.EngagementBloat
import com.jalrirel.android.premiumsell.R
import com.jalrirel.android.premiumsell.internal.CheckoutStrat
import com.jalrirel.android.premiumsell.internal.PremiumSellViewModel
import com.jalrirel.android.premiumsell.internal.UIType
import com.jalrirel.android.premiumsell.internal.ui.showCheckoutFailErrorDialog
import com.jalrirel.android.premiumsell.internal.ui.showCheckoutSuccessToastAndLeave
import com.jalrirel.android.premiumsell.internal.ui.showNetworkRetryDialog
import com.jalrirel.android.premiumsell.internal.ui.startGoogleCheckout

import java.time.Instant

import kotlinx.coroutines.launch

import org.kodein.di.instance

class StandardSellActivity : BaseActivity() {

  /**
   * Each dependency is resolved from the Kodein container through a property delegate when it is
   * first read, not when the activity is built.
   */
  private val viewModel: PremiumSellViewModel by dependencyProvider.instance()
  private val billing: AppBilling by dependencyProvider.instance()
  private val bloat: EngagementBloat by dependencyProvider.instance()
  private val checkoutStrat: CheckoutStrat by dependencyProvider.instance()
  private val uiType: UIType by dependencyProvider.instance()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Every view getter below calls findViewById on each access, so none of them work until this
    // layout is set.
    setContentView(R.layout.activity_premium_sell)
    giveToolbarBackButton(toolbar)
  }

  private val stateObserver = Observer<PremiumSellViewModel.State> { onState(it) }

  override fun onStart() {
    super.onStart()
    // The observer is one instance, which LiveData adds once: a later start finds it registered
    // and does not hand it the state it already handled again.
    viewModel.stateLiveData.observe(this, stateObserver)
  }

  private fun onState(state: PremiumSellViewModel.State) {
    when (state) {
      PremiumSellViewModel.State.LoadingOffering -> {
        /* pass */
      }
      PremiumSellViewModel.State.OfferingLoadFailed -> onSubscriptionLoadFail()
      is PremiumSellViewModel.State.Checkout -> {
        handleCheckoutState(state)
      }
      is PremiumSellViewModel.State.CheckoutSuccess ->
        showCheckoutSuccessToastAndLeave(this)
      is PremiumSellViewModel.State.AwaitingUserAction -> {
        handleAwaitingActionState(state)
      }
    }
  }

  private fun handleCheckoutState(checkout: PremiumSellViewModel.State.Checkout) {
    // The footer is masked again here because the state can arrive without a click, and it stays
    // masked until an AwaitingUserAction state arrives.
    disallowFooterClicks()
    lifecycleScope.launch {
      // The cast means any Checkout subtype other than GoogleCheckout throws ClassCastException
      // inside the coroutine.
      startThrottledGoogleCheckout(checkout as PremiumSellViewModel.State.Checkout.GoogleCheckout)
    }
  }

  /**
   * lifecycleScope runs this on the main thread, so the flag is read and written without locking.
   * It stays true for the whole suspended checkout call.
   */
  private var isDoingGoogleCheckout = false

  private suspend fun startThrottledGoogleCheckout(
    checkout: PremiumSellViewModel.State.Checkout.GoogleCheckout
  ) {
    // Only one Google checkout may run at a time.
    if (isDoingGoogleCheckout) { return }
    isDoingGoogleCheckout = true
    // This suspends until checkout finishes. The result goes to the view model together with the
    // sale, and the view model then publishes the next state.
    val rspl = startGoogleCheckout(this, billing, checkoutStrat, bloat.getFlowString(checkoutStrat))
    viewModel.googleCheckoutComplete(rspl, checkout.subForSale)
    isDoingGoogleCheckout = false
  }

  private fun handleAwaitingActionState(action: PremiumSellViewModel.State.AwaitingUserAction) {
    // Every waiting state unmasks the footer, including after a cancel or an error, so the user
    // can start checkout again.
    allowFooterClicks()
    when (action) {
      is PremiumSellViewModel.State.AwaitingUserAction.FirstLoad -> {
        // Only FirstLoad binds views. AfterUserCancel keeps whatever was bound earlier.
        onSubscriptionLoadSuccess(action.subForSale)
      }
      is PremiumSellViewModel.State.AwaitingUserAction.AfterUserCancel -> {
        /* pass */
      }
      is PremiumSellViewModel.State.AwaitingUserAction.AfterCheckoutError -> {
        showCheckoutFailErrorDialog(this)
      }
    }
  }

  private fun onSubscriptionLoadFail() {
    lifecycleScope.launch {
      // This suspends until the dialog is answered. True reloads the offering, and false leaves
      // the page.
      val retry = showNetworkRetryDialog(this@StandardSellActivity)
      if (retry) viewModel.retrySubscriptionLoad()
      else onBackPressed()
    }
  }

  private fun onSubscriptionLoadSuccess(sale: SubForSale) {
    headerView.setTitleText(toHeaderTitle(checkoutStrat, this, sale))
    headerView.setSubtext(CountSubtext.getSubtext(context = this))

    // The frame is cleared first, so a repeated FirstLoad replaces the content view instead of
    // stacking a second one.
    contentFrame.removeAllViews()
    contentFrame.addView(toContentView(contentType, this, bloat))

    footerView.bindSubForSale(sale)
    // The footer is masked at once, before the view model publishes its Checkout state, so a quick
    // second tap cannot reach it.
    footerView.setOnCheckoutClicked {
      disallowFooterClicks()
      viewModel.onCheckoutClicked(sale)
    }
  }

  private fun disallowFooterClicks() {
    footerMask.visibility = View.VISIBLE
  }

  private fun allowFooterClicks() {
    footerMask.visibility = View.GONE
  }

  private fun SubForSale.formattedFreeTrial(): String {
    return freeTrialPeriod.toFormattedString()
  }

  private val headerView: PremiumSellHeaderView
    get() { return findViewById(R.id.header_view) }

  private val contentFrame: FrameLayout
    get() { return findViewById(R.id.content_view_frame) }

  private val footerView: SellFooter
    get() { return findViewById(R.id.sell_page_footer_frame) }

  private val toolbar: Toolbar
    get() { return findViewById(R.id.collapsing_toolbar) }

  private val footerMask: View
    get() { return findViewById(R.id.footer_mask) }

  private val contentType: UIType.StandardSellPage.UIContentType
    get() {
      // Any injected UIType other than StandardSellPage throws, which happens when the first load
      // binds the content.
      val ui = (uiType as? UIType.StandardSellPage)?.contentType
      return ui ?: throw IllegalStateException("Only standard sell ui type is allowed on this page")
    }

  private fun toContentView(
    type: UIType.StandardSellPage.UIContentType,
    context: Context,
    bloat: EngagementBloat
  ): View {
    // The when covers each of the three content types. Only the tailored view uses the feature
    // from EngagementBloat.
    return when (type) {
      UIType.StandardSellPage.UIContentType.TAILORED_STYLE ->
        PremiumSellTailoredView.withPriorityFeature(context, bloat.feature)
      UIType.StandardSellPage.UIContentType.COMPARISON_STYLE ->
        ComparisonContentView.newInstance(context)
      UIType.StandardSellPage.UIContentType.HYBRID ->
        HybridContentView.newInstance(context)
    }
  }

  private fun toHeaderTitle(
    strat: CheckoutStrat,
    context: Context,
    sale: SubForSale
  ): String {
    // Both lines depend on the checkout strategy, so a strategy other than GoogleYearly throws
    // before the title is set.
    return toHeaderTitleLine1(strat, context) + "\n" + toHeaderTitleLine2(strat, context, sale)
  }

  private fun toHeaderTitleLine1(
    strat: CheckoutStrat,
    context: Context
  ): String {
    return when (strat) {
      CheckoutStrat.GoogleYearly -> context.getString(R.string.premium_sell_header_text_start)
      else -> throw IllegalStateException("Invalid checkout type for standard sell page: $strat")
    }
  }

  private fun toHeaderTitleLine2(
    strat: CheckoutStrat,
    context: Context,
    sale: SubForSale
  ): String {
    return when (strat) {
      // The formatted free-trial period of the sale is passed as the format argument of the string
      // resource.
      CheckoutStrat.GoogleYearly -> context.getString(
        R.string.premium_sell_header_text_end,
        sale.formattedFreeTrial()
      )
      else -> throw IllegalStateException("Invalid checkout type for standard sell page: $strat")
    }
  }

  /**
   * Builds the header subtext as start text, a count and end text, separated by single spaces.
   */
  object CountSubtext {
    private fun getStartText(context: Context): CharSequence {
      return context.resources.getString(R.string.premium_sell_header_subtext_count_start)
    }

    private fun getEndText(context: Context): CharSequence {
      return context.resources.getString(R.string.premium_sell_header_subtext_count_end)
    }

    private fun getMiddleText(): CharSequence {
      return getPseudoNumberOfSubscribers().toString()
    }

    // Subscriber count shown on the header, derived from the current day and hour.
    private fun getPseudoNumberOfSubscribers(): Int {
      // Example: day 15 at hour 10 gives 6154 + 1350 + 60 = 7564. Across days 1 to 31 and hours 0
      // to 23 the value runs from 6244 to 9082. It rises each hour and drops back when the month
      // turns.
      val now = Instant.now().toLocalDateTime()
      val day = now.dayOfMonth
      val hour = now.hour
      val seed = 6154
      return seed + (day * 90) + (hour * 6)
    }

    fun getSubtext(context: Context): CharSequence {
      // TextUtils.concat joins the CharSequence pieces and keeps any spans they carry.
      return TextUtils.concat(getStartText(context), " ", getMiddleText(), " ", getEndText(context))
    }
  }
}
