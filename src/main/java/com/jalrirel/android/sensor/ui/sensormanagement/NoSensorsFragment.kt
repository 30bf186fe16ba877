/*
 * Shows the screen for when there are no sensors, and makes its hyperlink start adding a sensor
 * through the hosting activity.
 */
package com.jalrirel.android.sensor.ui.sensormanagement

import android.os.Bundle
import android.view.View
import com.jalrirel.android.framework.controller.BaseFragment
import com.jalrirel.android.views.HyperlinkTextView
import com.jalrirel.two.R

class NoSensorsFragment : BaseFragment() {

    override val layoutId = R.layout.fragment_no_sensors

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<HyperlinkTextView>(R.id.Sensor_Management_NoSensors_AddHyperlink).run {
            // The cast means the host must be SensorManagementActivity; in any other activity a
            // link click throws ClassCastException. All three click arguments are ignored.
            setOnLinkClickListener { _, _, _ -> (requireActivity() as SensorManagementActivity).startAddSensor() }
        }
    }

}
