/*
 * Hosts the screen where a user types a VIN to create a vehicle, showing the fragment that matches
 * the view model's current state and returning the created vehicle to the caller. State updates
 * pass through the switcher, which swaps in a loading or VIN entry fragment, while one-off events
 * finish the activity, open CompleteVinDetailsActivity or show an error dialog. A VIN typed in
 * EnterVinFragment reaches the view model through vinEntered. Details completed in the second
 * activity come back through onActivityResult, matched by a request code that is saved across
 * recreation.
 */
package com.jalrirel.android.vehicle.createvehiclefromvinentry.controllers

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.jalrirel.android.RequestCode
import com.jalrirel.android.controllers.LoadingFragment
import com.jalrirel.android.createvehiclefromvinentry.viewmodels.CreateVehicleFromVinEntryViewModel
import com.jalrirel.android.engagement.VehicleEventTracker
import com.jalrirel.android.framework.controller.ArgumentsBuilder
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.framework.controller.ChildFragmentSwitcher
import com.jalrirel.android.framework.controller.getArguments
import com.jalrirel.android.serialization.SerializationService
import com.jalrirel.android.vehicle.completevindetails.controllers.CompleteVinDetailsActivity
import com.jalrirel.android.vehicle.engagement.VehicleAddFlow
import com.jalrirel.android.vehicleapi.models.Vehicle
import com.jalrirel.two.R

class CreateVehicleFromVinEntryActivity : BaseActivity(), EnterVinFragment.EnterVinFragmentParent {

    private val viewModel: CreateVehicleFromVinEntryViewModel by bindViewModelWithArgs {
        getArguments(this)
    }
    /**
     * Allocated once and kept across recreation through the saved state, so results are matched
     * only to the request this activity made.
     */
    private var completeVinDetailsRequestCode = RequestCode.next()
    private val eventTracker: VehicleEventTracker by bindEventTracking()

    /**
     * Read lazily from the launch arguments, and throws if the key is missing or holds another
     * type, so every launch must go through getLaunchIntent.
     */
    private val vehicleAddFlow: VehicleAddFlow by lazy {
        val arguments = getArguments(this)
        arguments.raw[VEHICLE_ADD_FLOW_KEY] as? VehicleAddFlow
            ?: throw IllegalArgumentException(
                "Expected key $VEHICLE_ADD_FLOW_KEY of type ${VehicleAddFlow::class.java} in arguments $arguments"
            )
    }

