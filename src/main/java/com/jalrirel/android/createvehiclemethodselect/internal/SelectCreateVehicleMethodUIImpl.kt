/*
 * Turns the callback-based dialog into a suspend call. selectMethod suspends the caller and shows
 * the dialog through the presenter. It then resumes with whatever the dialog reports when
 * dismissed, which is null when no method was picked.
 */
package com.jalrirel.android.createvehiclemethodselect.internal

import androidx.appcompat.app.AppCompatActivity
import com.jalrirel.android.createvehiclemethodselect.SelectCreateVehicleMethodUI
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class SelectCreateVehicleMethodUIImpl(
    private val presenter: MethodSelectDialogPresenter
)
    : SelectCreateVehicleMethodUI
{
    class CoroutineDialogListener(
        private val continuation: Continuation<SelectCreateVehicleMethodUI.VehicleCreateMethod?>
    )
        : MethodSelectDialogFragment.ResultListener
    {
        override fun onDialogComplete(method: SelectCreateVehicleMethodUI.VehicleCreateMethod?) {
            // Resumes the suspended selectMethod caller with the dialog's result.
            continuation.resume(method)
        }
    }

    override suspend fun selectMethod(activity: AppCompatActivity): SelectCreateVehicleMethodUI.VehicleCreateMethod? {
        return suspendCoroutine { continuation ->
            presenter.showDialog(activity, CoroutineDialogListener(continuation))
        }
    }
}
