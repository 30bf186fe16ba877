/*
 * Turns the result of a Bluetooth enable request into a Boolean trigger for the resting voltage
 * test. On construction it registers itself for activity results once the activity is available.
 * Each result carrying bluetoothEnableRequestCode then fires respondedToBluetoothEnable with
 * whether the user accepted.
 */
package com.jalrirel.android.wearitems.ui.battery.restingvoltage.services

import android.app.Activity
import android.content.Intent
import com.jalrirel.android.RequestCode
import com.jalrirel.android.framework.controller.ActivityResultListener
import com.jalrirel.android.framework.service.ActivityScopedService
import com.jalrirel.android.framework.viewmodel.BaseTrigger
import com.jalrirel.android.framework.viewmodel.Triggerable
import com.jalrirel.android.permission.PermissionRequester
import com.jalrirel.android.wearitems.ui.battery.restingvoltage.controllers.RestingVoltageTestActivity

/**
 * Handles errors that can occur during the resting voltage test.
 */
class RestingVoltageErrorHandler(activity: RestingVoltageTestActivity, val permissionClient: PermissionRequester)
  : ActivityScopedService(activity), ActivityResultListener {

  /**
   * The request that asks to enable Bluetooth must be started with this code, since
   * reportActivityResult matches results only against it.
   */
  val bluetoothEnableRequestCode = RequestCode.next()

  override val tag get() = RestingVoltageErrorHandler::class.java.name

  init {
    processTracker.launch {
      awaitActivity().registerActivityResultListener(this@RestingVoltageErrorHandler)
    }
  }

  override fun reportActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    when (requestCode) {
      // Other request codes are ignored. A cancelled dialog, whose resultCode is not RESULT_OK,
      // fires false.
      bluetoothEnableRequestCode -> trigger(respondedToBluetoothEnable, resultCode == Activity.RESULT_OK)
    }
  }

  /**
   * Returns a [Triggerable] which gets triggered when the bluetooth enable dialog closes.
   */
  val respondedToBluetoothEnable: Triggerable<Boolean> by lazy { BaseTrigger.Trigger1<Boolean>().also { addTrigger(processTracker, it) } }
}
