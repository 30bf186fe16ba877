package com.jalrirel.android.extensions

import androidx.lifecycle.f_2
import androidx.lifecycle.x_2
import io.reactivex.rxjava3.disposables.Disposable

internal class DisposeOnStopLifecycleObserver(
    private val disposable: Disposable,
) : f_2 {
    /**
     * Once disposed, the disposable stays disposed; a later start does not restore it.
     */
    override fun onStop(owner: x_2) {
        disposable.dispose()
    }
}
