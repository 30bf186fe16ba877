@file:JvmName("ExtensionsKt")

package com.jalrirel.android.vehicleui.selectregisteredvehicle

import androidx.fragment.app.FragmentActivity
import com.jalrirel.android.extensions.showDialogFragment
import com.jalrirel.android.vehicleui.SelectRegisteredVehicleResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Shows a dialog fragment which lets you select a vehicle the user has registered.
 *
 * The result of the fragment is available using [callback]
 */
fun FragmentActivity.showSelectRegisteredVehicleDialog(
    callback: SelectRegisteredVehicleDialogFragment.SelectRegisteredVehicleCallback
) {
    // The callback lives only on this instance, not in arguments. A fragment recreated by the
    // system has no callback and reports nothing.
    SelectRegisteredVehicleDialogFragment.newInstance()
        .apply { setCallback(callback) }
        .let { supportFragmentManager.showDialogFragment(it) }
}

/**
 * The dialog reports once per dismissal. Resuming a continuation twice throws, so this callback
 * must not be reused across dialogs.
 */
internal fun Continuation<SelectRegisteredVehicleResponse?>.toDialogCallback() =
    object : SelectRegisteredVehicleDialogFragment.SelectRegisteredVehicleCallback {
        override fun respondedToVehicleSelect(response: SelectRegisteredVehicleResponse?) {
            resume(response)
        }
    }
