/*
 * Runs a vehicle's oil screen: it shows the vehicle name from the intent, turns each view-model
 * state into one of three panels (loading, content, network error), and sends user input back to
 * the view model. That input is interval picks, mileage typed into the dialog, and retry taps. The
 * state and event subscriptions are made in onStart and handed to disposeOnStop, so they are made
 * again after every restart. The companion launch builds the intent that the vehicleName getter
 * depends on. Each onStart also binds the shared footer in a lifecycle coroutine.
 */
package com.jalrirel.android.wearitems.ui.oil.controllers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import com.jalrirel.android.activityresult.CoroutineContractLauncher
import com.jalrirel.android.activityresult.coroutineActivityResultLauncher
import com.jalrirel.android.arguments.addPrimitiveArgs
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.arguments.primitiveArgs
import com.jalrirel.android.arguments.PrimitiveArgsBuilder
import com.jalrirel.android.commonfooter.CommonFooterView
import com.jalrirel.android.commonfooter.FooterBindingUtil
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.disposeOnStop
import com.jalrirel.android.views.LoadingView
import com.jalrirel.android.views.NetworkErrorView
import com.jalrirel.android.wearitems.internal.engagement.WearItemsEngagement
import com.jalrirel.android.wearitems.models.OilReplacement
import com.jalrirel.android.wearitems.ui.oil.viewmodels.OilViewModel
import com.jalrirel.android.wearitems.ui.oil.views.OilMileageIntervalSelectView
import com.jalrirel.android.wearitems.ui.oil.views.OilStatusView

import com.jalrirel.two.R

import kotlinx.coroutines.launch

import org.kodein.di.DIAware
import org.kodein.di.instance

/**
 * Acts as the dialog's parent, so OilMileageDialogFragment reports an entered mileage or a cancel
 * through mileageEntered and dialogCancelled.
 */
class OilActivity : AppCompatActivity(), OilMileageDialogFragment.OilMileageDialogFragmentParent {

  private val diAware: DIAware = bindDiAware()

  // View model bound through DI, created from empty primitive args
  private val viewModel: OilViewModel by diAware.instance { emptyPrimitiveArgs() }

  /**
   * The "WearItems" tag selects a named footer binding rather than an untagged one.
   */
  private val footerBinding: FooterBindingUtil by diAware.instance("WearItems")

  private val engagement: WearItemsEngagement by diAware.instance()

  /**
   * The cast throws if the intent carries no String under VEHICLE_NAME_KEY, so OilActivity should be
   * started through launch.
   */
  private val vehicleName: String
    get() = primitiveArgs[VEHICLE_NAME_KEY] as String

  /**
   * Like the other view getters, this calls findViewById on each access, so it returns a view only
   * after setContentView has run in onCreate.
   */
  private val toolbar: Toolbar
    get() = findViewById(R.id.toolbar)

  private val vehicleNameText: TextView
    get() = findViewById(R.id.vehicle_name_text)

  private val loadingView: LoadingView
    get() = findViewById(R.id.loading_view)

  private val showingView: ConstraintLayout
    get() = findViewById(R.id.showing_view)

  private val networkErrorView: NetworkErrorView
    get() = findViewById(R.id.network_error_view)

  private val statusView: OilStatusView
    get() = findViewById(R.id.status_view)

  private val mileageIntervalSelectView: OilMileageIntervalSelectView
    get() = findViewById(R.id.mileage_interval_select_view)

  private val actionButton: Button
    get() = findViewById(R.id.action_button)

  internal val footerView: CommonFooterView
    get() = findViewById(R.id.oil_footer_view)

