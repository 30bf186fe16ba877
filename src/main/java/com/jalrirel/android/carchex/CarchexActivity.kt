/*
 * Shows a screen offering a phone call, logs Mixpanel events when the screen is seen and when the
 * call button is tapped, and dials a number chosen by the user's premium status. The flow string
 * given to launch is stored in the intent's primitive args and read back by flow to tag each
 * event. A tap logs first, then a coroutine waits for premium status before starting the call.
 */
package com.jalrirel.android.carchex

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.getHasPremiumAccess
import com.jalrirel.android.appbilling.getUserPremiumStatus
import com.jalrirel.android.arguments.PrimitiveArgsBuilder
import com.jalrirel.android.arguments.addPrimitiveArgs
import com.jalrirel.android.arguments.getPrimitiveArgs
import com.jalrirel.android.carchex.internal.FooterView
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent
import com.jalrirel.android.utils.PhoneCallHelper
import kotlinx.coroutines.launch
import org.kodein.di.instance

class CarchexActivity : AppCompatActivity() {
    companion object {
        fun launch(context: Context, flowString: String) {
            context.startActivity(withFlowString(Intent(context, CarchexActivity::class.java), flowString))
        }

        /**
         * Adds flow metadata to the given carchex activity intent.
         */
        private fun withFlowString(intent: Intent, flowString: String): Intent =
            intent.addPrimitiveArgs {
                // The flow getter reads this same key and casts it to String, so both places must
                // use matching keys.
                put("CARCHEX_FLOW_KEY", flowString)
            }
    }

    private val diAware = bindDiAware()

    /**
     * Resolved lazily through diAware on first access, not at construction.
     */
    internal val phoneCallHelper: PhoneCallHelper by diAware.instance()

    internal val billing: AppBilling by diAware.instance()

    private val mixpanel: Mixpanel by diAware.instance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carchex)

        // Initialize the views
        footerView.onCallCarchexClicked { callCarchex() }

        // Set up top toolbar
        val toolbar = this.toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The navigation icon behaves like the system back action.
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the seen event can be logged several times per launch, for
        // example after returning from the dialer.
        mixpanel.trackSawCarchexSellPage(flow)
    }

    private fun callCarchex() {
        mixpanel.trackClickedCallCarchex(flow)

        // lifecycleScope cancels this when the activity is destroyed, so no call starts if the
        // user leaves before premium status arrives.
        lifecycleScope.launch {
            val phoneNumber = billing.getCarchexPhoneNumber()
            phoneCallHelper.startPhoneCall(this@CarchexActivity, phoneNumber)
        }
    }

    /**
     * Re-reads the intent args on each access instead of caching.
     */
    private val flow: String
        get() = getPrimitiveArgs()["CARCHEX_FLOW_KEY"] as String

    private fun Mixpanel.trackClickedCallCarchex(flow: String) {
        trackEvent("tapped call carchex") {
            addFlowString(flow)
        }
    }

    private fun Mixpanel.trackSawCarchexSellPage(flow: String) {
        trackEvent("saw carchex sell page") {
            addFlowString(flow)
        }
    }

    /**
     * Both events put the flow under the same "flow" property.
     */
    private fun PrimitiveArgsBuilder.addFlowString(flowString: String) =
        put("flow", flowString)

    internal suspend fun AppBilling.getCarchexPhoneNumber(): String {
        // Suspends until the premium status is fetched, and then picks one of the two numbers.
        val hasPremiumAccess = getUserPremiumStatus().getHasPremiumAccess()

        return if (hasPremiumAccess) {
            "(555)-010-0001"
        } else {
            "(555)-010-0002"
        }
    }

    // area views
    private val footerView: FooterView get() = findViewById(R.id.carchex_footer_view)
    /**
     * Looks the view up on every access, which works only after setContentView has run in
     * onCreate.
     */
    private val toolbar: Toolbar get() = findViewById(R.id.collapsing_toolbar)
}
