package com.jalrirel.android.extensions

import kotlinx.coroutines.Job
import vc.a_2
import io.reactivex.rxjava3.disposables.CompositeDisposable

fun Job.addTo(compositeDisposable: CompositeDisposable) {
    compositeDisposable.b(a_2(0) { i(null) })
}
