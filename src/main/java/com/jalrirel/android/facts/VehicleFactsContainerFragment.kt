/*
 * Hosts one child fragment at a time in R.id.fragment_container and swaps it as the view model's
 * state changes. While started, each state from stateStream is handed to the switcher, whose
 * factory maps Loading to a LoadingFragment, NoVehicle to a NotConnectedFragment and WithVehicle
 * to a VehicleFactsFragment built with that state's vehicleId and vin.
 */
package com.jalrirel.android.facts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.jalrirel.android.controllers.LoadingFragment
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.disposeOnStop
import com.jalrirel.android.framework.ChildFragmentSwitcher
import com.jalrirel.android.ralretor.bindLegacyViewModel
import com.jalrirel.android.vehicle.NotConnectedFragment
import com.jalrirel.two.R

class VehicleFactsContainerFragment : Fragment() {
    private val diAware = bindDiAware()

    private val viewModel: VehicleFactsContainerLegacyViewModel by diAware.bindLegacyViewModel()

    /**
     * Lazy so childFragmentManager is first read in onStart, once the fragment is attached; the
     * inflated layout must contain R.id.fragment_container.
     */
    private val switcher by lazy {
        ChildFragmentSwitcher(
            childFragmentManager,
            R.id.fragment_container,
            ChildFragmentSwitcher.Animator.Default
        ) { state: VehicleFactsContainerLegacyViewModel.State ->
            when (state) {
                VehicleFactsContainerLegacyViewModel.State.Loading -> LoadingFragment.getInstance()
                VehicleFactsContainerLegacyViewModel.State.NoVehicle -> NotConnectedFragment()
                is VehicleFactsContainerLegacyViewModel.State.WithVehicle ->
                    VehicleFactsFragment.newInstance(
                        vehicleId = state.vehicleId,
                        vin = state.vin
                    )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_vehicle_facts_container, container, false)

    override fun onStart() {
        super.onStart()

        // This runs on every onStart, so the returned handle is passed to disposeOnStop to tie it
        // to this start-stop cycle.
        viewModel.stateStream.e { state ->
            switcher.setChildState(state)
        }.disposeOnStop(this)
    }
}
