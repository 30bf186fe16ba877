/*
 * Holds the state of one purchased subscription, marked for a Moshi JSON adapter.
 */
package com.jalrirel.android.appbilling

import com.squareup.moshi.JsonClass
import java.time.LocalDate

@JsonClass(generateAdapter = true)
data class Subscription(
    val sku: String,
    val purchaseDate: LocalDate,
    val isEntitled: Boolean,
    val isInTrial: Boolean,
    val willRenew: Boolean,
    val isGoogleSub: Boolean,
){
    companion object {
        /**
         * Entitled, not in trial, renewing and from Google, with an empty sku and today's purchase
         * date.
         */
        fun sample() = Subscription("", LocalDate.now(), true, false, true, true)
    }
}
