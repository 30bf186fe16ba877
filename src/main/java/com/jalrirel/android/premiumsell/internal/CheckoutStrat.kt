/*
 * Models the checkout strategies as a sealed hierarchy. GoogleArr and ExpOneTap carry data and
 * have their own JSON adapters, while ExpGoogleOnly and GoogleYearly are singleton objects.
 * Adapter registers each of the four subtypes under a name string, and that name is how a JSON
 * value is matched back to its class.
 */
package com.jalrirel.android.premiumsell.internal

import com.jalrirel.android.appbilling.Subscription
import com.jalrirel.android.serialization.GenericTypeAdapterFactory
import com.squareup.moshi.JsonClass

/**
 * A checkout strategy, serialized by name through [Adapter].
 */
sealed class CheckoutStrat {
    @JsonClass(generateAdapter = true)
    data class GoogleArr(val oldSku: String) : CheckoutStrat()

    @JsonClass(generateAdapter = true)
    data class ExpOneTap(val previousSub: Subscription) : CheckoutStrat()

    object ExpGoogleOnly : CheckoutStrat()

    object GoogleYearly : CheckoutStrat()

    object Adapter : GenericTypeAdapterFactory<CheckoutStrat>(
        CheckoutStrat::class.java,
        subtypes = mapOf(
            "GoogleYearly" to GoogleYearly::class.java,
            "GoogleArr" to GoogleArr::class.java,
            "ExpOneTap" to ExpOneTap::class.java,
            "ExpGoogleOnly" to ExpGoogleOnly::class.java,
        ),
    )
}
