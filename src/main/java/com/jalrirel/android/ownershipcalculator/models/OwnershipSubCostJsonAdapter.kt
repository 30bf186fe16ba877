/*
 * Converts OwnershipSubCost to and from a JSON object with the keys "title" and "cost". The string
 * and Money values are handled by adapters taken from the Moshi instance given to the constructor.
 * fromJson walks the object once, keeps each known value in a local, and builds the result only
 * after the whole object is read. toJson always writes both keys in the same order.
 */
package com.jalrirel.android.ownershipcalculator.models


import com.jalrirel.android.models.Money
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

class OwnershipSubCostJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OwnershipSubCost>() {
    /**
     * Each key's position here is the number selectName returns, so "title" is 0 and "cost" is 1.
     * Reordering this list means reordering the when branches in fromJson too.
     */
    private val options: Options = Options.of("title", "cost")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")
    private val moneyAdapter: JsonAdapter<Money?> =
        moshi.adapter(Money::class.java, emptySet(), "cost")

    override fun toString(): String =
        "GeneratedJsonAdapter(OwnershipSubCost)"

    override fun fromJson(reader: JsonReader): OwnershipSubCost {
        var title: String? = null
        var cost: Money? = null
        reader.beginObject()

        while (reader.hasNext()) {
            // Keys may come in any order, and a repeated key keeps its last value. An unlisted key
            // returns -1, and both its name and value are skipped so the reader lands on the next
            // key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title",
                    "title",
                    reader
                )
                1 -> cost = moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "cost",
                    "cost",
                    reader
                )
            }
        }
        reader.endObject()
        // An absent key leaves its local null, so {"title":"Fuel"} fails here with a
        // missing-property error for "cost". A JSON null for either key fails earlier, inside the
        // loop.
        return OwnershipSubCost(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            cost = cost ?: throw Util.missingProperty("cost", "cost", reader)
        )
    }

    /**
     * A null value is refused before anything is written, so the writer is left unchanged.
     */
    override fun toJson(writer: JsonWriter, value_: OwnershipSubCost?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("cost")
        moneyAdapter.toJson(writer, value_.cost)
        writer.endObject()
    }
}
