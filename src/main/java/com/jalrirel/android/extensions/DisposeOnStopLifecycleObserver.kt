/*
 * Disposes one RxJava Disposable when the observed lifecycle owner stops. The observer only fires
 * after it has been added to a Lifecycle.
 */
package com.jalrirel.android.extensions

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.disposables.Disposable

internal class DisposeOnStopLifecycleObserver(
    private val disposable: Disposable,
) : DefaultLifecycleObserver {
    override fun onStop(owner: LifecycleOwner) {
        disposable.dispose()
    }
}
