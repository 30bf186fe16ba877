/*
 * Reads and writes ProductSelection as a JSON object of three integer keys. fromJson records each
 * recognized key into a nullable local and builds the object once the whole JSON object is
 * consumed. toJson writes the three keys back in a fixed order with the same int adapter.
 */
package com.jalrirel.android.buyparts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util


class ProductSelectionJsonAdapter(moshi: Moshi) : JsonAdapter<ProductSelection>() {
    /**
     * Index order here must match the branches in fromJson: search_id is 0, product_id is 1 and
     * quantity is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "search_id",// 0
            "product_id",// 1
            "quantity"// 2
    )

    /**
     * One Int adapter serves all three fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "searchId")

    override fun fromJson(reader: JsonReader): ProductSelection {
        var searchId: Int? = null
        var productId: Int? = null
        var quantity: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any key fails here at once, before the rest of the object is
                // read.
                0 -> searchId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("searchId", "search_id", reader)
                1 -> productId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("productId", "product_id", reader)
                2 -> quantity = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("quantity", "quantity", reader)
                -1 -> { // Unknown name, skip it.
                    // Unknown keys such as "note" are dropped along with their value, since
                    // selectName does not consume them.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three keys are required; with {"search_id":3} the error names product_id, the first
        // missing key in argument order.
        return ProductSelection(
                searchId ?: throw Util.missingProperty("searchId", "search_id", reader),
                productId ?: throw Util.missingProperty("productId", "product_id", reader),
                quantity ?: throw Util.missingProperty("quantity", "quantity", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProductSelection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("search_id")
        intAdapter.toJson(writer, value_.searchId)
        writer.name("product_id")
        intAdapter.toJson(writer, value_.productId)
        writer.name("quantity")
        intAdapter.toJson(writer, value_.quantity)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProductSelection)"
}
