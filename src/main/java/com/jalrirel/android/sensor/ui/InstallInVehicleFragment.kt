/*
 * Shows instructions for installing the sensor in a vehicle. The continue button notifies the host
 * Listener, and the help button asks the injected Obd2Locator to help find the port. Each resume
 * logs a page view through the injected AddSensorEngagement.
 */
package com.jalrirel.android.sensor.ui

import android.os.Bundle
import android.view.View
import android.widget.Button

import com.jalrirel.android.framework.controller.BaseFragment
import com.jalrirel.android.sensor.presenters.Obd2Locator
import com.jalrirel.android.sensor.ui.addsensor.internal.AddSensorEngagement
import com.jalrirel.two.R

import org.kodein.di.instance

class InstallInVehicleFragment : BaseFragment() {

    override val layoutId: Int = R.layout.fragment_install_in_vehicle

    private val obd2Locator: Obd2Locator by dependencyProvider.instance()

    private val engagement: AddSensorEngagement by dependencyProvider.instance()

    private val continueButton: Button get() = requireView().findViewById(R.id.Sensor_SelectNewSensor_InstallInVehicle_ContinueButton)
    private val helpButton: Button get() = requireView().findViewById(R.id.Sensor_SelectNewSensor_InstallInVehicle_HelpButton)
    /**
     * Checks the context first, then the target fragment rather than the parent fragment; error
     * throws IllegalStateException if neither is a Listener.
     */
    private val listener get() = requireContext() as? Listener ?: targetFragment as? Listener ?: error("Parent must implement InstallInVehicleFragment.Listener")

    interface Listener {
        fun onInstalled()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        continueButton.setOnClickListener { listener.onInstalled() }
        // Uses the context of the view passed to onViewCreated.
        helpButton.setOnClickListener { obd2Locator.helpMeFindPort(view.context) }
    }

    override fun onResume() {
        super.onResume()
        engagement.viewedInstallInVehiclePage()
    }
}
