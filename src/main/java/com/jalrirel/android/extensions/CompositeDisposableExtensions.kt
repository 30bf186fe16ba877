package com.jalrirel.android.extensions

import Ae.h0_2
import vc.a_2
import vc.b_2

fun h0_2.addTo(compositeDisposable: b_2) {
    compositeDisposable.b(a_2(0) { i(null) })
}
