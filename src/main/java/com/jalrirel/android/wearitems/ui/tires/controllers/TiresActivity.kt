/*
 * Shows tread wear for the four tires of one vehicle, whose VIN and display name arrive as
 * primitive args written by launch. On each start the activity subscribes to the view model's
 * state and event streams, disposing both on stop. States switch between the loading, error and
 * tread views or open a mileage prompt, and events start the penny test or show an error dialog.
 * Penny test replies return through onActivityResult, matched by a request code kept in saved
 * state, and go back to the view model.
 */
package com.jalrirel.android.wearitems.ui.tires.controllers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.RequestCode
import com.jalrirel.android.activityresult.coroutineActivityResultLauncher
import com.jalrirel.android.arguments.addPrimitiveArgs
import com.jalrirel.android.arguments.getPrimitiveArgs
import com.jalrirel.android.commonfooter.CommonFooterView
import com.jalrirel.android.commonfooter.FooterBindingUtil
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.disposeOnStop
import com.jalrirel.android.mileage.engagement.MileageEngagementService
import com.jalrirel.android.mileage.mileageupdate.MileageUpdateDialogFragment
import com.jalrirel.android.mileage.mileageupdate.MileageUpdateUI
import com.jalrirel.android.mileage.models.Mileage
import com.jalrirel.android.views.LoadingView
import com.jalrirel.android.views.NetworkErrorView
import com.jalrirel.android.wearitems.internal.engagement.WearItemsEngagement
import com.jalrirel.android.wearitems.models.TireTread
import com.jalrirel.android.wearitems.ui.tires.viewmodels.TiresViewModel
import com.jalrirel.android.wearitems.ui.tires.views.TireView
import com.jalrirel.two.R
import com.squareup.moshi.Moshi
import kotlinx.coroutines.launch
import org.kodein.di.instance

internal class TiresActivity : AppCompatActivity() {

    /**
     * The dependencies below are delegated to this DI binding, so each is resolved on first access
     * rather than at construction.
     */
    private val diAware = bindDiAware()
    private val engagement by diAware.instance<WearItemsEngagement>()
    private val moshi by diAware.instance<Moshi>()

    // The view model is created with the activity's primitive args as its argument
    private val viewModel by diAware.instance<Map<String, Any>, TiresViewModel> {
        // This runs on first access to viewModel, which happens in onStart or onActivityResult,
        // after the intent carrying the args is available.
        getPrimitiveArgs()
    }

    /**
     * The tag selects the FooterBindingUtil bound under that name.
     */
    internal val footerBinding by diAware.instance<FooterBindingUtil>(
        tag = "WearItems"
    )

    private val mileageUpdateUI by diAware.instance<MileageUpdateUI>()

    internal val activityLauncher = this.coroutineActivityResultLauncher()

    /**
     * These getters call findViewById on every access, so they only work after setContentView in
     * onCreate.
     */
    internal val footerView
        get() = findViewById<CommonFooterView>(R.id.tires_footer)

    private val loadingView
        get() = findViewById<LoadingView>(R.id.loading_view)

    private val networkErrorView
        get() = findViewById<NetworkErrorView>(R.id.network_error_view)

    private val treadsView
        get() = findViewById<NestedScrollView>(R.id.treads_view)

    private val frontDriver
        get() = findViewById<TireView>(R.id.front_driver)

    private val frontPassenger
        get() = findViewById<TireView>(R.id.front_passenger)

    private val rearDriver
        get() = findViewById<TireView>(R.id.rear_driver)

    private val rearPassenger
        get() = findViewById<TireView>(R.id.rear_passenger)

    private val toolbar
        get() = findViewById<Toolbar>(R.id.toolbar)

    private val vehicleNameText
        get() = findViewById<TextView>(R.id.vehicle_name_text)

    /**
     * Read once on first use; the cast throws if the key is absent or not a String.
     */
    private val vehicleName by lazy {
        getPrimitiveArgs().get(VEHICLE_NAME_KEY) as String
    }


