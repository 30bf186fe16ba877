package com.jalrirel.android.activityresult

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContract

/**
 * The name most screens use for [CoroutineContractLauncher].
 */
typealias LaunchesActivityResultContracts<I, O> = CoroutineContractLauncher<I, O>

/**
 * [coroutineActivityResultLauncher] under the name the screens use; create it during the caller's
 * initialization.
 */
fun ActivityResultCaller.activityForResultLauncher(): LaunchesActivityResultContracts<Intent, ActivityResult> =
    coroutineActivityResultLauncher()

/**
 * [getCoroutineContractLauncher] under the name the screens use.
 */
fun <I, O> ActivityResultCaller.activityLauncherForContract(contract: ActivityResultContract<I, O>): LaunchesActivityResultContracts<I, O> =
    getCoroutineContractLauncher(contract)
