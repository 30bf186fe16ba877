package com.jalrirel.android.models

import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.ToJson
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Money that uses Double to track the amount.
 */
@JsonClass(generateAdapter = true)
data class Money(
    @Json(name = "amount") val amount: Double,
    @Json(name = "currency") val currency: Currency
) {
    /**
     * Provides a localized formatting of the currency amount
     *
     * @param locale whose number formatting is used
     * @param omitFractional states if the amount should not apply any fractional value
     *
     * @return the formatted amount
     */
    fun format(locale: Locale = Locale.getDefault(), omitFractional: Boolean = false) =
        NumberFormat.getCurrencyInstance(locale).run {
            // Rounding uses the formatter's default HALF_EVEN mode: 12.50 formats as "$12" and
            // 13.50 as "$14" in en_US.
            if (omitFractional) {
                maximumFractionDigits = 0
            }
            // Sets the currency explicitly so the amount is not shown in the locale's own
            // currency.
            currency = this@Money.currency
            format(this@Money.amount)
        }

    operator fun plus(money: Money): Money {
        // Amounts in different currencies are never converted. A mismatch throws
        // IllegalArgumentException.
        require(currency == money.currency) { "Can't add different currencies $currency and ${money.currency}" }
        return copy(amount = amount + money.amount)
    }

    /**
     * Currency is written as its ISO 4217 code. An unknown code makes getInstance throw.
     */
    internal object CurrencyAdapter {
        @FromJson
        fun fromJson(json: String): Currency = Currency.getInstance(json)

        @ToJson
        fun toJson(currency: Currency): String = currency.currencyCode
    }

    companion object {

        val USD: Currency = Currency.getInstance("USD")

        fun sample(amount: Double): Money = Money(amount, USD)
    }
}
