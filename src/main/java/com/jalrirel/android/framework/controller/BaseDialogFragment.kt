package com.jalrirel.android.framework.controller

import androidx.fragment.app.DialogFragment
import io.reactivex.disposables.CompositeDisposable
import org.kodein.di.DIAware
import org.kodein.di.android.LazyContextDIPropertyDelegateProvider
import io.reactivex.disposables.Disposable

abstract class BaseDialogFragment : DialogFragment(), BaseController {

    val dependencyProvider = DependencyProvider()

    private val subscriptionTracker = CompositeDisposable()

    /**
     * The tracker is handled in onStop before super.onStop, tying disposables added here to the
     * current start-stop span.
     */
    fun Disposable.disposeOnStop() {
        subscriptionTracker.b(this)
    }

    override fun onStop() {
        subscriptionTracker.d()
        super.onStop()
    }

    inner class DependencyProvider : DIAware {
        override val di by LazyContextDIPropertyDelegateProvider(hg.b_2(this@BaseDialogFragment))
    }

}
