package com.jalrirel.android.buyparts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.k_2

import ld.l_2

import md.b_2

import ze.r_2

class ProductSelectionJsonAdapter(moshi: Moshi) : JsonAdapter<ProductSelection>() {
    /**
     * Indices 0 to 2 must match the when branches in fromJson.
     */
    private val options: k_2.a_2 = k_2.a_2.a(
            "search_id",// 0
            "product_id",// 1
            "quantity"// 2
    )

    /**
     * One Int adapter serves all three fields because each is a non-null Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.d(Int::class.javaPrimitiveType!!, r_2.b, "searchId")

    override fun fromJson(reader: k_2): ProductSelection {
        var searchId: Int? = null
        var productId: Int? = null
        var quantity: Int? = null

        reader.c()
        while (reader.k()) {
            when (reader.X(options)) {
                // A null value throws here; a missing key throws only after the loop. A repeated
                // key keeps its last value.
                0 -> searchId = intAdapter.fromJson(reader)
                        ?: throw b_2.n("searchId", "search_id", reader)
                1 -> productId = intAdapter.fromJson(reader)
                        ?: throw b_2.n("productId", "product_id", reader)
                2 -> quantity = intAdapter.fromJson(reader)
                        ?: throw b_2.n("quantity", "quantity", reader)
                -1 -> { // Unknown name, skip it.
                    reader.b0()
                    reader.c0()
                }
            }
        }
        reader.f()
        return ProductSelection(
                searchId ?: throw b_2.g("searchId", "search_id", reader),
                productId ?: throw b_2.g("productId", "product_id", reader),
                quantity ?: throw b_2.g("quantity", "quantity", reader)
        )
    }

    override fun toJson(writer: l_2, value_: ProductSelection?) {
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
