/*
 * Runs a step-by-step picker in which the user fills in vehicle attributes, driven by a view
 * model's state stream, and returns the finished details as the activity result. onStart
 * subscribes to that state. Each state first closes any open loading dialog, then does one of four
 * things: shows a loading, error or no-data dialog; navigates to the screen for the next attribute
 * type; or sets RESULT_OK and finishes. Fragment callbacks send the user's pick, or "don't know",
 * back to the view model along with the details from the latest selecting state. So a selecting
 * state must arrive before any callback fires.
 */
package com.jalrirel.android.vehicleui.vindetailsselect

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import com.jalrirel.android.appsupport.AppSupportLauncher
import com.jalrirel.android.controllers.LoadingDialogFragment
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.vehicleui.R
import com.jalrirel.android.vehicleui.VinDetailsDataUnavailableSupportTopic
import com.jalrirel.android.vindetailsapi.VehicleAttribute
import com.jalrirel.android.vindetailsapi.VehicleAttribute.AttributeType
import com.jalrirel.android.vindetailsapi.VinDetails
import com.squareup.moshi.Moshi
import kotlinx.coroutines.launch
import org.kodein.di.instance

internal class SelectVinDetailsActivity :
    AppCompatActivity(),
    SelectVehicleAttributeFragment.Callback {
    private val diAware = bindDiAware()
    private val viewModel: VinDetailsSelectViewModel by diAware.instance()
    private val appSupport: AppSupportLauncher by diAware.instance()
    private val mixpanel: Mixpanel by diAware.instance()
    private val moshi: Moshi by diAware.instance()
    private val navController: NavController
        get() = findNavController(R.id.nav_controller)
    private var loadingDialog: LoadingDialogFragment? = null
    /**
     * Set only from a SelectingAttribute state; the fragment callbacks read it through
     * requireMostRecentSelections, which throws IllegalStateException while it is still null.
     */
    private var mostRecentVinDetails: VinDetails? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_complete_vin_details)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        mixpanel.trackViewedPage("Enter Make/Model/Year/Style")
    }

    override fun onStart() {
        super.onStart()
        // Each observe call here passes a new lambda, so dropping this owner's earlier observers
        // first keeps repeated onStart calls from handling every state twice.
        viewModel.stateLiveData.removeObservers(this)
        viewModel.stateLiveData.observe(this) { onState(it) }
    }

    override fun onBackPressed() {
        val controller = findNavController(R.id.nav_controller)
        val currDestination = controller.currentDestination
        // select_fragment1 holds LEGACY_MAKE or AAIA_YEAR, the first step of either attribute
        // order. Back from it closes the activity instead of popping; later screens use the
        // default back handling.
        val isFirst = currDestination?.id == R.id.select_fragment1
        if (isFirst) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onAttributeSelected(attribute: VehicleAttribute) {
        viewModel.attributeSelected(
            selectedItem = attribute,
            currentDetails = requireMostRecentSelections(),
        )
    }

    override fun dontKnowClicked() {
        viewModel.dontKnowSelected(requireMostRecentSelections())
    }

    private fun requireMostRecentSelections(): VinDetails {
        return mostRecentVinDetails
            ?: throw IllegalStateException("No selections available")
    }

    private fun onState(state: VinDetailsSelectViewModel.State) {
        // Dismissing on every state means a dialog from one Loading state never outlives the next
        // state, including a second Loading.
        loadingDialog?.dismiss()
        when {
            state == VinDetailsSelectViewModel.State.Loading ->
                setLoading()
            state is VinDetailsSelectViewModel.State.NetworkErrorLoadingAttributes ->
                setAttributeLoadNetworkError(state)
            state is VinDetailsSelectViewModel.State.SelectingAttribute ->
                showSelectingAttributeFragment(state)
            state is VinDetailsSelectViewModel.State.NoDataForRequiredField ->
                onNoDataForRequiredField(state)
            state is VinDetailsSelectViewModel.State.VinDetailsUpdateComplete ->
                vinDetailsComplete(state.vinDetails)
        }
    }

    private fun onNoDataForRequiredField(
        state: VinDetailsSelectViewModel.State.NoDataForRequiredField,
    ) {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(R.string.vin_details_required_value_missing)
        builder.setPositiveButton(
            R.string.exit,
            DialogInterface.OnClickListener { _, _ ->
                finish()
            },
        )
        builder.setNegativeButton(
            R.string.contact_support,
            DialogInterface.OnClickListener { _, _ ->
                launchNoDataAppSupport(state)
            },
        )
        // Cancelling, by back or by touching outside, exits the same way the Exit button does.
        builder.setCancelable(true)
        builder.setOnCancelListener { finish() }
        builder.create().show()
    }

    private fun launchNoDataAppSupport(state: VinDetailsSelectViewModel.State.NoDataForRequiredField) {
        // The launch runs in lifecycleScope, so it is cancelled if the activity is destroyed
        // before it completes.
        lifecycleScope.launch {
            appSupport.launch(
                this@SelectVinDetailsActivity,
                VinDetailsDataUnavailableSupportTopic.fromVmState(state),
            )
        }
    }

    private fun showSelectingAttributeFragment(
        state: VinDetailsSelectViewModel.State.SelectingAttribute,
    ) {
        // Stored before navigating, so the new fragment's callbacks use the details this screen
        // was built from.
        mostRecentVinDetails = state.currentDetails
        setSelectingAttribute(navController, state)
    }

    private fun vinDetailsComplete(vinDetails: VinDetails) {
        setResultVinDetails(vinDetails)
        finish()
    }

    private fun setResultVinDetails(vinDetails: VinDetails) {
        // The result intent carries the details in a form built with the injected Moshi instance.
        // The activity finishes right after setResult.
        val intent = VinDetailsActivityIO.Output.getResultIntent(vinDetails, moshi)
        setResult(RESULT_OK, intent)
    }

    private fun setLoading() {
        loadingDialog = LoadingDialogFragment.newInstance().also {
            it.show(supportFragmentManager, "loading_dialog")
        }
    }

    private fun setAttributeLoadNetworkError(
        state: VinDetailsSelectViewModel.State.NetworkErrorLoadingAttributes,
    ) {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(R.string.network_error_message)
        builder.setPositiveButton(
            R.string.retry,
            { _, _ -> viewModel.retryAttributesLoad(currentDetails = state.currentDetails) },
        )
        builder.setNegativeButton(
            R.string.exit,
            { _, _ -> finish() },
        )
        // Not cancelable, so the user must choose either Retry, which reloads with the details
        // carried by this error state, or Exit.
        builder.setCancelable(false)
        builder.create().show()
    }

    private fun setSelectingAttribute(
        controller: NavController,
        state: VinDetailsSelectViewModel.State.SelectingAttribute,
    ) {
        // The destination depends only on the type of the first attribute in the list. For
        // example, AAIA_MAKE goes to select_fragment2. An empty list makes first() throw
        // NoSuchElementException.
        controller.navigate(
            state.attributes.first().type.toNavigationDestination(),
            SelectVehicleAttributeFragment.inputArgsFromState(state, moshi),
            NavOptions.Builder()
                .slideInAndOut()
                .build(),
        )
    }

    private fun NavOptions.Builder.slideInAndOut() = setEnterAnim(R.anim.enter_from_right)
        .setExitAnim(R.anim.exit_to_left)

    /**
     * Both attribute families share the same five destinations by position. Legacy uses make,
     * model, year and style on screens 1 to 4. AAIA uses year, make, model, submodel and engine on
     * screens 1 to 5. Only AAIA_ENGINE reaches select_fragment5.
     */
    private fun AttributeType.toNavigationDestination(): Int = when (this) {
        AttributeType.LEGACY_MAKE -> R.id.select_fragment1
        AttributeType.LEGACY_MODEL -> R.id.select_fragment2
        AttributeType.LEGACY_YEAR -> R.id.select_fragment3
        AttributeType.LEGACY_STYLE -> R.id.select_fragment4
        AttributeType.AAIA_YEAR -> R.id.select_fragment1
        AttributeType.AAIA_MAKE -> R.id.select_fragment2
        AttributeType.AAIA_MODEL -> R.id.select_fragment3
        AttributeType.AAIA_SUBMODEL -> R.id.select_fragment4
        AttributeType.AAIA_ENGINE -> R.id.select_fragment5
    }
}
