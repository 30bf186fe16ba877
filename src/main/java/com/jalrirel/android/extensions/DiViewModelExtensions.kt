package com.jalrirel.android.extensions

import Ae.w_2
import Fe.n_2

fun defaultViewModelDispatcher(): w_2 = n_2.a
