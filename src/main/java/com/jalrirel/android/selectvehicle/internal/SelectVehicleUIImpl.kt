/*
 * Turns the callback-based dialog into a suspend call. show suspends the caller until the dialog
 * reports its response, then returns that response. The result is null when the dialog closes
 * without a vehicle or create choice.
 */
package com.jalrirel.android.selectvehicle.internal

import androidx.appcompat.app.AppCompatActivity
import com.jalrirel.android.selectvehicle.SelectVehicleUI
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class SelectVehicleUIImpl(private val presenter: SelectVehicleDialogPresenter) : SelectVehicleUI {

    override suspend fun show(activity: AppCompatActivity): SelectVehicleUI.VehicleSelectResponse? {
        return suspendCoroutine { cont ->
            presenter.showDialog(activity, CoroutineDialogCallback(cont))
        }
    }

    /**
     * Bridges the fragment callback to the suspended coroutine. Each instance can resume only
     * once; a second respondedToVehicleSelect call on the same instance throws
     * IllegalStateException from the continuation.
     */
    class CoroutineDialogCallback(private val cont: Continuation<SelectVehicleUI.VehicleSelectResponse?>) : SelectVehicleDialogFragment.ResponseCallback {
        override fun respondedToVehicleSelect(vehicleSelectResponse: SelectVehicleUI.VehicleSelectResponse?) {
            cont.resume(vehicleSelectResponse)
        }
    }
}
