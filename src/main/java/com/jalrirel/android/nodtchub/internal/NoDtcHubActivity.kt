/*
 * Shows a hub screen for one vehicle, identified by a vehicle id and VIN passed in the launch
 * intent, and wires six buttons when it is created. Two of them, the add-vehicle link and the
 * timeline button, end the screen with RESULT_OK and a NoDtcHubResult for the caller. The others
 * open further screens, and the issue forecast first checks premium status. Callers should build
 * the intent with getLaunchIntent and read the outcome with parseResultData, because the vehicleId
 * and vin getters throw if the extras are missing.
 */
package com.jalrirel.android.nodtchub.internal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.activityresult.coroutineActivityResultLauncher
import com.jalrirel.android.appbilling.AppBilling
import com.jalrirel.android.appbilling.getUserPremiumStatus
import com.jalrirel.android.appbilling.hasPremiumAccess
import com.jalrirel.android.cartalk.CarTalkActivity
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.getArgs
import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.extensions.turnAllTextIntoALink
import com.jalrirel.android.issueforecastui.IssueForecastPresenter
import com.jalrirel.android.manualdiagnostics.DiagnosticFlowchartActivity
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.android.models.tintToPrimaryColor
import com.jalrirel.android.postcelclear.internal.PostClearCelButton
import com.jalrirel.android.premiumsell2.EngagementBloat
import com.jalrirel.android.premiumsell2.PremiumFeature
import com.jalrirel.android.premiumsell2.PremiumSellEntryPoint
import com.jalrirel.android.premiumsell2.launchSellPage
import com.jalrirel.android.warrantydefault.WarrantyUI
import com.jalrirel.two.R
import com.squareup.moshi.Moshi
import kotlinx.coroutines.launch
import org.kodein.di.instance

internal class NoDtcHubActivity : AppCompatActivity() {
  /**
   * Each dependency below is resolved through this binding when it is first accessed, not at
   * construction.
   */
  private val diAware = bindDiAware()
  private val billing: AppBilling by diAware.instance()
  private val moshi: Moshi by diAware.instance()
  private val issueForecastLauncher: IssueForecastPresenter by diAware.instance()
  private val mixpanel: Mixpanel by diAware.instance()
  internal val warrantyUI: WarrantyUI by diAware.instance()

  /**
   * This is created as a field, so it exists before onCreate runs; both the sell page and the
   * issue forecast are launched through it.
   */
  private val activityLauncher =
    coroutineActivityResultLauncher<Intent, ActivityResult>(activity = this)

  /**
   * This value is stored under NO_DTC_HUB_RESULT_KEY. Enums are Serializable, so putExtra stores
   * it as a Serializable extra, and parseResultData casts it back.
   */
  enum class NoDtcHubResult {
    GO_TO_TIMELINE, ADD_VEHICLE
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_no_dtc_hub)

    val toolbar = getToolbar()
    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    // Up navigation acts like back, so the activity finishes with the default RESULT_CANCELED and
    // no hub result.
    toolbar.setNavigationOnClickListener { onBackPressed() }

    configureButtons()

