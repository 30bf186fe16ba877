package com.jalrirel.android.buyparts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

import kotlin.collections.EmptySet

class ProductSelectionJsonAdapter(moshi: Moshi) : JsonAdapter<ProductSelection>() {
    /**
     * Indices 0 to 2 must match the when branches in fromJson.
     */
    private val options: JsonReader.a_2 = JsonReader.a_2.a(
            "search_id",// 0
            "product_id",// 1
            "quantity"// 2
    )

    /**
     * One Int adapter serves all three fields because each is a non-null Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.d(Int::class.javaPrimitiveType!!, EmptySet.b, "searchId")

    override fun fromJson(reader: JsonReader): ProductSelection {
        var searchId: Int? = null
        var productId: Int? = null
        var quantity: Int? = null

        reader.c()
        while (reader.k()) {
            when (reader.X(options)) {
                // A null value throws here; a missing key throws only after the loop. A repeated
                // key keeps its last value.
                0 -> searchId = intAdapter.fromJson(reader)
                        ?: throw Util.n("searchId", "search_id", reader)
                1 -> productId = intAdapter.fromJson(reader)
                        ?: throw Util.n("productId", "product_id", reader)
                2 -> quantity = intAdapter.fromJson(reader)
                        ?: throw Util.n("quantity", "quantity", reader)
                -1 -> { // Unknown name, skip it.
                    reader.b0()
                    reader.c0()
                }
            }
        }
        reader.f()
        return ProductSelection(
                searchId ?: throw Util.g("searchId", "search_id", reader),
                productId ?: throw Util.g("productId", "product_id", reader),
                quantity ?: throw Util.g("quantity", "quantity", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProductSelection?) {
        // Null is rejected, so nullable values need the adapter wrapped first.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.c()
        writer.o("search_id")
        intAdapter.toJson(writer, value_.searchId)
        writer.o("product_id")
        intAdapter.toJson(writer, value_.productId)
        writer.o("quantity")
        intAdapter.toJson(writer, value_.quantity)
        writer.g()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProductSelection)"
}
