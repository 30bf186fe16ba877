/*
 * Switches the in-vehicle listener on or off in the background through an InVehicleListenerEnabler
 * taken from the dependency provider. Start and Stop each enqueue a one-time request that stores a
 * boolean under SHOULD_ENABLE. doWorkAsync reads that flag and calls enable or disable.
 */
package com.jalrirel.android.scanning.background.controllers

import android.content.Context
import androidx.work.WorkerParameters
import com.jalrirel.android.framework.work.BaseWorker
import com.jalrirel.android.framework.work.WorkLauncher
import com.jalrirel.android.framework.work.WorkResult
import com.jalrirel.android.scanning.background.services.InVehicleListenerEnabler
import org.kodein.di.instance
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

class InVehicleListenerEnablerWorker(
    context: Context,
    workerParams: WorkerParameters
) : BaseWorker(context, workerParams) {

    /**
     * This is resolved through the Kodein delegate the first time it is read.
     */
    private val enabler: InVehicleListenerEnabler by dependencyProvider.instance()

    /**
     * A missing or non-Boolean value defaults to true. For example, a request with no input data
     * enables the listener.
     */
    private val shouldEnable: Boolean get() = (inputData.keyValueMap[SHOULD_ENABLE] as? Boolean) ?: true

    override suspend fun doWorkAsync(): WorkResult {
        if (shouldEnable) enabler.enable() else enabler.disable()
        // Success is returned after either call finishes. No retry or failure result is produced
        // here.
        return WorkResult.Success
    }

    companion object {
        /**
         * The launchers write this key and shouldEnable reads it.
         */
        private const val SHOULD_ENABLE = "ENABLE"
    }

    /**
     * Start and Stop differ only in the stored flag. Each call enqueues a new unnamed request, so
     * a Start followed by a Stop gives two independent works whose run order WorkManager does not
     * guarantee.
     */
    object Start : WorkLauncher {
        override fun enqueue(manager: WorkManager) {
            val map = HashMap<String, Any?>()
            map[SHOULD_ENABLE] = true
            val data = Data.Builder().putAll(map).build()
            val builder = OneTimeWorkRequest.Builder(InVehicleListenerEnablerWorker::class.java)
            builder.setInputData(data)
            val request = builder.build()
            manager.enqueue(request)
        }
    }

    object Stop : WorkLauncher {
        override fun enqueue(manager: WorkManager) {
            val map = HashMap<String, Any?>()
            map[SHOULD_ENABLE] = false
            val data = Data.Builder().putAll(map).build()
            val builder = OneTimeWorkRequest.Builder(InVehicleListenerEnablerWorker::class.java)
            builder.setInputData(data)
            val request = builder.build()
            manager.enqueue(request)
        }
    }
}
