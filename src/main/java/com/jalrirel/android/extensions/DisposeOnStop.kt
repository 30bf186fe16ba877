package com.jalrirel.android.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Disposes this subscription when [owner] next stops.
 */
fun Disposable.disposeOnStop(owner: LifecycleOwner) {
    owner.lifecycle.addObserver(DisposeOnStopLifecycleObserver(this))
}

fun Disposable.disposeOnStop(fragment: Fragment) = disposeOnStop(fragment as LifecycleOwner)

@JvmName("disposeOnStopOf")
fun disposeOnStop(disposable: Disposable, owner: LifecycleOwner) = disposable.disposeOnStop(owner)
