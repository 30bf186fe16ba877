package com.jalrirel.android.framework.controller

import android.app.Service
import com.jalrirel.android.framework.ProcessTracker
import fg.f
import gg.b_2
import ig.j0_2
import io.reactivex.disposables.Disposable

abstract class BaseService : Service(), BaseController {

    val dependencyProvider = ServiceDependencyProvider()

    private val processTracker = ProcessTracker()

    fun Disposable.disposeOnDestroy() {
        processTracker.addDisposable(this)
    }

    /**
     * The process tracker and the registry are both handled before super.onDestroy, while the
     * service is still intact.
     */
    override fun onDestroy() {
        processTracker.stop()
        dependencyProvider.registry.a()
        super.onDestroy()
    }

    inner class ServiceDependencyProvider : f {
        val registry = j0_2()
        override val di by b_2.b(this@BaseService)
    }
}
