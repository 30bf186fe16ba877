/*
 * Base EditText that exposes a Kodein DI lookup through dependencyProvider and clears its Rx
 * subscription tracker when the view is detached from the window.
 */
package com.jalrirel.android.framework.controller

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

import io.reactivex.disposables.CompositeDisposable

import org.kodein.di.DIAware
import org.kodein.di.DITrigger
import org.kodein.di.android.closestDI

import org.kodein.di.DI

abstract class BaseCustomEditText @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatEditText(context, attributeSet, defStyleAttr), BaseController {

    override val dependencyProvider = DependencyProvider()

    private val subscriptionTracker = CompositeDisposable()

    /**
     * Returns null when the view's context is a wrapper or any other non-BaseActivity context.
     */
    fun getActivity(): BaseActivity? = context as? BaseActivity

    override fun onDetachedFromWindow() {
        subscriptionTracker.clear()
        super.onDetachedFromWindow()
    }

    inner class DependencyProvider : DIAware {
        override val diTrigger: DITrigger? = null
        /**
         * Finds the nearest DI container from this view's context, resolved lazily on first
         * access.
         */
        override val di: DI by this@BaseCustomEditText.closestDI()
    }
}
