/*
 * Runs the repair cost calculator screen. A navigation host switches between loading, error and
 * content fragments as the view model's state stream changes, and one-off events from the view
 * model open dialogs. Both streams are subscribed in onStart, and each subscription is handed to
 * disposeOnStop with this activity. The vehicle id goes in as an intent extra through
 * getLaunchIntent, is read back through getPrimitiveArgs, and is passed to the content fragment as
 * a bundle argument. A retry tap in the network error fragment is passed to the view model.
 */
package com.jalrirel.android.repairs.repaircostcalculator

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.jalrirel.android.arguments.buildPrimitiveArgs
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.arguments.getPrimitiveArgs
import com.jalrirel.android.arguments.toBundle
import com.jalrirel.android.controllers.NetworkErrorFragment
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.disposeOnStop
import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.repairs.repaircostcalculator.internal.RepairCostViewModel
import com.jalrirel.two.R
import org.kodein.di.instance

class RepairCostActivity : AppCompatActivity(), NetworkErrorFragment.NetworkErrorFragmentParent {

    private val diAware = bindDiAware()

    private val mixpanel: Mixpanel by diAware.instance()

    /**
     * The view model is built with empty primitive args, so it gets no vehicle id from this
     * activity.
     */
    private val viewModel: RepairCostViewModel by diAware.instance(fArg = { emptyPrimitiveArgs() })

    /**
     * The nav host is looked up again on every access, so this works only after setContentView in
     * onCreate.
     */
    private val navController: NavController
        get() = supportFragmentManager.findNavHostFragmentById(R.id.repair_cost_nav_controller).navController

    /**
     * The cast throws if the key is missing or its value is not an Int.
     */
    private val vehicleId: Int get() = getPrimitiveArgs()[VEHICLE_ID_KEY] as Int

    private val toolbar: Toolbar get() = findViewById(R.id.toolbar)

    private fun FragmentManager.findNavHostFragmentById(id: Int): NavHostFragment =
        findFragmentById(id) as NavHostFragment

    /**
     * Only WithAvailableRepairs passes arguments, and it passes the activity's vehicle id, not
     * anything carried in the state.
     */
    private fun onState(state: RepairCostViewModel.State) {
        when (state) {
            RepairCostViewModel.State.Loading -> setLoading()
            RepairCostViewModel.State.NetworkError -> setNetworkError()
            is RepairCostViewModel.State.WithAvailableRepairs -> setShowingRepairs(vehicleId)
        }
    }

    private fun onEvent(event: RepairCostViewModel.Event) {
        when (event) {
            RepairCostViewModel.Event.Unsupported -> showUnsupportedDialog()
            RepairCostViewModel.Event.ErrorDuringEstimateLoad -> showNetworkErrorDialog()
        }
    }

    private fun setLoading() {
        navController.navigate(
            R.id.loadingFragment,
            null,
            null
        )
    }

    private fun setNetworkError() {
        navController.navigate(
            R.id.errorFragment,
            null,
            null
        )
    }

    private fun setShowingRepairs(vehicleId: Int) {
        navController.navigate(
            R.id.repairCostContentFragment,
            buildPrimitiveArgs {
                put(VEHICLE_ID_KEY, vehicleId)
            }.toBundle(),
            null
        )
    }

    /**
     * The dialog only dismisses, and whichever fragment is showing stays in place.
     */
    private fun showNetworkErrorDialog() {
        AlertDialog.Builder(this)
            .setMessage(R.string.network_error_message)
            .setPositiveButton(R.string.ok, null)
            .setCancelable(true)
            .create()
            .show()
    }

    /**
     * Both the OK button and cancelling close the activity, so the user never stays on an
     * unsupported vehicle.
     */
    private fun showUnsupportedDialog() {
        AlertDialog.Builder(this)
            .setMessage(R.string.repair_cost_not_supported_message)
            .setPositiveButton(R.string.ok) { _, _ ->
                finish()
            }.setCancelable(true)
            .setOnCancelListener {
                finish()
            }.create()
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_repair_cost)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The toolbar's up arrow goes through onBackPressed, which finishes the activity.
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun onResume() {
        super.onResume()
        mixpanel.trackViewedPage("repair cost calculator")
    }

    override fun onStart() {
        super.onStart()
        // The activity subscribes again on every start, and each disposable is tied to this
        // activity through disposeOnStop.
        viewModel.stateStream.subscribe(::onState).disposeOnStop(this)
        viewModel.eventStream.subscribe(::onEvent).disposeOnStop(this)

    }

    override fun networkErrorRetryClicked() {
        viewModel.onNetworkRetry()
    }

    /**
     * Back closes the whole activity rather than popping the navigation back stack, because super
     * is not called.
     */
    override fun onBackPressed() {
        finish()
    }

    companion object {

        /**
         * The same VEHICLE_ID_KEY names both this extra and the content fragment's argument.
         */
        private fun Intent.withVehicleId(vehicleId: Int): Intent = putExtra(VEHICLE_ID_KEY, vehicleId)

        fun getLaunchIntent(context: Context, vehicleId: Int) =
            Intent(context, RepairCostActivity::class.java).withVehicleId(vehicleId)

    }
}
