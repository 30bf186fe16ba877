/*
 * Hosts the active recalls screens and moves between the recall select and recall details
 * fragments as the view model emits states. The view model's state stream decides which
 * destination to show and sets the toolbar title to match. Back presses go first to the normal
 * activity handling and then to the view model. `launch` turns a `Vehicle` into an
 * `ActiveRecallsConfig` and starts this activity with that config packed into the intent.
 */
package com.jalrirel.android.recalls.internal

import android.content.Context
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.framework.controller.emptyArguments
import com.jalrirel.android.recalls.internal.ActiveRecallsViewModel.State
import com.jalrirel.android.vehicleapi.models.Vehicle
import com.jalrirel.two.R
import org.kodein.di.instance

class ActiveRecallsActivity : BaseActivity() {
    private val viewModel: ActiveRecallsViewModel by bindViewModel(emptyArguments())

    /**
     * Resolved from `dependencyProvider`; only its list page title is used here, as the toolbar
     * title for the select state.
     */
    private val config: ActiveRecallsConfig by dependencyProvider.instance()

    /**
     * Looked up again on every access, so it only works after `setContentView` has inflated the
     * layout holding `R.id.nav_host`; before that, the cast of a null fragment throws.
     */
    private val navHostFragment
        get() = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment

    private val navController
        get() = navHostFragment.navController

    private val toolbar: Toolbar
        get() = findViewById(R.id.toolbar)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_active_recalls)
        giveToolbarBackButton(toolbar)
    }

    override fun onStart() {
        super.onStart()
        // A new subscription is made on every start, so a state can arrive again after a stop and
        // restart; the navigate methods below guard against re-navigating for that reason.
        disposeOnStop(viewModel.stateStream.subscribe { onState(it) })
    }

    private fun onState(state: State) {
        when (state) {
            is State.RecallSelect -> navigateToRecallsSelect()
            is State.RecallDetails -> navigateToRecallDetails()
        }
    }

    private fun isOnDetailsPage(): Boolean =
        navController.currentDestination?.id == R.id.vehicle_details_fragment

    private fun isOnSelectPage(): Boolean =
        navController.currentDestination?.id == R.id.vehicle_select_fragment

    private fun navigateToRecallDetails() {
        supportActionBar?.setTitle(R.string.recall_details_title)
        // When already on the details destination, a repeated `RecallDetails` state only resets
        // the title and does not navigate.
        if (!isOnDetailsPage()) {
            navController.navigate(R.id.action_select_to_details, null)
        }
    }

    private fun navigateToRecallsSelect() {
        supportActionBar?.title = config.getListPageTitle(this)
        if (!isOnSelectPage()) {
            // Navigates by destination id rather than by an action, so it can be reached from
            // whatever destination is current.
            navController.navigate(R.id.vehicle_select_fragment, null)
        }
    }

    override fun onBackPressed() {
        // The default back handling runs before the view model is told, so any state it emits in
        // response sees the navigation already popped.
        super.onBackPressed()
        viewModel.backPressed()
    }

    companion object {
        fun launch(context: Context, vehicle: Vehicle) {
            val config = toConfig(vehicle)
            context.startActivity(config.toIntent(context))
        }

        private fun toConfig(vehicle: Vehicle): ActiveRecallsConfig =
            ActiveRecallsConfig(
                vehicleId = vehicle.vehicleId,
                vin = vehicle.vin,
                makeName = vehicle.makeName,
                modelName = vehicle.modelName,
                year = vehicle.year?.toString()
            )
    }
}
