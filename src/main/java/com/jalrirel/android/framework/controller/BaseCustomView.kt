/*
 * Gives custom views a dependency provider bound to the closest DI container and ties Rx
 * subscriptions to window attachment: disposables registered through disposeOnDetach are disposed
 * when the view is detached from the window.
 */
package com.jalrirel.android.framework.controller

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import io.reactivex.disposables.CompositeDisposable
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import io.reactivex.disposables.Disposable

abstract class BaseCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), BaseController {

    override val dependencyProvider = DependencyProvider()

    private val subscriptionTracker = CompositeDisposable()

    var arguments: Arguments = emptyArguments()

    fun Disposable.disposeOnDetach() {
        subscriptionTracker.add(this)
    }

    override fun onDetachedFromWindow() {
        // clear disposes the tracked subscriptions but keeps the tracker usable, so subscriptions
        // made after a later reattach are still tracked.
        subscriptionTracker.clear()
        super.onDetachedFromWindow()
    }

    inner class DependencyProvider : DIAware {

        override val di by this@BaseCustomView.closestDI()

    }
}
