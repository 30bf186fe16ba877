package com.jalrirel.android.premiumsell.internal.sellpageconfig.variants

/**
 * The header of the page.
 */
internal enum class HeaderVariant(
    /**
     * A short, stable name for this variant used for engagement reporting.
     */
    val engagementName: String,
) {
    /**
     * A standard header with the useful profile scans count and explanation.
     */
    STANDARD("count"),

    /**
     * A header for an upgrade page.
     */
    UPGRADE("upgrade"),

    /**
     * A header for a downsell page.
     */
    DOWNSELL("downsell"),
}
