package com.jalrirel.android.extensions

import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.arguments.toPrimitiveArgs
import androidx.activity.result.ActivityResult

/**
 * Falls back to empty args when data or its extras are null.
 */
fun ActivityResult.getArgs(): Map<String, Any> = data?.extras?.toPrimitiveArgs() ?: emptyPrimitiveArgs()
