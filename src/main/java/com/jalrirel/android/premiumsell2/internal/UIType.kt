/*
 * Describes which sell page variant to show. The sealed hierarchy has three singleton objects and
 * one data class that carries a content style. A factory maps a string label to each subtype so
 * the base type can be read and written as polymorphic JSON.
 */
package com.jalrirel.android.premiumsell2.internal

import com.jalrirel.android.serialization.GenericTypeAdapterFactory
import java.util.Locale
import com.squareup.moshi.JsonClass

internal sealed class UIType {

    @JsonClass(generateAdapter = true)
    data class StandardSellPage(
        val contentType: UIContentType
    ) : UIType() {
        enum class UIContentType {
            TAILORED_STYLE, COMPARISON_STYLE, HYBRID;

            /**
             * Locale.ROOT keeps the lowercasing the same on any device locale. For example, HYBRID
             * prints as "hybrid".
             */
            override fun toString(): String = name.lowercase(Locale.ROOT)
        }
    }

    object Alternate : UIType()

    object SensorPreSell : UIType()

    object Downsell : UIType()

    /**
     * The map has one labelled entry for each of the four subtypes, so a new subtype needs its own
     * entry here to round-trip.
     */
    object Adapter : GenericTypeAdapterFactory<UIType>(
        baseClass = UIType::class.java,
        subTypeClasses = mapOf(
            Pair("SensorPreSell", SensorPreSell::class.java),
            Pair("StandardSellPage", StandardSellPage::class.java),
            Pair("Alternate", Alternate::class.java),
            Pair("Downsell", Downsell::class.java)
        )
    )
}
