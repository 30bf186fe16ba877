package com.jalrirel.android.extensions

import androidx.lifecycle.b0_2
import org.kodein.type.r_2

internal class AndroidxViewModelType : r_2<b0_2>()
