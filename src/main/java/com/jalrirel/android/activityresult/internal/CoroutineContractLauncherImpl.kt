/*
 * Bridges the callback-based Activity Result API to coroutines. The constructor registers the
 * contract once and routes every result through `currentBlock`. `launch` replaces that block with
 * one that resumes its own suspended coroutine before starting the launch.
 */
package com.jalrirel.android.activityresult.internal

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import com.jalrirel.android.activityresult.CoroutineContractLauncher
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class CoroutineContractLauncherImpl<I, O>(
    caller: ActivityResultCaller,
    contract: ActivityResultContract<I, O>
) : CoroutineContractLauncher<I, O> {
    /**
     * The no-op default drops any result that arrives before `launch` has set a block.
     */
    private var currentBlock: (O) -> Unit = {}

    /**
     * Registration happens during construction, so the result callback is in place before any
     * launch.
     */
    private val launcher: ActivityResultLauncher<I> = caller.registerForActivityResult(contract) {
        currentBlock(it)
    }

    override suspend fun launch(input: I): O = suspendCoroutine { cont ->
        currentBlock = {
            cont.resume(it)
        }
        // `launch` runs after `currentBlock` is set, so a result delivered at once still reaches
        // this continuation.
        launcher.launch(input)
    }
}
