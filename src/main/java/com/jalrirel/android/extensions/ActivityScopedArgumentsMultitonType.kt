package com.jalrirel.android.extensions

import org.kodein.type.r_2

internal class ActivityScopedArgumentsMultitonType : r_2<Any>()
