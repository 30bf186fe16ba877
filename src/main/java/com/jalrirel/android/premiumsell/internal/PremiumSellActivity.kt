/*
 * Shows a premium subscription sell page and runs its checkout by reacting to two view-model
 * streams: the state stream reports whether the subscription package loaded, and the event stream
 * reports checkout results. Both subscriptions are made in onStart and disposed on stop. A footer
 * mask blocks footer clicks while a checkout is in flight and is cleared on load success, checkout
 * failure or a cancel that keeps the page open. Back, home and close all go through
 * onExitPageClicked, which can show a secondary sell once for sensor-setup flow users before
 * closing.
 */
package com.jalrirel.android.premiumsell.internal

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.jalrirel.android.abtest.AppAbTester
import com.jalrirel.android.ab.internal.CurrentAbTests
import com.jalrirel.android.abtest.isTrue
import com.jalrirel.android.appbilling.SubForSale
import com.jalrirel.android.basepremium.PremiumEngagement
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.framework.controller.emptyArguments
import com.jalrirel.android.premiumsell.SellPageRequest
import com.jalrirel.android.premiumsell.internal.ui.PremiumSellViewModel
import com.jalrirel.android.premiumsell.internal.ui.SellPageUIClient
import com.jalrirel.android.premiumsell.internal.ui.views.header.PremiumSellHeaderView
import com.jalrirel.android.premiumsell.internal.ui.views.secondarysell.SecondarySellViewWithScrim
import com.jalrirel.two.R

class PremiumSellActivity : BaseActivity() {

  val engagement by bindEventTracking<PremiumSellEngagement>()

  val viewModel by bindViewModel<PremiumSellViewModel>(emptyArguments())
  val uiClient by bindPresenter<SellPageUIClient>()
  val abTester by bindPresenter<AppAbTester>()
  val request by instance<SellPageRequest>()

  /**
   * Keeps onSawPage to a single call per activity instance, even if WithPackage arrives more than
   * once.
   */
  private var hasTrackedPageView = false

  /**
   * Set after the first secondary sell is shown, so a second exit attempt closes the page instead
   * of showing it again.
   */
  private var hasShownSecondarySell = false

  fun allowFooterClicks() {
    footerMask.visibility = View.GONE
  }

  fun disallowFooterClicks() {
    footerMask.visibility = View.VISIBLE
  }

  /**
   * Each getter looks the view up on every access, so these only resolve after setContentView in
   * onCreate.
   */
  val collapsingToolbar get() = findViewById<Toolbar>(R.id.sell_page_toolbar)
  val contentFrame get() = findViewById<FrameLayout>(R.id.sell_page_content_frame)
  val footerFrame get() = findViewById<FrameLayout>(R.id.sell_page_footer_frame)
  val footerMask get() = findViewById<View>(R.id.sell_page_footer_mask)
  val headerView get() = findViewById<PremiumSellHeaderView>(R.id.sell_page_header_view)
  val secondarySellView get() = findViewById<SecondarySellViewWithScrim>(R.id.sell_page_secondary_sell_view)

  /**
   * Read from the A/B tester on each access, and decides whether a checkout cancel closes the
   * page.
   */
  val shouldExitOnSellPageCancel get() = abTester.isTrue(CurrentAbTests.sellPageCancellation.key)

