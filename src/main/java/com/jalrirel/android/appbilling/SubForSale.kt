/*
 * Describes a subscription offer for sale: its SKU, price, billing and trial periods and an
 * optional introductory price, with two fixed sample offers.
 */
package com.jalrirel.android.appbilling

import com.jalrirel.android.models.Money
import java.time.Period

data class SubForSale(
    val identifier: String,
    val sku: String,
    val price: Money,
    val subscriptionPeriod: Period?,
    val freeTrialPeriod: Period?,
    val introductoryPrice: Money?,
){
    companion object {
        fun sample() = SubForSale(
            "",
            "",
            Money(99.99, Money.USD),
            Period.ofYears(1),
            Period.ofDays(7),
            null
        )

        /**
         * Same yearly 99.99 price as sample, but with no free trial and a 49.99 introductory
         * price.
         */
        fun winbackSample() = SubForSale(
            "",
            "",
            Money(99.99, Money.USD),
            Period.ofYears(1),
            null,
            Money(49.99, Money.USD)
        )
    }
}
