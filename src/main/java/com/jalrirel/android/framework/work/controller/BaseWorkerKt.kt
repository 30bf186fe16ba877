/*
 * Converts WorkManager input Data to Arguments and back through their key-value maps.
 */
package com.jalrirel.android.framework.work.controller

import androidx.work.Data
import com.jalrirel.android.framework.controller.Arguments

fun Data.toArguments() = Arguments(keyValueMap)

fun Arguments.toData() = run {
    Data.Builder()
        .putAll(raw)
        .build()
}
