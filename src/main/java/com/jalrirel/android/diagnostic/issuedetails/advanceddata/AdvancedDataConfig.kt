/*
 * Turns the pull event id into primitive args and back, with both directions using the same
 * private key.
 */
package com.jalrirel.android.diagnostic.issuedetails.advanceddata

import com.jalrirel.android.arguments.buildPrimitiveArgs

data class AdvancedDataConfig(val pullEventId: Int) {
    fun toPrimitiveArgs(): Map<String, Any> = buildPrimitiveArgs {
        put(PULL_EVENT_ID_KEY, pullEventId)
    }

    companion object {
        /**
         * The cast throws if the key is missing or its value is not an Int.
         */
        fun parseFromArgs(arguments: Map<String, Any>) = AdvancedDataConfig(
            arguments[PULL_EVENT_ID_KEY] as Int
        )

        private const val PULL_EVENT_ID_KEY = "PULL_EVENT_ID_KEY"
    }
}
