package com.jalrirel.android.framework.controller

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import be.b_2
import fg.f
import gg.c_2
import gg.e_2
import io.reactivex.disposables.Disposable

abstract class BaseCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), BaseController {

    val dependencyProvider = DependencyProvider()

    private val subscriptionTracker = b_2()

    var arguments: Arguments = emptyArguments()

    /**
     * Hands this disposable to the view's tracker, which onDetachedFromWindow acts on before the
     * FrameLayout detach logic runs.
     */
    fun Disposable.disposeOnDetach() {
        subscriptionTracker.b(this)
    }

    override fun onDetachedFromWindow() {
        subscriptionTracker.d()
        super.onDetachedFromWindow()
    }

    inner class DependencyProvider : f {

        override val di by e_2(c_2(this@BaseCustomView))

    }
}
