/*
 * Reads and writes BraintreeWinbackRequest as a flat JSON object. Moshi supplies the delegate
 * adapters once, at construction. fromJson collects each field into a nullable local and then
 * builds the request. toJson writes all three keys in a fixed order. Reading and writing are
 * independent, so no call order is required.
 */
package com.jalrirel.android.inhousesubscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BraintreeWinbackRequestJsonAdapter(
        moshi: Moshi
) : JsonAdapter<BraintreeWinbackRequest>() {
    /**
     * Names are matched by position: index 0 is user_id, 1 is product_id and 2 is source. The when
     * branches in fromJson must follow this order.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("user_id", "product_id", "source")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "userId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "productId")

    private val sourceAdapter: JsonAdapter<Source> = moshi.adapter(Source::class.java,
            emptySet(), "source")

    override fun fromJson(reader: JsonReader): com.jalrirel.android.inhousesubscription.BraintreeWinbackRequest {
        var userId: Int? = null
        var productId: String? = null
        var source: Source? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order. An unlisted key gives -1 and is skipped. A repeated
            // key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> userId = intAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("userId", "user_id", reader)
                1 -> productId = stringAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("productId", "product_id", reader)
                2 -> source = sourceAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("source", "source", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"product_id":"p1","user_id":7} yields userId 7, productId p1 and source
        // BRAINTREE. Dropping user_id from that input throws instead.
        return BraintreeWinbackRequest(
                userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
                productId = productId ?: throw Util.missingProperty("productId", "product_id", reader),
                source = source ?: Source.BRAINTREE
        )
    }

    override fun toJson(writer: JsonWriter, value: BraintreeWinbackRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("product_id")
        stringAdapter.toJson(writer, value.productId)
        writer.name("source")
        sourceAdapter.toJson(writer, value.source)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BraintreeWinbackRequest)"
}
