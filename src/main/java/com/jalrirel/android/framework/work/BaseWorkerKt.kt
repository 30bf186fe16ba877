@file:JvmName("BaseWorkerKt")

package com.jalrirel.android.framework.work

import androidx.work.Data
import com.jalrirel.android.framework.controller.Arguments

/**
 * Arguments wraps keyValueMap as it is. toData below rebuilds Data from raw.
 */
fun Data.toArguments(): Arguments {
    return Arguments(raw = keyValueMap)
}

fun Arguments.toData(): Data {
    return Data.Builder().putAll(raw).build()
}
