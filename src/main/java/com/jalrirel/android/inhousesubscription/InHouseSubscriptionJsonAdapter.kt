/*
 * Converts InHouseSubscription to and from JSON with snake_case keys using Moshi's streaming
 * reader and writer. fromJson reads keys in any order into nullable locals, decoding each through
 * a per-type adapter fetched once from the Moshi instance. It then checks the required fields and
 * calls the constructor directly, since no parameter relies on a default. toJson writes all six
 * keys in a fixed order.
 */
package com.jalrirel.android.inhousesubscription

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.time.LocalDate
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

/**
 * Reflectionless [InHouseSubscription] converter for Moshi.
 */
class InHouseSubscriptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InHouseSubscription>() {
    /**
     * The index in this list is what selectName returns, and it must match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "product",
        "start_date",
        "end_date",
        "state",
        "win_back_eligible",
        "churn_buster_capture_url"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "product")

    /**
     * Moshi has no built-in LocalDate or Uri adapter, so the given Moshi instance must supply
     * them, or these lookups throw when the adapter is created.
     */
    private val localDateAdapter: JsonAdapter<LocalDate> =
        moshi.adapter(LocalDate::class.java, emptySet(), "startDate")

    private val stateAdapter: JsonAdapter<InHouseSubscription.State> =
        moshi.adapter(InHouseSubscription.State::class.java, emptySet(), "state")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "immediateWinbackEligible")

    private val nullableUriAdapter: JsonAdapter<Uri?> =
        moshi.adapter(Uri::class.java, emptySet(), "churnbusterUri")

    override fun fromJson(reader: JsonReader): InHouseSubscription {
        var product: String? = null
        var startDate: LocalDate? = null
        var endDate: LocalDate? = null
        var state: InHouseSubscription.State? = null
        var immediateWinbackEligible: Boolean? = null
        var churnbusterUri: Uri? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a required field throws unexpectedNull at once, while a missing
                // key is caught later by missingProperty; a repeated key keeps the last value.
                0 -> product = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "product",
                    "product",
                    reader
                )
                1 -> startDate = localDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "startDate",
                    "start_date",
                    reader
                )
                2 -> endDate = localDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "endDate",
                    "end_date",
                    reader
                )
                3 -> state = stateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
                4 -> immediateWinbackEligible = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "immediateWinbackEligible",
                    "win_back_eligible",
                    reader
                )
                // This is the only optional field: a JSON null or an absent key both leave
                // churnbusterUri null without an error.
                5 -> churnbusterUri = nullableUriAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Each required field is checked here, so one absent key fails the whole object even if
        // every other field parsed.
        return InHouseSubscription(
            product = product ?: throw Util.missingProperty("product", "product", reader),
            startDate = startDate ?: throw Util.missingProperty("startDate", "start_date", reader),
            endDate = endDate ?: throw Util.missingProperty("endDate", "end_date", reader),
            state = state ?: throw Util.missingProperty("state", "state", reader),
            immediateWinbackEligible = immediateWinbackEligible ?: throw Util.missingProperty(
                "immediateWinbackEligible",
                "win_back_eligible",
                reader
            ),
            churnbusterUri = churnbusterUri
        )
    }

    /**
     * A null input throws rather than writing JSON null; wrap the adapter with nullSafe() to allow
     * it.
     */
    override fun toJson(writer: JsonWriter, value_: InHouseSubscription?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product")
        stringAdapter.toJson(writer, value_.product)
        writer.name("start_date")
        localDateAdapter.toJson(writer, value_.startDate)
        writer.name("end_date")
        localDateAdapter.toJson(writer, value_.endDate)
        writer.name("state")
        stateAdapter.toJson(writer, value_.state)
        writer.name("win_back_eligible")
        booleanAdapter.toJson(writer, value_.immediateWinbackEligible)
        writer.name("churn_buster_capture_url")
        // The key is written even when churnbusterUri is null, and the Uri adapter decides what
        // value appears.
        nullableUriAdapter.toJson(writer, value_.churnbusterUri)
        writer.endObject()
    }

    /**
     * 49 is only an initial capacity; the result is "GeneratedJsonAdapter(InHouseSubscription)".
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("InHouseSubscription").append(')')
    }
}
