package com.jalrirel.android.extensions

import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Disposes this subscription when [owner] next stops.
 */
fun Disposable.disposeOnStop(owner: LifecycleOwner) {
    owner.lifecycle.addObserver(DisposeOnStopLifecycleObserver(this))
}
