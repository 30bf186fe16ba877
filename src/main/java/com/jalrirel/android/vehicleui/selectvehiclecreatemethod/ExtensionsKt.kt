/*
 * These helpers let a coroutine show the create-method dialog and suspend until it closes. The
 * continuation adapter resumes with the chosen method, or with null when no method was chosen.
 */
package com.jalrirel.android.vehicleui.selectvehiclecreatemethod

import androidx.appcompat.app.AppCompatActivity
import com.jalrirel.android.extensions.showDialogFragment
import com.jalrirel.android.vehicleui.VehicleCreateMethod
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

fun AppCompatActivity.showVehicleCreateMethodDialog(listener: MethodSelectDialogFragment.ResultListener) {
    val dialog = MethodSelectDialogFragment()
    dialog.setListener(listener)
    supportFragmentManager.showDialogFragment(dialog)
}

fun Continuation<VehicleCreateMethod?>.toDialogCallback(): MethodSelectDialogFragment.ResultListener {
    return object : MethodSelectDialogFragment.ResultListener {
        override fun onDialogComplete(selectedCreateMethod: VehicleCreateMethod?) {
            // A continuation can be resumed only once, so this listener must be called at most one
            // time.
            resume(selectedCreateMethod)
        }
    }
}
