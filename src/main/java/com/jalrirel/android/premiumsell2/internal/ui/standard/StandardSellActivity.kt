/*
 * Drives a premium subscription sell page from the view model's state stream. onStart observes the
 * states and routes each one. A first load fills the header, content and footer. A checkout state
 * masks the footer and launches a Google checkout coroutine. Load failures, checkout errors and
 * success go to shared helpers. The footer mask and the isDoingGoogleCheckout flag together keep
 * checkout from being started twice while one is pending.
 */
package com.jalrirel.android.premiumsell2.internal.ui.standard

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.SubForSale
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.toFormattedString
import com.jalrirel.android.extensions.toLocalDateTime
import com.jalrirel.android.premiumsell2.EngagementBloat
import com.jalrirel.android.premiumsell2.R
import com.jalrirel.android.premiumsell2.internal.CheckoutStrat
import com.jalrirel.android.premiumsell2.internal.PremiumSellViewModel
import com.jalrirel.android.premiumsell2.internal.PremiumSellViewModel.State
import com.jalrirel.android.premiumsell2.internal.UIType
import com.jalrirel.android.premiumsell2.internal.UIType.StandardSellPage
import com.jalrirel.android.premiumsell2.internal.UIType.StandardSellPage.UIContentType
import com.jalrirel.android.premiumsell2.internal.ui.handleCheckoutErrorRetry
import com.jalrirel.android.premiumsell2.internal.ui.handleSubscriptionLoadRetry
import com.jalrirel.android.premiumsell2.internal.ui.showCheckoutSuccessToastAndLeave
import com.jalrirel.android.premiumsell2.internal.ui.startGoogleCheckout
import java.time.Instant
import kotlinx.coroutines.launch
import org.kodein.di.instance

class StandardSellActivity : AppCompatActivity() {

  private val diAware = bindDiAware()
  private val viewModel: PremiumSellViewModel by diAware.instance()
  private val billing: AppBilling by diAware.instance()
  private val bloat: EngagementBloat by diAware.instance()
  private val checkoutStrat: CheckoutStrat by diAware.instance()
  private val uiType: UIType by diAware.instance()

  /**
   * Throws IllegalStateException when the injected UIType is not a StandardSellPage. It is read
   * only when the content view is built after a first load.
   */
  private val contentType
    get(): StandardSellPage.UIContentType {
      val page = uiType as? StandardSellPage
      return page?.contentType
        ?: error("Only standard sell ui type is allowed on this page")
    }

  /**
   * Stays true while a checkout coroutine is suspended inside startGoogleCheckout. Any Checkout
   * state that arrives in that window is ignored.
   */
  private var isDoingGoogleCheckout = false

  object CountSubtext {

    // Fake subscriber count that grows with the current day of month and hour
    private fun getPseudoNumberOfSubscribers(): Int {
      val time = Instant.now().toLocalDateTime()
      val day = time.dayOfMonth
      val hour = time.hour
      // For example, day 15 at hour 10 gives 6154 + 1350 + 60 = 7564. Values run from 6244 (day 1,
      // hour 0) to 9082 (day 31, hour 23).
      return 6154 + (day * 90) + (hour * 6)
    }

    private fun getEndText(context: Context): CharSequence =
      context.resources.getString(R.string.premium_sell_header_subtext_count_end)

    private fun getMiddleText(): CharSequence = getPseudoNumberOfSubscribers().toString()

    private fun getStartText(context: Context): CharSequence {
      return context.resources.getString(R.string.premium_sell_header_subtext_count_start)
    }

    /**
     * TextUtils.concat keeps any styling spans in the two string resources. The result is start,
     * count and end, separated by single spaces.
     */
    fun getSubtext(context: Context): CharSequence = TextUtils.concat(
      getStartText(context), " ",
      getMiddleText(), " ",
      getEndText(context)
    )
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_premium_sell)

