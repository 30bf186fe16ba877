package com.jalrirel.android.scanning.background.controllers

import android.content.Context
import androidx.work.WorkerParameters
import com.jalrirel.android.framework.work.BaseWorker
import com.jalrirel.android.framework.work.WorkLauncher
import com.jalrirel.android.framework.work.WorkResult
import com.jalrirel.android.scanning.background.services.InVehicleListenerEnabler
import org.kodein.di.DIAwareKt
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.TypeReference
import org.kodein.type.TypeTokensJVMKt
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

class InVehicleListenerEnablerWorker(
    context: Context,
    workerParams: WorkerParameters
) : BaseWorker(context, workerParams) {

    private val enabler: InVehicleListenerEnabler by DIAwareKt.a(
        dependencyProvider,
        GenericJVMTypeTokenDelegate(TypeTokensJVMKt.e(object : TypeReference<InVehicleListenerEnabler>() {}.superType), InVehicleListenerEnabler::class.java),
        null
    )

    private val shouldEnable: Boolean get() = (inputData.a[SHOULD_ENABLE] as? Boolean) ?: true

    override suspend fun doWorkAsync(): WorkResult {
        if (shouldEnable) enabler.enable() else enabler.disable()
        return WorkResult.Success
    }

    companion object {
        private const val SHOULD_ENABLE = "ENABLE"
    }

    object Start : WorkLauncher {
        override fun enqueue(manager: WorkManager) {
            val map = HashMap<String, Any?>()
            map[SHOULD_ENABLE] = true
            val data = androidx.work.Data(map)
            androidx.work.Data.c(data)
            val builder = OneTimeWorkRequest.a_2(InVehicleListenerEnablerWorker::class.java)
            builder.b.e = data
            val request = builder.a()
            manager.a(request as OneTimeWorkRequest)
        }
    }

    object Stop : WorkLauncher {
        override fun enqueue(manager: WorkManager) {
            val map = HashMap<String, Any?>()
            map[SHOULD_ENABLE] = false
            val data = androidx.work.Data(map)
            androidx.work.Data.c(data)
            val builder = OneTimeWorkRequest.a_2(InVehicleListenerEnablerWorker::class.java)
            builder.b.e = data
            val request = builder.a()
            manager.a(request as OneTimeWorkRequest)
        }
    }
}