    /**
     * Builds the fragment for each state into R.id.host: Loading gets a LoadingFragment, and
     * EnteringVin gets an EnterVinFragment pre-filled with that state's VIN suggestion.
     */
    private val switcher: ChildFragmentSwitcher<CreateVehicleFromVinEntryViewModel.State> by lazy {
        ChildFragmentSwitcher<CreateVehicleFromVinEntryViewModel.State>(
            supportFragmentManager,
            R.id.host,
            ChildFragmentSwitcher.Animator.Default
        ) {
            when (it) {
                CreateVehicleFromVinEntryViewModel.State.Loading -> LoadingFragment()
                is CreateVehicleFromVinEntryViewModel.State.EnteringVin -> EnterVinFragment.newInstance(
                    it.vinSuggestion
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation, the saved code replaces the newly allocated one, so a result sent to the
        // earlier instance's request still matches.
        savedInstanceState?.let {
            completeVinDetailsRequestCode = it.getInt(COMPLETE_VIN_DETAILS_REQUEST_CODE_KEY, completeVinDetailsRequestCode)
        }

        setContentView(R.layout.activity_create_vehicle_from_vin_entry)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        giveToolbarBackButton(toolbar)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(COMPLETE_VIN_DETAILS_REQUEST_CODE_KEY, completeVinDetailsRequestCode)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so coming back from CompleteVinDetailsActivity also records
        // another start of the manual add.
        eventTracker.startedAddVehicleManually(vehicleAddFlow)
    }

    override fun onStart() {
        super.onStart()

        // Subscribed in onStart and passed to disposeOnStop, so both streams are set up again each
        // time the activity becomes visible.
        disposeOnStop(viewModel.stateStream.subscribe(::onState))
        disposeOnStop(viewModel.eventStream.subscribe(::onEvent))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any other request code or result code, such as a cancel, is ignored and leaves the view
        // model as it was.
        if (requestCode == completeVinDetailsRequestCode && resultCode == RESULT_OK) {
            // A matching OK result must carry the completed details, so a missing intent is
            // treated as a broken contract and throws.
            if (data == null) throw IllegalStateException("No data in this intent!!")
            val updatedVinDetails = CompleteVinDetailsActivity.parseResultIntent(
                data,
                serializationService
            )
            viewModel.updatedVinDetailsReceived(updatedVinDetails)
        }
    }

    private fun onState(state: CreateVehicleFromVinEntryViewModel.State) {
        switcher.setChildState(state)
    }

    private fun onEvent(event: CreateVehicleFromVinEntryViewModel.Event) {
        when (event) {
            is CreateVehicleFromVinEntryViewModel.Event.VehicleSuccessfullyCreated -> {
                // The vehicle is serialized under CREATED_VEHICLE_KEY, the same key
                // parseResultIntent reads, so callers should decode the result with that method.
                val serialized = serializationService.serialize(event.vehicle, Vehicle::class.java)
                val intent = Intent().apply {
                    putExtra(CREATED_VEHICLE_KEY, serialized)
                }
                setResult(RESULT_OK, intent)
                finish()
            }
            is CreateVehicleFromVinEntryViewModel.Event.VinDetailsNeedUpdate ->
                startActivityForResult(
                    CompleteVinDetailsActivity.getLaunchIntent(
                        this,
                        event.vinDetails
                    ),
                    completeVinDetailsRequestCode
                )
            is CreateVehicleFromVinEntryViewModel.Event.NetworkError ->
                showNetworkErrorDialog(resources.getString(R.string.network_error_message))
        }
    }

    /**
     * The dialog only offers an OK button with no handler, so dismissing it leaves the current
     * state on screen and the user can submit again.
     */
    private fun showNetworkErrorDialog(errorText: String) {
        AlertDialog.Builder(this)
            .setMessage(errorText)
            .setCancelable(true)
            .setPositiveButton(R.string.ok, null)
            .create()
            .show()
    }

    override fun vinEntered(vin: String) {
        viewModel.vinSubmitted(vin)
    }

    companion object {
        private const val SUGGESTED_VIN_KEY = "com.jalrirel.android.vehicle.entervin.SUGGESTED_VIN_KEY"
        private const val VEHICLE_ADD_FLOW_KEY = "com.jalrirel.android.vehicle.entervin.VEHICLE_ADD_FLOW_KEY"
        private const val CREATED_VEHICLE_KEY = "com.jalrirel.android.vehicle.entervin.CREATED_VEHICLE_KEY"
        private const val COMPLETE_VIN_DETAILS_REQUEST_CODE_KEY = "com.jalrirel.android.vehicle.entervin.COMPLETE_VIN_DETAILS_REQUEST_CODE_KEY"

        /**
         * The suggested VIN is added only when it is not null, while the add flow is always added
         * because vehicleAddFlow throws without it.
         */
        fun getLaunchIntent(
            context: Context,
            suggestedVin: String?,
            vehicleAddFlow: VehicleAddFlow
        ): Intent {
            val intent = Intent(context, CreateVehicleFromVinEntryActivity::class.java)
            ArgumentsBuilder().apply {
                if (suggestedVin != null) put(SUGGESTED_VIN_KEY, suggestedVin)
                put(VEHICLE_ADD_FLOW_KEY, vehicleAddFlow)
            }.build()
                .addToIntent(intent)
            return intent
        }

        /**
         * Returns null when the intent is null or has no created vehicle extra, for example after
         * a cancel, and otherwise deserializes the Vehicle written in onEvent.
         */
        fun parseResultIntent(
            data: Intent?,
            serializationService: SerializationService
        ): Vehicle? {
            return data?.getStringExtra(CREATED_VEHICLE_KEY)?.let {
                serializationService.deserialize(it, Vehicle::class.java)
            }
        }
    }
}
