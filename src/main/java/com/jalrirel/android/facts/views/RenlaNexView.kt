/*
 * Fact item that shows a report button whose label and target depend on the user's premium status.
 * bindPremiumStatus stores the status and sets the label. It must run before any click, because
 * both click paths read the status through requireSetPremiumStatus. Premium users get the
 * launcher, opened for the preferred vehicle's id. Other users get the sample report in a browser
 * when they tap the button, or the sell page when they tap the item.
 */
package com.jalrirel.android.facts.views

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.Button
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.appbilling.UserPremiumStatus
import com.jalrirel.android.appbilling.hasPremiumAccess
import com.jalrirel.android.renlanex.RenlaNexLauncher
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.premiumsell2.EngagementBloat
import com.jalrirel.android.premiumsell2.PremiumFeature
import com.jalrirel.android.premiumsell2.PremiumSellEntryPoint
import com.jalrirel.android.premiumsell2.launchSellPage
import com.jalrirel.android.utils.BrowserLauncher
import com.jalrirel.two.R
import com.squareup.moshi.Moshi
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

class RenlaNexView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FactItemView(context, attrs, defStyleAttr) {
    companion object {
        private val sampleReportUri = Uri.parse("https://www.vinaudit.com/report")
    }

    // DI bound to the closest container reachable from this view's context
    private val diAware: DIAware = object : DIAware {
        // This container lookup is separate from the parent's, though both resolve from the same
        // context.
        override val di: DI by closestDI(context)
    }

    private val launcher: RenlaNexLauncher by diAware.instance()
    internal val moshi: Moshi by diAware.instance()
    private val browserLauncher: BrowserLauncher by diAware.instance()

    private var premiumStatus: UserPremiumStatus? = null

    /**
     * The button is looked up on every access and is found only after inflate in init has added
     * the layout.
     */
    private val reportButton: Button
        get() = findViewById<Button>(R.id.report_button)

    init {
        // Inflates the layout as children of this view, so findViewById can reach the report
        // button.
        inflate(context, R.layout.view_incident_history_unsubscribed, this)
    }

    private fun toReportButtonTextRes(
            status: UserPremiumStatus
    ): Int {
        return if (status.hasPremiumAccess) {
            R.string.facts_view_your_history_report
        } else {
            R.string.facts_free_sample_report
        }
    }

    /**
     * Example: hasPremiumAccess true gives facts_view_your_history_report, and false gives
     * facts_free_sample_report.
     */
    fun bindPremiumStatus(status: UserPremiumStatus) {
        premiumStatus = status
        reportButton.setText(toReportButtonTextRes(status))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Taps on the button go here, while taps elsewhere on the item reach onFactClicked through
        // the parent's listener.
        reportButton.setOnClickListener {
            onReportButtonClicked()
        }
    }

    private fun onReportButtonClicked() {
        if (requireSetPremiumStatus().hasPremiumAccess) {
            goToRenlaNex()
        } else {
            goToFreeSampleReport()
        }
    }

    override fun onFactClicked() {
        val status = requireSetPremiumStatus()
        if (status.hasPremiumAccess) {
            goToRenlaNex()
        } else {
            goToSellPage(status)
        }
    }

    private fun requireSetPremiumStatus(): UserPremiumStatus {
        // Throws IllegalStateException when bindPremiumStatus has not been called yet.
        return premiumStatus ?: error("No premium status set!")
    }

    private fun goToSellPage(status: UserPremiumStatus) {
        // Returns silently outside a MainActivity, and the launch is tied to the activity's
        // lifecycleScope.
        val activity = context as? MainActivity ?: return
        activity.lifecycleScope.launch {
            val bloat = EngagementBloat(
                    PremiumSellEntryPoint.HISTORY,
                    PremiumFeature.INCIDENT_HISTORY,
                    null
            )
            // The sell page receives entry point HISTORY and feature INCIDENT_HISTORY, with null
            // as the third value.
            launchSellPage(
                    activity,
                    activity.activityLauncher,
                    status,
                    bloat,
                    moshi
            )
        }
    }

    private fun goToRenlaNex() {
        // Only the vehicle's id reaches the launcher, and nothing happens when no vehicle
        // resolves.
        withPreferredVehicle { vehicle ->
            launcher.launch(context, vehicle.vehicleId)
        }
    }

    private fun goToFreeSampleReport() {
        browserLauncher.launch(context, sampleReportUri)
    }
}
