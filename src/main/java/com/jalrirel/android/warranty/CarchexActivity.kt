/*
 * Shows the sell page built by CarchexPage and, when its button is tapped, calls one of two fixed
 * phone numbers chosen by the user's premium status. Each resume and each tap logs a Mixpanel
 * event tagged with the flow string from the launch arguments. Billing, Mixpanel and the phone
 * helper are fetched from the DI container when first read.
 */
package com.jalrirel.android.warranty

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.appbilling.hasPremiumAccess
import com.jalrirel.android.appbilling.internal.AppBilling
import com.jalrirel.android.appbilling.userPremiumStatus
import com.jalrirel.android.arguments.PrimitiveArgsBuilder
import com.jalrirel.android.arguments.primitiveArgs
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent
import com.jalrirel.android.utils.PhoneCallHelper
import kotlinx.coroutines.launch
import org.kodein.di.instance

class CarchexActivity : AppCompatActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    enableEdgeToEdge()

    setContent { CarchexPage(callCarchex = { callCarchex() }) }
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, not only after onCreate, so coming back to this screen logs the page
    // view again.
    trackSawCarchexSellPage(mixpanel = mixpanel, flowString = flow)
  }

  private fun callCarchex() {
    trackClickedCallCarchex(mixpanel = mixpanel, flowString = flow)
    // The tap event is logged before the number is chosen, and the call runs on lifecycleScope, so
    // it is cancelled if the activity is destroyed first.
    lifecycleScope.launch {
      val phoneNumber = getCarchexPhoneNumber(billing)
      phoneCallHelper.startPhoneCall(this@CarchexActivity, phoneNumber)
    }
  }

  private fun PrimitiveArgsBuilder.addFlowString(flowString: String) = put("flow", flowString)

  private fun trackClickedCallCarchex(mixpanel: Mixpanel, flowString: String) =
      mixpanel.trackEvent(eventName = "tapped call carchex") { addFlowString(flowString) }

  private fun trackSawCarchexSellPage(mixpanel: Mixpanel, flowString: String) =
      mixpanel.trackEvent(eventName = "saw carchex sell page") { addFlowString(flowString) }

  // Users with premium access are given a different number than everyone else.
  private fun getCarchexPhoneNumber(billing: AppBilling): String {
    val userPremiumStatus = billing.userPremiumStatus
    val hasPremiumAccess = userPremiumStatus.hasPremiumAccess
    return if (hasPremiumAccess) PREMIUM_CARCHEX_PHONE_NUMBER else REGULAR_CARCHEX_PHONE_NUMBER
  }

  /**
   * Declared before the delegates below that read it, because property initializers run in
   * declaration order.
   */
  private val diAware = bindDiAware()

  private val phoneCallHelper: PhoneCallHelper by diAware.instance()

  private val billing: AppBilling by diAware.instance()

  private val mixpanel: Mixpanel by diAware.instance()

  /**
   * Read on each use; the cast requires a String stored under CARCHEX_FLOW_KEY in the launch
   * arguments.
   */
  private val flow
    get() = primitiveArgs[CARCHEX_FLOW_KEY] as String

  companion object {
    private const val CARCHEX_FLOW_KEY = "CARCHEX_FLOW_KEY"

    private const val REGULAR_CARCHEX_PHONE_NUMBER = "(800)-555-0199"
    private const val PREMIUM_CARCHEX_PHONE_NUMBER = "(800)-555-0100"
  }
}