    mixpanel.trackViewedPage("No DTC Hub")
  }

  private fun configureButtons() {
    configureManualDiagnosticButton()
    configureAddVehicleLink()
    configureTimelineButton()
    configureCarTalkButton()
    configureExtendedWarrantyButton()
    configureIssueForecastButton()
  }

  private fun configureAddVehicleLink() {
    // Tapping anywhere in the link's text finishes the screen with the ADD_VEHICLE result.
    getAddVehicleHyperlink().turnAllTextIntoALink {
      setAddVehicleResultAndFinish()
    }
  }

  private fun configureManualDiagnosticButton() {
    getManualDiagnosticButton().setOnClickListener {
      // vehicleId is read when the button is tapped, so a missing extra fails only at that point.
      DiagnosticFlowchartActivity.launch(this, vehicleId)
    }
  }

  private fun configureTimelineButton() {
    getTimelineButton().apply {
      setIcon(AndroidImage.fromImageId(R.drawable.ic_right_wrench).tintToPrimaryColor())
      setTitle(R.string.no_dtc_maintenance_button)
      // This finishes the screen with GO_TO_TIMELINE, leaving the caller to navigate.
      onClicked { setTimelineResultAndFinish() }
    }
  }

  private fun configureCarTalkButton() {
    getCarTalkButton().apply {
      setIcon(AndroidImage.fromImageId(R.drawable.blog_megaphone))
      setTitle(R.string.no_dtc_car_talk_button)
      onClicked { CarTalkActivity.launch(this@NoDtcHubActivity) }
    }
  }

  private fun configureExtendedWarrantyButton() {
    getExtendedWarrantyButton().apply {
      setIcon(AndroidImage.fromImageId(R.drawable.app_inbox_promotion))
      setTitle(R.string.no_dtc_extended_warranty_button)
      // start is suspending, so it runs in lifecycleScope, which is cancelled when the activity is
      // destroyed.
      onClicked { lifecycleScope.launch { warrantyUI.start(this@NoDtcHubActivity, WarrantyUI.Flow.NO_DTC) } }
    }
  }

  private fun configureIssueForecastButton() {
    getIssueForecastButton().apply {
      setIcon(AndroidImage.fromImageId(R.drawable.footer_icon_issue_forecast))
      setTitle(R.string.issue_forecast_title)
      // The shield is shown whatever the user's status; the real gate is
      // showIssueForecastWithPaywall.
      showPremiumShield()
      onClicked { lifecycleScope.launch { showIssueForecastWithPaywall(this@NoDtcHubActivity) } }
    }
  }

  /**
   * Premium status is fetched on every tap. Users without access get the sell page, tagged with
   * this entry point and feature. Users with access get the forecast for this vehicleId and VIN,
   * reusing the same result launcher.
   */
  private suspend fun showIssueForecastWithPaywall(activity: NoDtcHubActivity) {
    val engagementBloat =
      EngagementBloat(
        PremiumSellEntryPoint.NO_DTC_HUB,
        PremiumFeature.ISSUE_FORECAST,
        null
      )

    val launcher = activityLauncher
    val status = billing.getUserPremiumStatus()
    if (!status.hasPremiumAccess) launchSellPage(launcher, status, engagementBloat, moshi)
    else issueForecastLauncher.start(activity, activityLauncher, vehicleId, vin)
  }

  private fun getCarTalkButton() = findViewById<PostClearCelButton>(R.id.car_talk_button)

  private fun getExtendedWarrantyButton() =
    findViewById<PostClearCelButton>(R.id.extended_warranty_button)

  private fun getToolbar() = findViewById<Toolbar>(R.id.toolbar)

  private fun getTimelineButton() = findViewById<PostClearCelButton>(R.id.timeline_button)

  private fun getAddVehicleHyperlink() =
    findViewById<AppCompatTextView>(R.id.no_dtc_add_vehicle_hyperlink)

  private fun getIssueForecastButton() = findViewById<PostClearCelButton>(R.id.issue_forecast_button)

  /**
   * This getter reads the intent again on every access and does not cache the value.
   */
  private val vehicleId: Int
    get() = intent.requireIntExtra(VEHICLE_ID_KEY)

  private val vin: String
    get() = intent.requireStringExtra(VIN_KEY)

  private fun setAddVehicleResultAndFinish() = finishWithIntent(Intent().withAddVehicleResult())

  private fun setTimelineResultAndFinish() = finishWithIntent(Intent().withTimelineResult())

  private fun Intent.requireIntExtra(key: String): Int {
    // Int.MAX_VALUE marks a missing extra
    val result = getIntExtra(key, Int.MAX_VALUE)
    // Tracing the sentinel: a missing extra returns Int.MAX_VALUE, and require then throws
    // IllegalArgumentException. A real id equal to Int.MAX_VALUE would be rejected the same way.
    require(result != Int.MAX_VALUE) { "No value available for this key!!" }

    return result
  }

  /**
   * A missing string extra returns null, which requireNotNull turns into an
   * IllegalArgumentException.
   */
  private fun Intent.requireStringExtra(key: String) =
    requireNotNull(getStringExtra(key)) { "No vin in this intent" }

  private fun finishWithIntent(intent: Intent) {
    // The result must be set before finish() so that it is delivered to the caller.
    setResult(RESULT_OK, intent)
    finish()
  }

  /**
   * putExtra returns the same Intent, which lets the result be built inline for finishWithIntent.
   */
  private fun Intent.withTimelineResult() =
    putExtra(NO_DTC_HUB_RESULT_KEY, NoDtcHubResult.GO_TO_TIMELINE)

  private fun Intent.withAddVehicleResult() =
    putExtra(NO_DTC_HUB_RESULT_KEY, NoDtcHubResult.ADD_VEHICLE)

  private fun getManualDiagnosticButton(): Button =
    findViewById(R.id.no_dtc_manual_diagnostic_button)

  companion object {
    private const val VEHICLE_ID_KEY = "VEHICLE_ID_KEY"
    private const val VIN_KEY = "VIN_KEY"
    private const val NO_DTC_HUB_RESULT_KEY = "NO_DTC_HUB_RESULT_KEY"

    // This sets both extras that the vehicleId and vin getters require.
    fun getLaunchIntent(context: Context, vehicleId: Int, vin: String) =
      Intent(context, NoDtcHubActivity::class.java)
        .withVehicleId(vehicleId)
        .withVin(vin)

    // This returns null when the key is absent or its value is not a NoDtcHubResult, for example
    // after the user navigates back.
    fun parseResultData(resultData: ActivityResult) = resultData.getArgs()[NO_DTC_HUB_RESULT_KEY] as? NoDtcHubResult

    private fun Intent.withVin(vin: String) = putExtra(VIN_KEY, vin)

    private fun Intent.withVehicleId(vehicleId: Int) = putExtra(VEHICLE_ID_KEY, vehicleId)
  }
}
