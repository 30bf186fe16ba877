/*
 * Holds a document's title resource and content URL. It converts them to and from a flat key-value
 * map so they can travel as activity arguments, which means toArgs and parseFromArgs must use the
 * same key strings.
 */
package com.jalrirel.android.documentviewer.internal

import androidx.annotation.StringRes

import com.jalrirel.android.arguments.buildPrimitiveArgs

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DocumentConfig(
    @StringRes val titleRes: Int,
    val contentUrlString: String
) {
    fun toArgs(): Map<String, Any> = buildPrimitiveArgs {
        put("DOCUMENT_TITLE_KEY", titleRes)
        put("DOCUMENT_CONTENT_KEY", contentUrlString)
    }

    companion object {
        /**
         * These casts are unchecked, so a missing key or a value of the wrong type throws during
         * parseFromArgs.
         */
        private val Map<String, Any?>.titleRes get() = this["DOCUMENT_TITLE_KEY"] as Int
        private val Map<String, Any?>.contentUrl get() = this["DOCUMENT_CONTENT_KEY"] as String

        fun parseFromArgs(arguments: Map<String, Any?>) = DocumentConfig(
            titleRes = arguments.titleRes,
            contentUrlString = arguments.contentUrl
        )
    }
}
