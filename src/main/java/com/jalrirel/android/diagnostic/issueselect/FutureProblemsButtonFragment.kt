/*
 * Shows a button that hides or shows itself from the view model's on/off state and, when tapped,
 * logs an analytics event and passes the click to the view model. When the view model then emits a
 * launch event, the fragment picks a vehicle and starts the issue forecast from the hosting
 * DiagnosticReportActivity. It uses the stored selection if there is one, otherwise a picker
 * dialog. Both streams are subscribed in onStart, and the question-mark icon opens an explanation
 * dialog.
 */
package com.jalrirel.android.diagnostic.issueselect

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.diagnostic.DiagnosticReportActivity
import com.jalrirel.android.diagnostic.FutureProblemsLegacyViewModel
import com.jalrirel.android.diagnostic.FutureProblemsLegacyViewModel.Event
import com.jalrirel.android.diagnostic.FutureProblemsLegacyViewModel.State
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.bindLegacyViewModel
import com.jalrirel.android.extensions.disposeOnStop
import com.jalrirel.android.extensions.setThrottledClickListener
import com.jalrirel.android.issueforecastui.IssueForecastPresenter
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.jalrirel.android.selectedvehiclestore.loadSelectedVehicle
import com.jalrirel.android.vehicle.Vehicle
import com.jalrirel.android.vehicle.VehicleRepository
import com.jalrirel.android.vehicleui.SelectRegisteredVehicleResponse
import com.jalrirel.android.vehicleui.showSelectRegisteredVehicleUI
import com.jalrirel.two.R
import com.jalrirel.two.databinding.ButtonFutureProblemsBinding
import kotlinx.coroutines.launch
import org.kodein.di.instance

class FutureProblemsButtonFragment : Fragment() {

    private val diAware = bindDiAware()
    private val viewModel by diAware.bindLegacyViewModel<FutureProblemsLegacyViewModel>() { emptyPrimitiveArgs() }
    private val mixpanel by diAware.instance<Mixpanel>()
    private val selectedVehicleStore by diAware.instance<SelectedVehicleStore>()
    private val vehicleRepo by diAware.instance<VehicleRepository>()
    private val issueForecast by diAware.instance<IssueForecastPresenter>()

    /**
     * Set in onCreateView; onState writes to it, which is only reached through subscriptions made
     * in onStart, after the view exists.
     */
    private lateinit var binding: ButtonFutureProblemsBinding

    /**
     * Suspends while the picker dialog is open. It ends without starting the forecast if no
     * vehicle is stored and the user picks none.
     */
    private suspend fun goToIssueForecast(activity: DiagnosticReportActivity) {
        val selectedVehicle: Vehicle
        // Fall back to asking the user to pick a registered vehicle when none is selected
        selectedVehicle = selectedVehicleStore.loadSelectedVehicle(vehicleRepo) ?: run {
            // This return leaves goToIssueForecast itself, not just the run block, so
            // issueForecast.start is skipped.
            val vehicleFromDialog = activity.showSelectRegisteredVehicleUI()?.vehicleIfSelected() ?: return
            vehicleFromDialog
        }
        issueForecast.start(activity, activity.activityLauncher, selectedVehicle)
    }

    /**
     * Only LaunchIssueForecast is handled. If the host is not a DiagnosticReportActivity, the
     * event is dropped. The coroutine runs in the activity's lifecycleScope, so it is tied to the
     * activity rather than this fragment.
     */
    private fun onEvent(event: Event) = when (event) {
        Event.LaunchIssueForecast -> {
            (activity as? DiagnosticReportActivity)?.let { activity ->
                activity.lifecycleScope.launch {
                    goToIssueForecast(activity)
                }
            } ?: Unit
        }
        else -> Unit
    }

    /**
     * GONE rather than INVISIBLE, so the hidden button takes no layout space.
     */
    private fun onState(state: State) = when (state) {
        State.ON -> binding.baseLayout.visibility = View.VISIBLE
        State.OFF -> binding.baseLayout.visibility = View.GONE
        else -> Unit
    }

    private fun showInformativeDialog(context: Context) {
        AlertDialog.Builder(context)
            .setMessage(R.string.future_problems_explanation)
            .setPositiveButton(R.string.ok, null)
            .setCancelable(true)
            .show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ButtonFutureProblemsBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Subscribes again on every start, with each subscription handed to disposeOnStop for this
        // fragment.
        viewModel.stateStream.subscribe { onState(it) }.disposeOnStop(this)
        viewModel.eventStream.subscribe { onEvent(it) }.disposeOnStop(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The lambda's argument is the tapped view, used as the dialog's Context.
        binding.questionMark.setThrottledClickListener { showInformativeDialog(it) }
        binding.buttonLayout.setThrottledClickListener {
            mixpanel.trackEvent("future problems button clicked", emptyPrimitiveArgs())
            viewModel.clicked()
        }
    }

    /**
     * Every response other than VehicleSelected becomes null, which stops the forecast flow.
     */
    private fun SelectRegisteredVehicleResponse.vehicleIfSelected() =
        when (this) {
            is SelectRegisteredVehicleResponse.VehicleSelected -> vehicle
            else -> null
        }
}
