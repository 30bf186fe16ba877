/*
 * Opens the vehicle selection dialog on an activity's support fragment manager. The callback is
 * attached before show, so it is in place whenever the dialog is dismissed.
 */
package com.jalrirel.android.selectvehicle.internal

import androidx.appcompat.app.AppCompatActivity

internal interface SelectVehicleDialogPresenter {

    fun showDialog(
        activity: AppCompatActivity,
        callback: SelectVehicleDialogFragment.ResponseCallback
    )

    internal class Impl : SelectVehicleDialogPresenter {
        override fun showDialog(
            activity: AppCompatActivity,
            callback: SelectVehicleDialogFragment.ResponseCallback
        ) {
            val supportFragmentManager = activity.supportFragmentManager
            val dialogFragment = SelectVehicleDialogFragment.newInstance()
            dialogFragment.setCallback(callback)
            // The fragment class name is used as the tag, so the dialog can be found again through
            // findFragmentByTag.
            dialogFragment.show(
                supportFragmentManager,
                SelectVehicleDialogFragment::class.java.name
            )
        }
    }
}
