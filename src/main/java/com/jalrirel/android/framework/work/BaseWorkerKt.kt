/*
 * Converts WorkManager Data to Arguments through its key-value map, and Arguments back to Data
 * through Data.Builder.putAll.
 */
@file:JvmName("BaseWorkerKt")

package com.jalrirel.android.framework.work

import androidx.work.Data
import com.jalrirel.android.framework.controller.Arguments

fun Data.toArguments(): Arguments {
    @Suppress("UNCHECKED_CAST")
    return Arguments(raw = keyValueMap as Map<String, Any>)
}

fun Arguments.toData(): Data {
    return Data.Builder().putAll(raw).build()
}
