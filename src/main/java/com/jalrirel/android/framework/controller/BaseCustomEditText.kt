package com.jalrirel.android.framework.controller

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

import be.b_2

import fg.f
import fg.r0_2

import org.kodein.di.DI

abstract class BaseCustomEditText @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatEditText(context, attributeSet, defStyleAttr), BaseController {

    override val dependencyProvider = DependencyProvider()

    private val subscriptionTracker = b_2()

    /**
     * Null when the view's context is not a BaseActivity itself.
     */
    fun getActivity(): BaseActivity? = context as? BaseActivity

    /**
     * Releases tracked subscriptions when the view leaves the window, before the superclass
     * detaches.
     */
    override fun onDetachedFromWindow() {
        subscriptionTracker.d()
        super.onDetachedFromWindow()
    }

    inner class DependencyProvider : f {
        override val diTrigger: r0_2? = null
        override val di: DI by gg.e_2(gg.c_2(this@BaseCustomEditText))
    }
}
