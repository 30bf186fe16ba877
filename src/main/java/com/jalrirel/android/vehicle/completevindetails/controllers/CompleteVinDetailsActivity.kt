/*
 * Runs a flow that fills in missing vehicle attributes for a VIN and returns the completed
 * VinDetails to the caller as a serialized result extra. getLaunchIntent stores the VIN, the
 * standard and, optionally, the already known attributes as arguments. onCreate uses the standard
 * from those arguments to choose a navigation graph, and the view model is bound with the same
 * arguments. From onStart until stop, the view model's events move the flow to the next attribute
 * step, end it with an OK result, or show a dialog when a required value has no options. The
 * caller decodes the OK result with parseResultIntent.
 */
package com.jalrirel.android.vehicle.completevindetails.controllers

import com.jalrirel.android.appsupport.AppSupportLauncher
import com.jalrirel.android.appsupport.SupportTopic
import com.jalrirel.android.engagement.VehicleEventTracker
import com.jalrirel.android.framework.controller.Arguments
import com.jalrirel.android.framework.controller.ArgumentsBuilder
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.framework.controller.addArguments
import com.jalrirel.android.framework.controller.getArguments
import com.jalrirel.android.serialization.SerializationService
import com.jalrirel.android.vehicle.completevindetails.viewmodels.CompleteVinDetailsViewModel
import com.jalrirel.android.vehicle.completevindetails.viewmodels.CompleteVinDetailsViewModel.Event
import com.jalrirel.android.vehicleapi.models.VinDetails
import com.jalrirel.android.vindetails.models.Standard
import com.jalrirel.android.vindetails.models.VehicleAttribute
import com.jalrirel.two.R
import androidx.navigation.ui.AppBarConfiguration
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.navigation.Navigation
import androidx.navigation.ui.NavigationUI

