package com.jalrirel.android.renlanex.internal.ui

enum class SeverityType {
    MINOR,

    LIGHT,

    MODERATE,

    SEVERE;

    companion object {
        /**
         * Case-insensitive lookup of the given value (surrounding whitespace ignored); null if nothing matches.
         */
        fun valueOfOrNull(value: String): SeverityType? {
            // Only the input is trimmed; an empty or blank string matches no entry and yields
            // null.
            return SeverityType.entries.firstOrNull { severityType ->
                severityType.name.lowercase() == value.lowercase().trim()
            }
        }
    }
}
