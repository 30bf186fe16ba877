/*
 * Runs a step-by-step vehicle attribute picker. It observes the view model's state stream and
 * turns each state into UI: a loading dialog, a retry-or-exit dialog, navigation to the next
 * attribute's fragment, a support prompt, or finishing with a result. Fragment callbacks for a
 * selected attribute or "don't know" go back to the view model along with the VinDetails saved
 * from the last SelectingAttribute state. Those callbacks therefore need such a state to have
 * arrived first. On completion the VinDetails are serialized into a RESULT_OK intent before the
 * activity finishes.
 */
package com.jalrirel.android.vindetailsselect.internal.ui

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import com.jalrirel.android.appsupport.AppSupportLauncher
import com.jalrirel.android.controllers.LoadingDialogFragment
import com.jalrirel.android.framework.controller.ArgumentsBuilder
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.serialization.SerializationService
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents
import com.jalrirel.android.vindetailsselect.R
import com.jalrirel.android.vindetailsselect.VinDetails
import com.jalrirel.android.vindetailsselect.VinDetailsDataUnavailableSupportTopic
import com.jalrirel.android.vindetailsselect.internal.api.VehicleAttribute
import com.jalrirel.android.vindetailsselect.internal.api.VehicleAttribute.AttributeType
import com.jalrirel.android.vindetailsselect.internal.api.VehicleAttribute.AttributeType.*
import com.jalrirel.android.vindetailsselect.internal.ui.VinDetailsSelectViewModel.State
import com.jalrirel.android.vindetailsselect.internal.ui.VinDetailsSelectViewModel.State.NetworkErrorLoadingAttributes
import com.jalrirel.android.vindetailsselect.internal.ui.VinDetailsSelectViewModel.State.SelectingAttribute
import org.kodein.di.instance

