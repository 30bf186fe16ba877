package com.jalrirel.android.extensions

import android.app.Activity
import org.kodein.type.r_2

internal class AndroidxViewModelScope : r_2<Activity>()
