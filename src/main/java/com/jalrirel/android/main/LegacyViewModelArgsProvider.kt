/*
 * Callable object that returns the result of emptyPrimitiveArgs on each invocation.
 */
package com.jalrirel.android.main

import com.jalrirel.android.arguments.emptyPrimitiveArgs

object LegacyViewModelArgsProvider : () -> Map<String, Any> {
    override fun invoke() = emptyPrimitiveArgs()
}
