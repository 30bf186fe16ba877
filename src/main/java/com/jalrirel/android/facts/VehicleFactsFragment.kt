/*
 * Displays the facts screen for one vehicle, created through newInstance with its id and VIN
 * stored as fragment arguments. While started, each VehicleFactsLegacyViewModel state is applied
 * in onState: activeRecallsOn shows or hides the active_recalls row, and premiumStatus is bound to
 * the incident_history view.
 */
package com.jalrirel.android.facts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.jalrirel.android.arguments.buildPrimitiveArgs
import com.jalrirel.android.arguments.toBundle
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.disposeOnStop
import com.jalrirel.android.facts.views.FactItemView
import com.jalrirel.android.facts.views.RenlaNexView
import com.jalrirel.android.ralretor.bindLegacyViewModel
import com.jalrirel.two.R

class VehicleFactsFragment : Fragment() {
    private val diAware = bindDiAware()

    private val viewModel: VehicleFactsLegacyViewModel by diAware.bindLegacyViewModel()

    /**
     * These getters look the view up on every access through requireView, so they may only be read
     * while the fragment's view exists.
     */
    private val activeRecalls: FactItemView get() = requireView().findViewById(R.id.active_recalls)
    private val renlaNex: RenlaNexView get() = requireView().findViewById(R.id.incident_history)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_vehicle_facts, container, false)

    /**
     * Both branches set visibility explicitly, so a state with activeRecallsOn false hides the row
     * even if an earlier state showed it.
     */
    private fun onState(state: VehicleFactsLegacyViewModel.State) {
        if (state.activeRecallsOn) {
            turnRecallsOn()
        } else {
            turnRecallsOff()
        }
        renlaNex.bindPremiumStatus(state.premiumStatus)
    }

    override fun onStart() {
        super.onStart()

        viewModel.stateStream.e { state ->
            onState(state)
        }.disposeOnStop(this)
    }

    private fun turnRecallsOff() {
        activeRecalls.visibility = View.GONE
    }

    private fun turnRecallsOn() {
        activeRecalls.visibility = View.VISIBLE
    }

    companion object {
        private const val VehicleIdKey = "VehicleFactsFragmentVehicleIdKey"
        private const val VehicleVinKey = "VehicleFactsFragmentVehicleVinKey"

        /**
         * Values go into arguments instead of constructor parameters because the framework
         * recreates fragments with the empty constructor and restores only the arguments bundle.
         */
        fun newInstance(vehicleId: Int, vin: String): VehicleFactsFragment {
            val args = getArgs(vehicleId, vin)
            return VehicleFactsFragment().apply {
                arguments = args.toBundle()
            }
        }

        private fun getArgs(vehicleId: Int, vin: String): Map<String, Any> =
            buildPrimitiveArgs {
                put(VehicleIdKey, vehicleId)
                put(VehicleVinKey, vin)
            }
    }
}
