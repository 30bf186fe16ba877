package com.jalrirel.android.scanning.background.controllers

import android.content.Context
import androidx.work.WorkerParameters
import com.jalrirel.android.framework.work.BaseWorker
import com.jalrirel.android.framework.work.WorkLauncher
import com.jalrirel.android.framework.work.WorkResult
import com.jalrirel.android.scanning.background.services.InVehicleListenerEnabler
import fg.g_2
import org.kodein.type.c_2
import org.kodein.type.p_2
import org.kodein.type.s_2
import w1.i_2
import w1.n_2

class InVehicleListenerEnablerWorker(
    context: Context,
    workerParams: WorkerParameters
) : BaseWorker(context, workerParams) {

    private val enabler: InVehicleListenerEnabler by g_2.a(
        dependencyProvider,
        c_2(s_2.e(object : p_2<InVehicleListenerEnabler>() {}.superType), InVehicleListenerEnabler::class.java),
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
        override fun enqueue(manager: n_2) {
            val map = HashMap<String, Any?>()
            map[SHOULD_ENABLE] = true
            val data = androidx.work.a_2(map)
            androidx.work.a_2.c(data)
            val builder = i_2.a_2(InVehicleListenerEnablerWorker::class.java)
            builder.b.e = data
            val request = builder.a()
            manager.a(request as i_2)
        }
    }

    object Stop : WorkLauncher {
        override fun enqueue(manager: n_2) {
            val map = HashMap<String, Any?>()
            map[SHOULD_ENABLE] = false
            val data = androidx.work.a_2(map)
            androidx.work.a_2.c(data)
            val builder = i_2.a_2(InVehicleListenerEnablerWorker::class.java)
            builder.b.e = data
            val request = builder.a()
            manager.a(request as i_2)
        }
    }
}
