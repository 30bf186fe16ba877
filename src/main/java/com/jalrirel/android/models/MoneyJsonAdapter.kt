/*
 * Reads and writes Money as a JSON object with amount and currency fields, handing each value to
 * an adapter from the supplied Moshi. The Currency adapter comes from that Moshi, so it decides
 * how the currency is written; Money.CurrencyAdapter, for one, uses the code string.
 */
package com.jalrirel.android.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Currency

@Suppress("UNCHECKED_CAST")
class MoneyJsonAdapter(moshi: Moshi) : JsonAdapter<Money>() {
    /**
     * selectName returns indexes in this order, and the when branches in fromJson rely on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "currency")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.java,
        emptySet(),
        "amount"
    )

    private val currencyAdapter: JsonAdapter<Currency> = moshi.adapter(
        Currency::class.java,
        emptySet(),
        "currency"
    )

    /**
     * Null input throws; callers that need null support wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Money?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        doubleAdapter.toJson(writer, value_.amount)
        writer.name("currency")
        currencyAdapter.toJson(writer, value_.currency)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Money {
        var amount: Double? = null
        var currency: Currency? = null
        reader.beginObject()
        // Unknown names are skipped, a repeated name overwrites the earlier value, and an explicit
        // null throws. Example: {"amount":5.0,"currency":"USD","note":"x"} yields Money(5.0, USD)
        // when the Currency adapter reads codes.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> amount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "amount",
                    "amount",
                    reader
                )

                1 -> currency = currencyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "currency",
                    "currency",
                    reader
                )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing fields are reported only after the whole object has been consumed.
        return Money(
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader)
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(Money)"
}
