/*
 * Provides the argument map for a DI factory lookup as a function that returns
 * emptyPrimitiveArgs() on every call.
 */
package com.jalrirel.android.wearitems.selector

import com.jalrirel.android.arguments.emptyPrimitiveArgs

internal object EmptyArgsProvider : () -> Map<String, Any> {
    override fun invoke(): Map<String, Any> = emptyPrimitiveArgs()
}
