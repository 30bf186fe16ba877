package com.jalrirel.android.extensions

import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.arguments.toPrimitiveArgs
import g.a_2

/**
 * Falls back to empty args when Y or its extras are null.
 */
fun a_2.getArgs(): Map<String, Any> = Y?.extras?.toPrimitiveArgs() ?: emptyPrimitiveArgs()
