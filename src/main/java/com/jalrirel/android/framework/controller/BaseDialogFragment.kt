package com.jalrirel.android.framework.controller

import androidx.fragment.app.DialogFragment
import be.b_2
import fg.f
import gg.e_2
import io.reactivex.disposables.Disposable

abstract class BaseDialogFragment : DialogFragment(), BaseController {

    val dependencyProvider = DependencyProvider()

    private val subscriptionTracker = b_2()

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

    inner class DependencyProvider : f {
        override val di by e_2(hg.b_2(this@BaseDialogFragment))
    }

}