internal class SelectVinDetailsActivity :
    BaseActivity(),
    SelectVehicleAttributeFragment.Callback,
    TracksEvents {

    /**
     * Looked up on every access instead of cached, so it only resolves after setContentView in
     * onCreate.
     */
    private val navController: NavController
        get() =
            findNavController(R.id.nav_controller)

    private val toolbar: Toolbar
        get() =
            findViewById(R.id.toolbar)

    private val viewModel: VinDetailsSelectViewModel by dependencyProvider.instance()
    private val appSupport: AppSupportLauncher by dependencyProvider.instance()
    private val serializer: SerializationService by dependencyProvider.instance()

    /**
     * Holds the dialog shown for the last Loading state so the next state can dismiss it; stays
     * null until a Loading state arrives, or if newInstance returns null.
     */
    private var loadingDialog: LoadingDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_complete_vin_details)
        giveToolbarBackButton(toolbar)
    }

    override fun dontKnowClicked() {
        // Throws IllegalStateException if tapped before any SelectingAttribute state has stored
        // the current details.
        viewModel.dontKnowSelected(requireMostRecentSelections())
    }

    override fun onStart() {
        super.onStart()
        // Each observe call registers a new lambda; without this removal every return to started
        // would add another observer and each state would be handled once per registration.
        viewModel.stateLiveData.removeObservers(this)
        viewModel.stateLiveData.observe(this) { state: State ->
            onState(state)
        }
    }

    private fun onState(state: State) {
        // Runs before every state is handled, so the loading dialog never stays up once a
        // non-loading state arrives.
        loadingDialog?.dismiss()
        when (state) {
            VinDetailsSelectViewModel.State.Loading -> setLoading()

            is NetworkErrorLoadingAttributes -> setAttributeLoadNetworkError(state)

            is SelectingAttribute -> showSelectingAttributeFragment(state)

            is State.NoDataForRequiredField -> onNoDataForRequiredField(state)

            is State.VinDetailsUpdateComplete -> vinDetailsComplete(state.vinDetails)
        }
    }

    private fun onNoDataForRequiredField(field: State.NoDataForRequiredField) {
        // Exit, back and tapping outside all finish without setting a result; only the support
        // button leaves the activity open while support launches.
        AlertDialog.Builder(this)
            .setMessage(R.string.vin_details_required_value_missing)
            .setPositiveButton(R.string.exit) { _, _ -> finish() }
            .setNegativeButton(R.string.contact_support) { _, _ -> launchNoDataAppSupport(field) }
            .setCancelable(true)
            .setOnCancelListener { finish() }
            .show()
    }

    private fun launchNoDataAppSupport(field: State.NoDataForRequiredField) {
        appSupport.launch(
            this,
            VinDetailsDataUnavailableSupportTopic.fromVmState(field)
        )
    }

    private fun vinDetailsComplete(vinDetails: VinDetails) {
        // The result is set before finish so the caller receives it.
        setResultVinDetails(vinDetails)
        finish()
    }

    /**
     * Snapshot of the details carried by the latest SelectingAttribute state; both fragment
     * callbacks hand it back to the view model.
     */
    private var mostRecentVinDetails: VinDetails? = null
    private fun showSelectingAttributeFragment(attribute: SelectingAttribute) {
        mostRecentVinDetails = attribute.currentDetails
        setSelectingAttribute(navController, attribute)
    }

    private fun setLoading() {
        loadingDialog = LoadingDialogFragment.newInstance()?.also { fragment ->
            fragment.show(supportFragmentManager, "loading_dialog")
        }
    }

    override val endpoint: TrackingEndpoint by dependencyProvider.instance()

    private fun setSelectingAttribute(navController: NavController, attribute: SelectingAttribute) {
        // The destination comes from the first attribute's type only; first() throws
        // NoSuchElementException if the state carries no attributes.
        navController.navigate(
            attribute.attributes.first().type.toNavigationDestination(),
            SelectVehicleAttributeFragment.inputArgsFromState(attribute, serializer),
            slideInAndOut(
                NavOptions.Builder()
            )
                .build()
        )
    }

    /**
     * Only enter and exit animations are set; pop animations are left at their defaults.
     */
    private fun slideInAndOut(builder: NavOptions.Builder): NavOptions.Builder =
        builder
            .setEnterAnim(R.anim.enter_from_right)
            .setExitAnim(R.anim.exit_to_left)

    private fun setResultVinDetails(vinDetails: VinDetails) {
        setResult(Activity.RESULT_OK, ActivityIO.Output.getResultIntent(vinDetails, serializer))
    }

    // Each attribute step has its own destination so the back stack walks through the steps in order.
    private fun AttributeType.toNavigationDestination() =
        when (this) {
            // Both flows start at select_fragment1, so onBackPressed treats the first step of
            // either flow as the exit point; the legacy flow uses four destinations and the AAIA
            // flow five.
            LEGACY_MAKE -> R.id.select_fragment1
            LEGACY_MODEL -> R.id.select_fragment2
            LEGACY_YEAR -> R.id.select_fragment3
            LEGACY_STYLE -> R.id.select_fragment4
            AAIA_YEAR -> R.id.select_fragment1
            AAIA_MAKE -> R.id.select_fragment2
            AAIA_MODEL -> R.id.select_fragment3
            AAIA_SUBMODEL -> R.id.select_fragment4
            AAIA_ENGINE -> R.id.select_fragment5
        }

    /**
     * Not cancelable, so the user must choose: retry reloads using the details the failed state
     * carried, and exit finishes without a result.
     */
    private fun setAttributeLoadNetworkError(attributes: State.NetworkErrorLoadingAttributes) {
        AlertDialog.Builder(this)
            .setMessage(R.string.network_error_message)
            .setPositiveButton(R.string.retry) { _, _ ->
                viewModel.retryAttributesLoad(
                    attributes.currentDetails
                )
            }
            .setNegativeButton(R.string.exit) { _, _ -> finish() }
            .setCancelable(false)
            .show()
    }

    /**
     * Throws IllegalStateException until showSelectingAttributeFragment has stored details.
     */
    private fun requireMostRecentSelections() =
        mostRecentVinDetails
            ?: throw IllegalStateException("No selections available")

    override fun onAttributeSelected(attribute: VehicleAttribute) {
        viewModel.attributeSelected(attribute, requireMostRecentSelections())
    }

    override fun onBackPressed() {
        // On the first step, back closes the whole activity instead of popping; later steps use
        // the default back handling.
        val currentFragment = navController.currentDestination
        if (currentFragment != null &&
            currentFragment.id == R.id.select_fragment1
        ) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs a "viewed page" engagement event on every resume, so coming back from another
        // screen logs it again.
        val builder = ArgumentsBuilder()
        builder.put("page name", "Enter Make/Model/Year/Style")
        val arguments = builder.build()
        trackEngagementEvent("viewed page", arguments)
    }
}
