/*
 * Lists the UI kinds as a sealed hierarchy in which only StandardSellPage carries data, namely its
 * content style. Adapter maps a name string to each of the three subtypes for JSON.
 */
package com.jalrirel.android.premiumsell.internal

import com.jalrirel.android.serialization.GenericTypeAdapterFactory
import com.squareup.moshi.JsonClass

/**
 * The types of UIs we can show the user.
 */
sealed class UIType {
    @JsonClass(generateAdapter = true)
    data class StandardSellPage(val contentType: UIContentType) : UIType() {
        enum class UIContentType {
            TAILORED_STYLE, COMPARISON_STYLE, HYBRID;

            /**
             * Lowercases the constant's name, so HYBRID prints as hybrid, while name itself stays
             * unchanged.
             */
            override fun toString() = name.lowercase()
        }
    }

    object PostSell : UIType()

    object Downsell : UIType()

    object Adapter : GenericTypeAdapterFactory<UIType>(
        UIType::class.java,
        subtypes = mapOf(
            "StandardSellPage" to StandardSellPage::class.java,
            "Downsell" to Downsell::class.java,
            "PostSell" to PostSell::class.java
        )
    )
}
