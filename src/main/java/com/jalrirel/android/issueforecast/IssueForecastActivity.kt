/*
 * Shows issue forecasts for one vehicle, swapping between loading, network-error and forecast
 * views as the view model emits states, and offering a dialog when no data is found. The launch
 * intent carries the VIN and an optional mileage. Only the VIN goes to the view model; the mileage
 * is read back from the arguments and passed with each forecast state. On destroy, a static object
 * pool in the chart library is replaced through reflection.
 */
package com.jalrirel.android.issueforecast

import com.jalrirel.android.appsupport.AppSupportLauncher
import com.jalrirel.android.appsupport.SupportTopic
import com.jalrirel.android.framework.controller.ArgumentsBuilder
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.framework.controller.arguments
import com.jalrirel.android.issueforecast.internal.IssueForecast
import com.jalrirel.android.issueforecast.internal.IssueForecastEngagementService
import com.jalrirel.android.issueforecast.internal.ui.viewmodels.IssueForecastViewModel
import com.jalrirel.android.issueforecast.internal.ui.views.IssueForecastMainContentView
import com.jalrirel.android.views.LoadingView
import com.jalrirel.android.views.NetworkErrorView
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.github.mikephil.charting.jobs.MoveViewJob
import com.github.mikephil.charting.utils.ObjectPool

class IssueForecastActivity : BaseActivity() {

    companion object {
        private const val VIN_KEY = "VIN_KEY"
        private const val MILEAGE_KEY = "MILEAGE_KEY"

        /**
         * The VIN is always put, while the nullable mileage goes through optionallyPut instead.
         */
        fun getLaunchIntent(context: Context, vin: String, mileage: Int?): Intent {
            val intent = Intent(context, IssueForecastActivity::class.java)
            val arguments = ArgumentsBuilder().apply {
                put(VIN_KEY, vin)
                optionallyPut(MILEAGE_KEY, mileage)
            }.build()
            arguments.addToIntent(intent)
            return intent
        }
    }

    internal val viewModel: IssueForecastViewModel by bindViewModelWithArgs {
        // Only the VIN slice reaches the view model, so mileage stays in the activity's own
        // arguments.
        arguments.slice(VIN_KEY)
    }

    private val engagement: IssueForecastEngagementService by bindEventTracking()
    private val appSupportLauncher: AppSupportLauncher by bindPresenter()

    /**
     * Each access calls findViewById again, so these getters only work after setContentView in
     * onCreate.
     */
    private val loadingView: LoadingView get() = findViewById(R.id.loading_view)
    private val networkErrorView: NetworkErrorView get() = findViewById(R.id.network_error_view)
    private val mainContentView: IssueForecastMainContentView get() = findViewById(R.id.main_content_view)
    private val toolbar: Toolbar get() = findViewById(R.id.toolbar)

    /**
     * The safe cast yields null when the key is absent or holds a non-Int value, and
     * setWithForecasts accepts that null.
     */
    private val mileageValue: Int? get() = arguments.raw[MILEAGE_KEY] as? Int

    /**
     * A new topic object is built on every access, and only its subject is overridden.
     */
    private val noDataSupportTopic: SupportTopic
        get() = object : SupportTopic {
            override fun getSubject(context: Context): String = "No Issue Forecast Data for my Vehicle"
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_issue_forecast)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.issue_forecast_title)
    }

    override fun onDestroy() {
        // Replaces the static field "pool" with a freshly built value before destroying.
        val declaredField = MoveViewJob::class.java.getDeclaredField("pool")
        declaredField.isAccessible = true
        declaredField.set(null, ObjectPool.create(2, MoveViewJob(null, 0.0f, 0.0f, null, null)))
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        engagement.sawIssueForecast()
    }

    override fun onStart() {
        super.onStart()
        // A fresh subscription is made on every start and ended on stop, so onState only runs
        // between the two, after onCreate has set up the layout.
        viewModel.stateStream.subscribe { onState(it) }.disposeOnStop()
    }

    private fun onState(state: IssueForecastViewModel.State) {
        when (state) {
            // Each branch except NoneFound first hides all three views, so exactly one is visible
            // afterwards. NoneFound leaves the views as they are and shows a dialog over them.
            IssueForecastViewModel.State.Loading -> setLoading()
            is IssueForecastViewModel.State.WithForecasts -> setWithForecasts(state.forecasts, mileageValue)
            IssueForecastViewModel.State.NetworkError -> setNetworkError()
            IssueForecastViewModel.State.NoneFound -> showNoneFoundDialog()
        }
    }

    private fun setAllViewsGone() {
        loadingView.visibility = View.GONE
        networkErrorView.visibility = View.GONE
        mainContentView.visibility = View.GONE
    }

    private fun setLoading() {
        setAllViewsGone()
        loadingView.visibility = View.VISIBLE
    }

    private fun setNetworkError() {
        setAllViewsGone()
        networkErrorView.visibility = View.VISIBLE
        // The retry listener is set again each time this state is shown.
        networkErrorView.onRetryClicked { viewModel.askedForRetry() }
    }

    private fun setWithForecasts(forecasts: List<IssueForecast>, mileageValue: Int?) {
        setAllViewsGone()
        mainContentView.visibility = View.VISIBLE
        mainContentView.bindForecasts(forecasts, mileageValue)
    }

    private fun showNoneFoundDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.no_data_dialog_title)
        builder.setMessage(R.string.no_data_dialog_message)
        // Both OK and cancelling leave through onBackPressed. setCancelable(true) lets a back
        // press reach the cancel listener.
        builder.setPositiveButton(R.string.ok) { _, _ ->
            onBackPressed()
        }
        builder.setNeutralButton(R.string.no_data_dialog_support_button) { _, _ ->
            appSupportLauncher.launch(this, noDataSupportTopic)
        }
        builder.setCancelable(true)
        builder.setOnCancelListener { onBackPressed() }
        builder.create().show()
    }
}
