/*
 * Defines the closed set of checkout strategies. Two are stateless objects, and two are data
 * classes that carry the previous SKU or subscription. The nested Adapter registers each subtype
 * under a string label for serialization.
 */
package com.jalrirel.android.premiumsell2.internal

import com.jalrirel.android.appbilling.Subscription
import com.jalrirel.android.serialization.GenericTypeAdapterFactory
import com.squareup.moshi.JsonClass

internal sealed class CheckoutStrat {

    object GoogleYearly : CheckoutStrat()

    @JsonClass(generateAdapter = true)
    data class GoogleArr(
        val oldSku: String
    ) : CheckoutStrat()

    @JsonClass(generateAdapter = true)
    data class ExpOneTap(
        val previousSub: Subscription
    ) : CheckoutStrat()

    object ExpGoogleOnly : CheckoutStrat()

    /**
     * The labels match the subtype names, so renaming a subtype does not change its label.
     */
    object Adapter : GenericTypeAdapterFactory<CheckoutStrat>(
        CheckoutStrat::class.java,
        subtypes = mapOf(
            "GoogleYearly" to GoogleYearly::class.java,
            "GoogleArr" to GoogleArr::class.java,
            "ExpOneTap" to ExpOneTap::class.java,
            "ExpGoogleOnly" to ExpGoogleOnly::class.java
        )
    )

}