    /**
     * Unlike vehicleName, this is re-read from the args on every access.
     */
    internal val vin
        get() = getPrimitiveArgs().get(TIRES_VIN_KEY) as String

    /**
     * Drawn once and kept across recreation through the saved state, and onActivityResult ignores
     * results carrying any other code.
     */
    private var pennyTestRequestCode = RequestCode.next()

    /**
     * Routes a tread to the TireView for its position; if two treads share a position, the later
     * one wins.
     */
    private fun bind(tread: TireTread) {
        when (tread.position) {
            TireTread.Position.FRONT_DRIVER -> frontDriver.setTireTreadWear(tread)
            TireTread.Position.FRONT_PASSENGER -> frontPassenger.setTireTreadWear(tread)
            TireTread.Position.REAR_DRIVER -> rearDriver.setTireTreadWear(tread)
            TireTread.Position.REAR_PASSENGER -> rearPassenger.setTireTreadWear(tread)
        }
    }

    companion object {

        private const val TIRES_VIN_KEY = "TIRES_VIN_KEY"
        private const val VEHICLE_NAME_KEY = "TIRES_VEHICLE_NAME_KEY"
        private const val PENNY_TEST_REQUEST_CODE_KEY = "TIRES_PENNY_TEST_REQUEST_CODE_KEY"

        /**
         * Stores the VIN and name under the keys that vin and vehicleName read back.
         */
        fun launch(context: Context, vin: String, vehicleName: String) {
            val intent = Intent(context, TiresActivity::class.java)
            intent.addPrimitiveArgs {
                put(TIRES_VIN_KEY, vin)
                put(VEHICLE_NAME_KEY, vehicleName)
            }
            context.startActivity(intent)
        }
    }

    private fun handlePennyTestResult(data: Intent?) {
        // The elvis covers both a null data intent and a null parse result, and either one throws
        // IllegalStateException.
        val parsedTreads = data?.let {
            PennyTestActivity.parseResultIntent(it)
        }
            ?: throw IllegalStateException("No tire tread value returned!!")

        viewModel.onPennyTestComplete(parsedTreads)
    }

    private fun onEvent(event: TiresViewModel.Event) {
        when (event) {
            is TiresViewModel.Event.GoToPennyTest -> {
                // The engagement event is recorded before the penny test activity starts.
                engagement.startedPennyTest(event.tirePosition.toTirePositionInt())
                startActivityForResult(
                    PennyTestActivity.getLaunchIntent(
                        this,
                        event.tirePosition,
                        event.currency,
                        moshi
                    ), pennyTestRequestCode
                )
            }
            TiresViewModel.Event.NetworkError -> {
                showNetworkErrorDialog()
            }
        }
    }

    private fun onState(state: TiresViewModel.State) {
        when(state) {
            TiresViewModel.State.Loading -> {
                setLoading()
            }
            is TiresViewModel.State.ShowingTireTreads -> {
                setShowing(state)
                // This runs each time the state is delivered, so a repeated emission records the
                // view again.
                engagement.viewedTiresMenu(state.tireTreads.size)
            }
            TiresViewModel.State.NetworkError -> {
                setError()
            }
            is TiresViewModel.State.UpdatingMileage -> {
                startMileageUpdate(state)
            }
        }
    }

    private fun setError() {
        loadingView.visibility = View.GONE
        networkErrorView.visibility = View.VISIBLE
        treadsView.visibility = View.GONE

        // The retry listener is set again each time the error view is shown, replacing the earlier
        // one.
        networkErrorView.onRetryClicked {
            viewModel.retryLoad()
        }
    }

    private fun setLoading() {
        loadingView.visibility = View.VISIBLE
        networkErrorView.visibility = View.GONE
        treadsView.visibility = View.GONE
    }

