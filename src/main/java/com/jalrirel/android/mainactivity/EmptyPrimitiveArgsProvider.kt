/*
 * Singleton function object whose every invocation returns what emptyPrimitiveArgs yields.
 */
package com.jalrirel.android.mainactivity

import com.jalrirel.android.arguments.emptyPrimitiveArgs

object EmptyPrimitiveArgsProvider : () -> Map<String, Any?> {
    override fun invoke(): Map<String, Any?> {
        return emptyPrimitiveArgs()
    }
}
