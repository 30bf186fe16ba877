package com.jalrirel.android.premiumsell.internal.sellpageconfig.variants

/**
 * The visible content of the sell page.
 */
internal enum class ContentVariant(
    /**
     * A short, stable name for this variant used for engagement reporting.
     */
    val engagementName: String,
) {
    /**
     * The body content and plan styles are tailored to the context of the
     * purchase.
     */
    TAILORED_STYLE("tailored_style"),

    /**
     * The body content and plan styles do not have special styling for the
     * purchase context.
     */
    COMPARISON_STYLE("comparison_style"),

    /**
     * A hybrid view where there are some applicable features (a "G" grade when
     * scanning) and inapplicable features (a "Go premium to unlock" graphic).
     */
    HYBRID("hybrid"),

    /**
     * The content is focused on the benefits and delivery of an upgrade
     * purchase.
     */
    UPGRADE("upgrade"),

    /**
     * The content is focused on the benefits and delivery of a downsell
     * purchase.
     */
    DOWNSELL("downsell"),
}
