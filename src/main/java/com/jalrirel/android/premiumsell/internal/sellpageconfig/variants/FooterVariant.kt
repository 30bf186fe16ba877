package com.jalrirel.android.premiumsell.internal.sellpageconfig.variants

/**
 * The footer for the page.
 */
internal enum class FooterVariant {
    /**
     * The standard sell page footer.
     */
    STANDARD_SELL,

    /**
     * The upgrade page footer.
     */
    UPGRADE,

    /**
     * The downsell page footer.
     */
    DOWNSELL,
}
