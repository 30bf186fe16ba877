package com.jalrirel.android.buyparts.internal.api.request

import com.jalrirel.android.buyparts.PartsBuyingSession
import com.jalrirel.android.buyparts.ProductSelection
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import kotlin.collections.EmptySet

internal class UpdateSessionRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<UpdateSessionRequest>() {
    /**
     * Index 0 is state and index 1 is product_selections, matching the branches in fromJson.
     */
    private val options: JsonReader.a_2 = JsonReader.a_2.a("state",
            "product_selections")
    private val stateAdapter: JsonAdapter<PartsBuyingSession.State> =
            moshi.d(PartsBuyingSession.State::class.java, EmptySet.b, "state")
    private val listOfProductSelectionAdapter: JsonAdapter<List<ProductSelection>> =
            moshi.d(Types.f(List::class.java,
                    ProductSelection::class.java), EmptySet.b,
                    "productSelections")

    override fun toString(): String = "GeneratedJsonAdapter(UpdateSessionRequest)"

    override fun fromJson(reader: JsonReader): UpdateSessionRequest {
        var state: PartsBuyingSession.State? = null
        var productSelections: List<ProductSelection>? = null
        reader.c()
        while (reader.k()) {
            when (reader.X(options)) {
                -1 -> {
                    reader.b0()
                    reader.c0()
                }
                // Both fields throw on an explicit null here. A field that is absent throws after
                // the loop instead.
                0 -> state = stateAdapter.fromJson(reader) ?: throw Util.n("state",
                        "state", reader)
                1 -> productSelections =
                        listOfProductSelectionAdapter.fromJson(reader) ?: throw
                        Util.n("productSelections", "product_selections", reader)
            }
        }
        reader.f()
        // An empty product_selections array passes, since the check is only for null and not for
        // size.
        return UpdateSessionRequest(
                state = state ?: throw Util.g("state", "state", reader),
                productSelections = productSelections ?: throw Util.g("productSelections",
                        "product_selections", reader)
        )
    }

    /**
     * A null request throws; wrap this adapter with .nullSafe() to allow writing null.
     */
    override fun toJson(writer: JsonWriter, value_: UpdateSessionRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in options order, with state first.
        writer.c()
        writer.o("state")
        stateAdapter.toJson(writer, value_.state)
        writer.o("product_selections")
        listOfProductSelectionAdapter.toJson(writer, value_.productSelections)
        writer.g()
    }
}
