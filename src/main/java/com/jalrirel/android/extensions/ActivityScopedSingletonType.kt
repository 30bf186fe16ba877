package com.jalrirel.android.extensions

import org.kodein.type.r_2

internal class ActivityScopedSingletonType : r_2<Any>()
