/*
 * Holds one version's release notes as read from JSON with Moshi. version and notes are required,
 * while the internal, technical and sdk lists may be absent and then stay null, which is distinct
 * from an empty list. The companion offers fixed sample data built in code rather than read from
 * assets.
 */
package com.jalrirel.android.settings.data.utils

import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi uses a dedicated adapter for this class instead of reflection,
 * and the property names serve as the JSON keys.
 */
@JsonClass(generateAdapter = true)
data class ReleaseNotes(
    val version: String,
    val notes: List<String>,
    val internal: List<String>?,
    val technical: List<String>?,
    val sdk: List<String>?
) {
    companion object {
        /**
         * Returns two entries with identical content. Each has version "25.01", filled notes and
         * internal lists, one technical line and an sdk list that is empty but not null, so it
         * covers both the populated and the empty case of an optional list.
         */
        fun sample() = listOf(
            ReleaseNotes(
                version = "25.01",
                notes = listOf(
                    "🌍 We’re excited to announce that our app now supports Italian, Dutch, and French! Stay tuned—more languages are coming soon!",
                    "📍 You can now change your country in settings for a better region-tailored experience."
                ),
                internal = listOf(
                    "Added vehicle value external source per country.",
                    "Added recall alerts external source per country.",
                    "Added schedule service external source for non-US.",
                    "Fixed ELM commands for new Acme sensors.",
                    "Added Alex to staff.",
                    "Created local country store and separated locale language from country to fix uncommon language combos."
                ),
                technical = listOf("Refactored vehicle value to fix complex previews and to make it region-based adaptive."),
                sdk = emptyList()
            ),
            ReleaseNotes(
                version = "25.01",
                notes = listOf(
                    "🌍 We’re excited to announce that our app now supports Italian, Dutch, and French! Stay tuned—more languages are coming soon!",
                    "📍 You can now change your country in settings for a better region-tailored experience."
                ),
                internal = listOf(
                    "Added vehicle value external source per country.",
                    "Added recall alerts external source per country.",
                    "Added schedule service external source for non-US.",
                    "Fixed ELM commands for new Acme sensors.",
                    "Added Alex to staff.",
                    "Created local country store and separated locale language from country to fix uncommon language combos."
                ),
                technical = listOf("Refactored vehicle value to fix complex previews and to make it region-based adaptive."),
                sdk = emptyList()
            )
        )
    }
}
