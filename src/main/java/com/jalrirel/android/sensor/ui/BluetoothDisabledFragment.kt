/*
 * Shows a screen whose button asks the system to turn Bluetooth on, and tells the host Listener
 * only when the user agrees. The click starts the system enable-Bluetooth request for a result.
 * The result callback then checks both the request code and RESULT_OK before calling
 * onBluetoothEnabled.
 */
package com.jalrirel.android.sensor.ui

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button

import com.jalrirel.android.RequestCode
import com.jalrirel.android.framework.controller.BaseFragment
import com.jalrirel.two.R

class BluetoothDisabledFragment : BaseFragment() {

    override val layoutId: Int = R.layout.fragment_bluetooth_disabled

    /**
     * Resolved on each access: the activity is tried first, then the parent fragment, and an
     * IllegalStateException is thrown if neither implements Listener.
     */
    private val listener get() = requireActivity() as? Listener ?: parentFragment as? Listener ?: throw IllegalStateException()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.Sensor_SelectNewSensor_BluetoothDisabled_EnableButton).setOnClickListener { startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), BLUETOOTH_ENABLE_REQUEST_CODE) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A declined or cancelled request is ignored, so the host is not told.
        if (requestCode == BLUETOOTH_ENABLE_REQUEST_CODE && resultCode == Activity.RESULT_OK) listener.onBluetoothEnabled()
    }

    interface Listener {
        fun onBluetoothEnabled()
    }

    companion object {
        private val BLUETOOTH_ENABLE_REQUEST_CODE = RequestCode.next()
    }
}