    toolbar.let {
      setSupportActionBar(it)
      supportActionBar?.setDisplayHomeAsUpEnabled(true)
      it.setNavigationOnClickListener { onBackPressed() }
    }
  }

  override fun onStart() {
    super.onStart()
    // A lifecycle-bound observer is only removed on destroy, so without this each restart would
    // add another observer. Re-observing also replays the latest state on every onStart; a
    // FirstLoad state, for example, rebuilds the page.
    viewModel.stateLiveData.removeObservers(this)
    viewModel.stateLiveData.observe(this) { state ->
      when (state) {
        // The page is left as it is while the offering loads.
        State.LoadingOffering -> { /* Nothing to do here */
        }
        State.OfferingLoadFailed -> handleSubscriptionLoadRetry(this@StandardSellActivity, viewModel)
        is State.AwaitingUserAction -> handleAwaitingActionState(state)
        is State.Checkout -> handleCheckoutState(state)
        is State.CheckoutSuccess -> showCheckoutSuccessToastAndLeave(this)
      }
    }
  }

  private fun handleAwaitingActionState(state: State.AwaitingUserAction) {
    // The footer is unmasked for every awaiting sub-state, including after a cancel or error, so
    // the user can tap checkout again.
    allowFooterClicks()

    when (state) {
      is State.AwaitingUserAction.FirstLoad -> onSubscriptionLoadSuccess(state.subForSale)
      is State.AwaitingUserAction.AfterUserCancel -> { /* noop */ }
      is State.AwaitingUserAction.AfterCheckoutError -> {
        val subForSale = state.subForSale
        // The retry helper gets the same subForSale the failed checkout used.
        handleCheckoutErrorRetry(this@StandardSellActivity, viewModel, subForSale)
      }
    }
  }

  private fun handleCheckoutState(checkoutState: State.Checkout) {
    disallowFooterClicks()

    // startGoogleCheckout suspends, so it runs in lifecycleScope, which is cancelled when the
    // activity is destroyed.
    lifecycleScope.launch {
      when (checkoutState) {
        is State.Checkout.GoogleCheckout -> startThrottledGoogleCheckout(checkoutState)
      }
    }
  }

  private fun allowFooterClicks() {
    footerMask.visibility = View.GONE
  }

  private fun disallowFooterClicks() {
    footerMask.visibility = View.VISIBLE
  }

  private fun onSubscriptionLoadSuccess(subForSale: SubForSale) {
    headerView.titleText = toHeaderTitle(checkoutStrat, this@StandardSellActivity, subForSale)
    headerView.subtext = CountSubtext.getSubtext(this@StandardSellActivity)

    // Existing children are cleared first, so a replayed FirstLoad replaces the content instead of
    // stacking a second view.
    contentFrame.also {
      it.removeAllViews()
      toContentView(contentType, this@StandardSellActivity, bloat).let(it::addView)
    }

    footerView.also {
      it.bindSubForSale(subForSale)
      it.setOnCheckoutClicked {
        // The footer is masked right on tap, before the view model emits a Checkout state, so
        // repeated taps in between are blocked.
        disallowFooterClicks()
        viewModel.onCheckoutClicked(subForSale)
      }
    }
  }

  private suspend fun startThrottledGoogleCheckout(googleCheckout: State.Checkout.GoogleCheckout) {
    // A duplicate checkout returns here without notifying the view model.
    if (isDoingGoogleCheckout) return

    isDoingGoogleCheckout = true

    val eventLogFlow = bloat.getFlowString(checkoutStrat)
    val result = startGoogleCheckout(this@StandardSellActivity, billing, checkoutStrat, eventLogFlow)
    // The view model's next state either unmasks the footer or leaves the page.
    viewModel.googleCheckoutComplete(result, googleCheckout.subForSale)

    // The flag is reset only after the view model has been given the result.
    isDoingGoogleCheckout = false
  }

  /**
   * Joins two lines with a newline. Both helpers throw for any strategy other than GoogleYearly.
   */
  private fun toHeaderTitle(
    checkoutStrat: CheckoutStrat,
    context: Context,
    subForSale: SubForSale
  ) = "${toHeaderTitleLine1(checkoutStrat, context)}\n${toHeaderTitleLine2(checkoutStrat, context, subForSale)}"

  private fun formattedFreeTrial(subForSale: SubForSale): String? {
    // Returns null when the offering has no free trial period.
    return subForSale.freeTrialPeriod?.toFormattedString()
  }

  private fun toHeaderTitleLine2(
    checkoutStrat: CheckoutStrat,
    context: Context,
    subForSale: SubForSale
  ): String {
    val freeTrial = formattedFreeTrial(subForSale)

    return when (checkoutStrat) {
      CheckoutStrat.GoogleYearly -> context.getString(R.string.premium_sell_header_text_end, freeTrial)
      else -> error("Invalid checkout type for standard sell page: $checkoutStrat")
    }
  }

  private fun toHeaderTitleLine1(
    checkoutStrat: CheckoutStrat,
    context: Context
  ) = when (checkoutStrat) {
    CheckoutStrat.GoogleYearly -> context.getString(R.string.premium_sell_header_text_start)
    else -> error("Invalid checkout type for standard sell page: $checkoutStrat")
  }

  /**
   * The when is exhaustive over UIContentType, so adding an enum value requires a new branch here.
   * Only the tailored style reads the feature from bloat.
   */
  private fun toContentView(
    type: UIContentType,
    context: Context,
    bloat: EngagementBloat
  ) = when (type) {
    UIContentType.TAILORED_STYLE ->
      PremiumSellTailoredView.withPriorityFeature(context, bloat.feature)
    UIContentType.COMPARISON_STYLE -> ComparisonContentView.newInstance(context)
    UIContentType.HYBRID -> HybridContentView.newInstance(context)
  }

  /**
   * Each getter calls findViewById on every access with no caching. These getters are usable only
   * after setContentView in onCreate.
   */
  private val footerMask get() = findViewById<View>(R.id.footer_mask)
  private val contentFrame get() = findViewById<FrameLayout>(R.id.content_view_frame)
  private val footerView get() = findViewById<SellFooter>(R.id.premium_sell_footer_view)
  private val headerView get() = findViewById<PremiumSellHeaderView>(R.id.header_view)
  private val toolbar get() = findViewById<Toolbar>(R.id.collapsing_toolbar)
}
