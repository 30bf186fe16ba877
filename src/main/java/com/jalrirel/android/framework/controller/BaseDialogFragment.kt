/*
 * Gives dialog fragments a dependency provider bound to the closest DI container and disposes
 * every subscription registered through disposeOnStop when the fragment stops.
 */
package com.jalrirel.android.framework.controller

import androidx.fragment.app.DialogFragment
import io.reactivex.disposables.CompositeDisposable
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import io.reactivex.disposables.Disposable

abstract class BaseDialogFragment : DialogFragment(), BaseController {

    override val dependencyProvider = DependencyProvider()

    private val subscriptionTracker = CompositeDisposable()

    fun Disposable.disposeOnStop() {
        subscriptionTracker.add(this)
    }

    override fun onStop() {
        // clear rather than dispose, so subscriptions made after the fragment restarts can still
        // be added.
        subscriptionTracker.clear()
        super.onStop()
    }

    inner class DependencyProvider : DIAware {
        override val di by this@BaseDialogFragment.closestDI()
    }

}
