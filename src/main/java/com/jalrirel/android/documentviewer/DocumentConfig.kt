/*
 * Holds a document's title resource and content URL, and converts them to and from Arguments so
 * they can travel in an intent. toArgs writes two keys, and parseFromArgs reads the same two keys
 * back.
 */
package com.jalrirel.android.documentviewer

import androidx.annotation.StringRes
import com.jalrirel.android.framework.controller.Arguments
import com.jalrirel.android.framework.controller.ArgumentsBuilder

data class DocumentConfig(
    @StringRes val titleRes: Int,
    val contentUrlString: String
) {
    companion object {
        private fun getContentUrl(arguments: Arguments): String {
            // A missing key and a value of another type both give null from the safe cast, so both
            // raise IllegalArgumentException.
            return arguments.raw["DOCUMENT_CONTENT_KEY"] as? String
                ?: throw IllegalArgumentException("Expected key DOCUMENT_CONTENT_KEY of type ${String::class.java} in arguments $arguments")
        }

        private fun getTitleRes(arguments: Arguments): Int {
            return arguments.raw["DOCUMENT_TITLE_KEY"] as? Int
                ?: throw IllegalArgumentException("Expected key DOCUMENT_TITLE_KEY of type ${Int::class.javaObjectType} in arguments $arguments")
        }

        fun parseFromArgs(arguments: Arguments): DocumentConfig {
            return DocumentConfig(
                titleRes = getTitleRes(arguments),
                contentUrlString = getContentUrl(arguments)
            )
        }
    }

    fun toArgs(): Arguments {
        val args = ArgumentsBuilder()
        // These key strings must match the ones read in getTitleRes and getContentUrl.
        args.put("DOCUMENT_TITLE_KEY", titleRes)
        args.put("DOCUMENT_CONTENT_KEY", contentUrlString)
        return args.build()
    }
}