  /**
   * Created as a field initializer, so the launcher already exists when onStart passes it to the
   * footer binding.
   */
  internal val activityLauncher: CoroutineContractLauncher<Intent, androidx.activity.result.ActivityResult> =
      coroutineActivityResultLauncher()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_oil)
    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    // The toolbar's up arrow goes through onBackPressed, the same path as the system back action.
    toolbar.setNavigationOnClickListener { onBackPressed() }

    // This first listener stays in place until a NoData state swaps it for a no-op or a Showing
    // state sets it again.
    mileageIntervalSelectView.setOnSelectedListener { viewModel.updatedInterval(it) }

    vehicleNameText.text = vehicleName
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, so each return to the screen counts as another view of the oil page.
    engagement.viewedOilPage()
  }

  override fun onStart() {
    super.onStart()
    viewModel.stateStream.subscribe { onState(it) }.disposeOnStop(this)
    viewModel.eventStream.subscribe { onEvent(it) }.disposeOnStop(this)

    // A new coroutine is launched on every start, so setBindings runs again each time the activity
    // comes back to the foreground.
    lifecycleScope.launch {
      footerBinding.setBindings(this@OilActivity, activityLauncher, footerView)
    }
  }

  private fun onEvent(event: OilViewModel.Event) {
    when (event) {
      OilViewModel.Event.NetworkErrorWhileSaving -> {
        showNetworkErrorDialog()
      }
    }
  }

  private fun showNetworkErrorDialog() {
    val builder = androidx.appcompat.app.AlertDialog.Builder(this)
    builder.setTitle(R.string.error_title)
    builder.setMessage(R.string.network_error_message)
    // A null listener means the OK button only dismisses the dialog.
    builder.setPositiveButton(R.string.ok, null)

    builder.create().show()
  }

  /**
   * NoData and Showing both reveal showingView and differ only in how the status and interval
   * views are bound.
   */
  private fun onState(state: OilViewModel.State) {
    when (state) {
      OilViewModel.State.Loading -> setLoading()
      is OilViewModel.State.NoData -> setNoData(state.recommendedOilInterval)
      is OilViewModel.State.Showing ->
        setShowing(state.recommendedOilInterval, state.oilReplacement)
      OilViewModel.State.NetworkError -> setNetworkError()
    }
  }

  private fun setLoading() {
    loadingView.visibility = View.VISIBLE
    showingView.visibility = View.GONE
    networkErrorView.visibility = View.GONE
  }

  private fun setNetworkError() {
    loadingView.visibility = View.GONE
    showingView.visibility = View.GONE
    networkErrorView.visibility = View.VISIBLE
    // The retry handler is set again each time a NetworkError state arrives.
    networkErrorView.onRetryClicked { viewModel.retryLoad() }
  }

  private fun setNoData(recommendedOilInterval: Int) {
    loadingView.visibility = View.GONE
    showingView.visibility = View.VISIBLE
    networkErrorView.visibility = View.GONE
    statusView.setNoData()
    // No replacement exists yet in this state, so the dialog is opened with null.
    actionButton.setOnClickListener {
      OilMileageDialogFragment.newInstance(null)
          .show(
              supportFragmentManager,
              "OilMileageDialogFragment",
          )
    }

    // Interval picks are ignored here, because the view is bound with no replacement to update.
    mileageIntervalSelectView.setOnSelectedListener {}
    mileageIntervalSelectView.bind(recommendedOilInterval, null)
  }

  /**
   * A cancelled dialog leaves the screen unchanged.
   */
  override fun dialogCancelled() {
  }

  override fun mileageEntered(value: Int) {
    // The typed mileage is sent together with the interval the select view currently shows, for
    // example 5000 when that interval is selected.
    viewModel.enteredMileage(value, mileageIntervalSelectView.getSelectedMileage())
  }

  private fun setShowing(
    recommendedOilInterval: Int,
    replacement: OilReplacement,
  ) {
    loadingView.visibility = View.GONE
    showingView.visibility = View.VISIBLE
    networkErrorView.visibility = View.GONE
    statusView.bindReplacement(replacement)
    actionButton.setOnClickListener {
      OilMileageDialogFragment.newInstance(null)
          .show(
              supportFragmentManager,
              "OilMileageDialogFragment",
          )
    }
    // This listener is set again because a NoData state may have left the no-op listener in place.
    mileageIntervalSelectView.setOnSelectedListener { viewModel.updatedInterval(it) }
    mileageIntervalSelectView.bind(recommendedOilInterval, replacement)
  }

  companion object {
    /**
     * Internal, unlike VEHICLE_NAME_KEY, so other code in the module can read the vin stored under
     * it.
     */
    internal const val VEHICLE_ID_KEY = "VEHICLE_ID_KEY"
    private const val VEHICLE_NAME_KEY = "VEHICLE_NAME_KEY"

    fun launch(
      context: Context,
      vin: String,
      vehicleName: String,
    ) {
      // Both values are written as primitive args, which is the form that primitiveArgs reads back
      // in the started activity.
      val i = Intent(context, OilActivity::class.java).addPrimitiveArgs {
        putVin(vin)
        putVehicleName(vehicleName)
      }
      context.startActivity(i)
    }

    /**
     * This writes VEHICLE_ID_KEY, a key separate from the one putVehicleName writes.
     */
    private fun PrimitiveArgsBuilder.putVin(vin: String): PrimitiveArgsBuilder = put(
        arg = VEHICLE_ID_KEY,
        value = vin,
    )

    /**
     * This uses VEHICLE_NAME_KEY, which the vehicleName getter reads back.
     */
    private fun PrimitiveArgsBuilder.putVehicleName(vehicleName: String):
        PrimitiveArgsBuilder = put(VEHICLE_NAME_KEY, vehicleName)
  }
}
