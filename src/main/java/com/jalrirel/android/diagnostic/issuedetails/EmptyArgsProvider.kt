/*
 * Supplies emptyPrimitiveArgs() as a no-argument function returning the argument map.
 */
package com.jalrirel.android.diagnostic.issuedetails

import com.jalrirel.android.arguments.emptyPrimitiveArgs

object EmptyArgsProvider: () -> Map<String, Any> {

    override fun invoke() = emptyPrimitiveArgs()
}