class CompleteVinDetailsActivity : BaseActivity(),
    SelectVehicleAttributeFragment.SelectVehicleAttributeFragmentParent, AppBarConfiguration.OnNavigateUpListener {

    companion object {

        private const val VIN_DETAILS_RESULT = "VIN_DETAILS_RESULT"

        /**
         * With isRetakeVin true, the known year, make, model and submodel are carried over. With
         * the default false, only the VIN and standard are passed, so the flow asks for every
         * attribute again.
         */
        fun getLaunchIntent(context: Context, vinDetails: VinDetails, isRetakeVin: Boolean = false): Intent {
            val intent = getBaseIntent(context)
            return when (isRetakeVin) {
                true -> intent.withVinDetails(vinDetails)
                false -> intent.withFreshStart(vinDetails)
            }
        }

        /**
         * Throws IllegalArgumentException when the extra is absent, for example on a cancelled
         * result. setResultVinDetails is the only writer of this key here, and it serializes with
         * the same VinDetails class used to read it back.
         */
        fun parseResultIntent(data: Intent, serializationService: SerializationService): VinDetails {
            val serializedVinDetails = data.getStringExtra(VIN_DETAILS_RESULT)
            return serializedVinDetails?.let { itString ->
                serializationService.deserialize(itString, VinDetails::class.java)
            }
                ?: throw IllegalArgumentException("No vin details in this intent!!")
        }

        fun getBaseIntent(context: Context) = Intent(context, CompleteVinDetailsActivity::class.java)

        /**
         * Only non-null attributes become arguments, so a missing key means that value is unknown.
         * Legacy details never produce SUBMODEL_KEY.
         */
        fun VinDetails.toArguments(): Arguments =
            when (this) {
                is VinDetails.Legacy -> ArgumentsBuilder().apply {
                    put("VIN_KEY", vin)
                    put("STANDARD_KEY", Standard.LEGACY)

                    makeId?.let { put("MAKE_KEY", it) }
                    modelId?.let { put("MODEL_KEY", it) }
                    year?.let { put("YEAR_KEY", it) }
                }.build()
                is VinDetails.AAIA -> ArgumentsBuilder().apply {
                    put("VIN_KEY", vin)
                    put("STANDARD_KEY", Standard.AAIA)

                    year?.let { put("YEAR_KEY", it) }
                    makeId?.let { put("MAKE_KEY", it) }
                    modelId?.let { put("MODEL_KEY", it) }
                    submodelId?.let { put("SUBMODEL_KEY", it) }
                }.build()
            }

        fun VinDetails.toFreshStartArguments(): Arguments =
            when (this) {
                is VinDetails.Legacy -> ArgumentsBuilder().apply {
                    put("VIN_KEY", vin)
                    put("STANDARD_KEY", Standard.LEGACY)
                }.build()
                is VinDetails.AAIA -> ArgumentsBuilder().apply {
                    put("VIN_KEY", vin)
                    put("STANDARD_KEY", Standard.AAIA)
                }.build()
            }

        fun Intent.withFreshStart(vinDetails: VinDetails): Intent =
            apply { addArguments(vinDetails.toFreshStartArguments()) }

        fun Intent.withVinDetails(vinDetails: VinDetails): Intent =
            apply { addArguments(vinDetails.toArguments()) }
    }

    /**
     * These arguments are the ones getLaunchIntent wrote, so the view model starts from the same
     * known values as the navigation setup below.
     */
    val viewModel: CompleteVinDetailsViewModel by bindViewModelWithArgs { getArguments() }

    val eventTracker: VehicleEventTracker by bindEventTracking()

    val appSupport: AppSupportLauncher by bindPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_complete_vin_details)

        logger.i("intent extras", intent.extras, "arguments", getArguments())

        val arguments = getArguments()
        // A cast that fails also throws, so the activity cannot start from getBaseIntent alone
        // without arguments that include the standard.
        val standard = arguments.raw["STANDARD_KEY"] as? Standard
            ?: throw IllegalArgumentException(
                "Expected key STANDARD_KEY of type ${Standard::class.java} in arguments $arguments"
            )

        val navInitial = standard.toCompleteVinDetailsNav()

        // The nav graph only gets the standard
        val navArguments = ArgumentsBuilder().apply {
            put("STANDARD_KEY", standard)
        }.build()

        // This must run after setContentView, because the nav host fragment comes from that
        // layout. LEGACY selects the legacy graph and AAIA selects the aaia graph.
        Navigation.findNavController(this, R.id.complete_vin_details_nav_host_fragment)
            .setGraph(navInitial, navArguments.toBundle())

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // No top-level destinations are set, so pressing Up at the start destination falls back to
        // this activity's onNavigateUp, which cancels the flow.
        val appBarConfiguration = AppBarConfiguration.Builder()
            .also { it.setFallbackOnNavigateUpListener(this) }
            .build()

        NavigationUI.setupWithNavController(
            toolbar, Navigation.findNavController(this, R.id.complete_vin_details_nav_host_fragment),
            appBarConfiguration
        )
    }

    override fun onResume() {
        super.onResume()

        eventTracker.viewedPage(VehicleEventTracker.Page.ENTER_MAKE_MODEL_YEAR_STYLE)
    }

    /**
     * Every branch changes the screen: it either navigates, finishes, or opens a dialog.
     */
    fun onEvent(event: Event) {
        when (event) {
            is Event.GoToNext ->
                Navigation.findNavController(this, R.id.complete_vin_details_nav_host_fragment)
                    .navigate(R.id.action_complete_vin_details_select_vehicle_attribute, event.knownInfo.toBundle())

            is Event.NewVinDetailsComplete -> {
                // The result must be set before finish, or the caller would get RESULT_CANCELED.
                setResultVinDetails(event.vinDetails)
                finish()
            }

            is Event.EmptyResultsForRequiredValue ->
                showEmptyResultsForRequiredValueDialog(event)
        }
    }

    /**
     * The fragment callbacks only forward to the view model, and their outcome comes back as
     * events through onEvent.
     */
    override fun onAttributeSelected(vehicleAttribute: VehicleAttribute) {
        viewModel.onAttributeSelected(vehicleAttribute)
    }

    override fun dontKnowClicked() {
        viewModel.dontKnowSelected()
    }

    override fun noValuesAvailable() {
        viewModel.noValuesAvailable()
    }

    override fun onStart() {
        super.onStart()

        // The subscription is disposed on stop, so events are handled only while the activity is
        // started.
        viewModel
            .eventStream.subscribe(::onEvent)
            .disposeOnStop()
    }

    override fun onNavigateUp(): Boolean {
        // No data intent is attached here, so parseResultIntent would throw for this result.
        setResult(Activity.RESULT_CANCELED)
        finish()

        return true
    }

    fun setResultVinDetails(vinDetails: VinDetails) {
        val serializedVinDetails = serializationService.serialize(vinDetails, VinDetails::class.java)

        val intent = Intent()
            .also { it.putExtra(VIN_DETAILS_RESULT, serializedVinDetails) }

        setResult(Activity.RESULT_OK, intent)
    }

    fun showEmptyResultsForRequiredValueDialog(event: Event.EmptyResultsForRequiredValue) {
        val dialogBuilder = AlertDialog.Builder(this)
            .setMessage(R.string.vin_details_required_value_missing)
            .setPositiveButton(R.string.exit) { _, _ -> finish() }
            .setNegativeButton(R.string.contact_support) { _, _ -> launchNoDataAppSupport(event.currentState) }
            .also {
                // Exit, back and a tap outside the dialog all finish without setting a result, so
                // the caller sees RESULT_CANCELED.
                it.setCancelable(true)
                // Cancelling the dialog leaves the screen as well
                it.setOnCancelListener(DialogInterface.OnCancelListener { finish() })
            }

        val dialog = dialogBuilder.create()
        dialog.show()
    }

    /**
     * The view is looked up again on every access. Reading it before setContentView fails because
     * the type is non-null.
     */
    val toolbar: Toolbar get() = findViewById(R.id.toolbar)

    /**
     * The when covers every Standard value, so adding a standard requires adding a graph here.
     */
    fun Standard.toCompleteVinDetailsNav(): Int =
        when (this) {
            Standard.LEGACY -> R.navigation.complete_vin_details_nav_legacy
            Standard.AAIA -> R.navigation.complete_vin_details_nav_aaia
        }

    fun launchNoDataAppSupport(state: CompleteVinDetailsViewModel.State) {
        appSupport.launch(this, DataUnavailableSupportTopic(state))
    }

    /**
     * The subject is "Data unavailable: " followed by the state's string form.
     */
    class DataUnavailableSupportTopic(private val state: CompleteVinDetailsViewModel.State) : SupportTopic {

        override fun getSubject(context: Context) =
            "Data unavailable: $state"
    }
}
