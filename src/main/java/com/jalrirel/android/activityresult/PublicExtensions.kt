/*
 * Public entry points that turn an `ActivityResultCaller` into a suspending launcher. A generic
 * factory wraps any contract in `CoroutineContractLauncherImpl`, and
 * `coroutineActivityResultLauncher` specializes it to start-activity-for-result. `isOk` and
 * `requestBluetoothEnable` read that launcher's `ActivityResult`.
 */
package com.jalrirel.android.activityresult

import android.app.Activity.RESULT_OK
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import com.jalrirel.android.activityresult.internal.CoroutineContractLauncherImpl

fun ActivityResultCaller.coroutineActivityResultLauncher(): CoroutineContractLauncher<Intent, ActivityResult> {
    return getCoroutineContractLauncher(StartActivityForResult())
}

/**
 * Construction registers the contract with the caller right away, so this must be called while the
 * caller is still allowed to register.
 */
fun <I, O> ActivityResultCaller.getCoroutineContractLauncher(contract: ActivityResultContract<I, O>): CoroutineContractLauncher<I, O> {
    return CoroutineContractLauncherImpl(this, contract)
}

val ActivityResult.isOk: Boolean
    get() = resultCode == RESULT_OK

/**
 * Returns false whenever the result code differs from `RESULT_OK`, such as when the enable request
 * is cancelled.
 */
suspend fun CoroutineContractLauncher<Intent, ActivityResult>.requestBluetoothEnable(): Boolean =
    launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)).isOk
