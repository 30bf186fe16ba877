package com.jalrirel.android.premiumsell.internal.sellpageconfig.variants

/**
 * The toolbar of the page.
 */
internal enum class ToolbarVariant(
    /**
     * A short, stable name for this variant used for engagement reporting.
     */
    val engagementName: String,
) {
    /**
     * An "x" to exit button on the right with a black background.
     */
    X_BUTTON_BLACK_RIGHT("x_button_black_right"),

    /**
     * An "x" to exit button on the left with a white background.
     */
    X_BUTTON_WHITE_LEFT("x_button_white_left"),

    /**
     * A back button on the left with a white background.
     */
    BACK_BUTTON("back_button"),
}