    private fun setShowing(state: TiresViewModel.State.ShowingTireTreads) {
        loadingView.visibility = View.GONE
        networkErrorView.visibility = View.GONE
        treadsView.visibility = View.VISIBLE
        // Tire views whose position is absent from the list keep whatever they showed before.
        state.tireTreads.forEach { tread: TireTread ->
            bind(tread)
        }
        // Each listener captures this state object, so the view model gets the snapshot on screen;
        // a new ShowingTireTreads state replaces the listeners.
        frontDriver.setOnClickListener {
            viewModel.onTireSelected(state, TireTread.Position.FRONT_DRIVER)
        }
        frontPassenger.setOnClickListener {
            viewModel.onTireSelected(state, TireTread.Position.FRONT_PASSENGER)
        }
        rearDriver.setOnClickListener {
            viewModel.onTireSelected(state, TireTread.Position.REAR_DRIVER)
        }
        rearPassenger.setOnClickListener {
            viewModel.onTireSelected(state, TireTread.Position.REAR_PASSENGER)
        }
    }

    private fun showNetworkErrorDialog() {
        val networkErrorDialog = AlertDialog.Builder(this)
        networkErrorDialog.setTitle(R.string.error_title)
        networkErrorDialog.setMessage(R.string.network_error_message)
        // With a null listener, the OK button only dismisses the dialog.
        networkErrorDialog.setPositiveButton(R.string.ok, null)
        networkErrorDialog.setCancelable(true)
        networkErrorDialog.create().show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Results with any other request code fall through with no action; any result other
            // than RESULT_OK, such as backing out, is reported as a cancel.
            pennyTestRequestCode -> {
                if (resultCode == RESULT_OK) {
                    handlePennyTestResult(data)
                } else {
                    viewModel.pennyTestCancelled()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before any result can arrive; if the key is missing, the default keeps the
        // newly drawn code.
        savedInstanceState?.let {
            pennyTestRequestCode = it.getInt(PENNY_TEST_REQUEST_CODE_KEY, pennyTestRequestCode)
        }

        setContentView(R.layout.activity_tires)
        vehicleNameText.text = vehicleName

        setSupportActionBar(toolbar)
        // Shows the up arrow, which onOptionsItemSelected handles as android.R.id.home by
        // finishing.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(PENNY_TEST_REQUEST_CODE_KEY, pennyTestRequestCode)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_tires, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Returns true for the two items handled here and defers all others to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            R.id.other_tire_issues -> {
                OtherTireIssuesActivity.launch(this)
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }

        return true
    }

    override fun onResume() {
        super.onResume()
        engagement.viewedTiresPage()
    }

    override fun onStart() {
        super.onStart()

        // Subscribing in onStart and disposing on stop means states and events reach the views
        // only while the activity is started, with a fresh subscription on each start.
        viewModel.stateStream
            .subscribe(::onState)
            .disposeOnStop(this)

        viewModel.eventStream
            .subscribe(::onEvent)
            .disposeOnStop(this)

        // This coroutine starts again on each onStart; lifecycleScope is tied to the activity's
        // lifecycle, not to this start.
        lifecycleScope.launch {
            footerBinding.setBindings(
                this@TiresActivity,
                activityLauncher,
                footerView
            )
        }
    }

    private fun startMileageUpdate(state: TiresViewModel.State.UpdatingMileage) {
        lifecycleScope.launch {
            // For example, a null currentMileage still builds a request, with a null value and
            // null gauges.
            val mileageUpdateRequest = state.currentMileage.toMileageUpdateRequest(vin)
            // Suspends until the mileage prompt returns; a null result is passed on unchanged.
            val result: Mileage? = mileageUpdateUI.launch(
                this@TiresActivity,
                mileageUpdateRequest
            )

            // The originating state goes back with the result so the view model can tell which
            // prompt was answered.
            viewModel.respondedToMileageUpdate(state, result)
        }
    }

    /**
     * An extension on a nullable Mileage, so a null receiver yields null value and gauges, and the
     * prompt type is fixed to PRE_TREAD.
     */
    internal fun Mileage?.toMileageUpdateRequest(
        vin: String
    ): MileageUpdateDialogFragment.MileageUpdateRequest {
        return MileageUpdateDialogFragment.MileageUpdateRequest(
            vin,
            MileageEngagementService.MileageUpdatePromptType.PRE_TREAD,
            this?.value,
            this?.gauges
        )
    }
}