  // Secondary sell is currently switched off for everyone
  val isSecondarySellTemporarilyShutOff: Boolean
    get() = true

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_premium_sell)
    setTitle(R.string.premium_free_trial)
    uiClient.configureBackButton(activity = this, toolbar = collapsingToolbar)
    uiClient.configureContentView(view = contentFrame)
  }

  /**
   * Back goes through the exit checks; super.onBackPressed is reached only from onExitPageClicked.
   */
  override fun onBackPressed() {
    onExitPageClicked()
  }

  /**
   * Closes the page unless all of these hold: the shut-off flag is false, the request's flow is
   * SETUP_SENSOR and the secondary sell hasn't been shown yet.
   */
  fun onExitPageClicked() {

    // If we are temporarily shutting off secondary sell or if user is not a sensor setup flow user, then just close
    if (isSecondarySellTemporarilyShutOff || !isUserSensorSetup(request) || hasShownSecondarySell) {
      super.onBackPressed()
      return
    }

    // else show secondary sell if user has not already seen it
    showSecondarySell()
    hasShownSecondarySell = true
  }

  fun isUserSensorSetup(request: SellPageRequest): Boolean {
    return request.bloat.flow == PremiumEngagement.PremiumFlow.SETUP_SENSOR
  }

  fun showSecondarySell() {
    secondarySellView.visibility = View.VISIBLE
    // Starting the trial hides the overlay first, then checks out tagged with the SECONDARY CTA
    // rather than STANDARD.
    secondarySellView.onStartTrialClicked {
      hideSecondarySell()
      viewModel.attemptCheckout(this, PremiumSellEngagement.SellPageCta.SECONDARY)
    }
    // Declining calls finish directly, skipping the exit checks.
    secondarySellView.onDeclineTrialClicked { finish() }
  }

  fun hideSecondarySell() {
    secondarySellView.visibility = View.GONE
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    uiClient.configureOptionsMenu(activity = this, menu = menu)
    return super.onCreateOptionsMenu(menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      // The toolbar up button and the close item are handled the same way as back.
      android.R.id.home, R.id.action_close -> {
        onExitPageClicked()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  override fun onStart() {
    super.onStart()
    // Tying the subscriptions to start and stop means no state or event callback runs while the
    // activity is stopped.
    disposeOnStop(viewModel.stateStream.subscribe(this::onState))
    disposeOnStop(viewModel.eventStream.subscribe(this::onEvent))
  }

  fun onState(state: PremiumSellViewModel.State) {
    when (state) {
      PremiumSellViewModel.State.PackageLoadFailed -> {
        onSubscriptionLoadFail(this)
      }
      is PremiumSellViewModel.State.WithPackage -> {
        onSubscriptionLoadSuccess(state.subForSale)
      }
    }
  }

  fun onEvent(event: PremiumSellViewModel.Event) {
    when (event) {
      PremiumSellViewModel.Event.CheckoutSuccess -> onCheckoutSuccess(this)
      PremiumSellViewModel.Event.CheckoutFailure -> onCheckoutFail(this)
      PremiumSellViewModel.Event.CheckoutCancel -> {
        // On cancel, the page either closes or clears the footer mask so the user can try checkout
        // again.
        if (shouldExitOnSellPageCancel) {
          finish()
        } else {
          allowFooterClicks()
        }
      }
    }
  }

  fun onSubscriptionLoadSuccess(sale: SubForSale) {
    // The footer becomes clickable once a package is known. Each footer click masks it again
    // before checkout, which blocks a second checkout while one is pending.
    allowFooterClicks()
    track(sale)
    uiClient.configureHeaderText(header = headerView, sale = sale)
    uiClient.configureFooterView(frame = footerFrame, sale = sale) {
      disallowFooterClicks()
      viewModel.attemptCheckout(this, PremiumSellEngagement.SellPageCta.STANDARD)
    }
    // The secondary sell view gets the same sale now, so it is ready if it is shown later.
    secondarySellView.bindSubForSale(sale)
  }

  fun onCheckoutFail(context: Context) {
    allowFooterClicks()
    showCheckoutErrorDialog(context)
  }

  fun onCheckoutSuccess(context: Context) {
    // RESULT_OK is set before leaving, so the caller sees the success.
    setResult(Activity.RESULT_OK)
    showCongratulationsToast(context, request)
    // Because onBackPressed is overridden, this leaves through onExitPageClicked.
    onBackPressed()
  }

  fun toToastStringRes(request: SellPageRequest): Int {
    // For example, an UpgradeToYearly request gets upgrade_toast, and any other request gets the
    // congratulations text.
    return if (request is SellPageRequest.UpgradeToYearly) {
      R.string.upgrade_toast
    } else {
      R.string.premium_sell_congratulations
    }
  }

  fun showCongratulationsToast(context: Context, request: SellPageRequest) {
    val messageRes = toToastStringRes(request)
    // The application context lets the toast keep showing after the activity finishes right
    // afterwards.
    Toast.makeText(context.applicationContext, messageRes, Toast.LENGTH_SHORT).show()
  }

  fun showCheckoutErrorDialog(context: Context) {
    val builder = AlertDialog.Builder(context)
    builder.setTitle(R.string.error_title)
    builder.setMessage(R.string.network_error_message)
    builder.setPositiveButton(R.string.ok, null)
    builder.setCancelable(true)
    builder.show()
  }

  fun onSubscriptionLoadFail(context: Context) {
    val builder = AlertDialog.Builder(context)
    with(builder) {
      setTitle(R.string.network_issue_title)
      setMessage(R.string.network_error_message)
      // Retry asks the view model to reload, and the outcome comes back through onState again.
      setPositiveButton(R.string.retry) { _, _ -> viewModel.retrySubscriptionLoad() }
      // Cancel leaves through the same exit checks as back.
      setNegativeButton(R.string.cancel) { _, _ -> onBackPressed() }
      show()
    }
  }

  fun track(sale: SubForSale) {
    if (!hasTrackedPageView) {
      engagement.onSawPage(sale.sku)
      hasTrackedPageView = true
    }
  }
}
