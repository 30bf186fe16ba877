/*
 * Converts UpdateSessionRequest to and from a JSON object holding a session state and a list of
 * product selections. Both fields are required: fromJson stores them in nullable locals while
 * scanning keys in any order, skips unknown keys, and throws missingProperty after the object
 * closes if either is absent. Converting the state and each list element is left to adapters Moshi
 * resolves at construction.
 */
package com.jalrirel.android.buyparts.internal.api.request

import com.jalrirel.android.buyparts.PartsBuyingSession
import com.jalrirel.android.buyparts.ProductSelection
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util


internal class UpdateSessionRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<UpdateSessionRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("state",
            "product_selections")
    private val stateAdapter: JsonAdapter<PartsBuyingSession.State> =
            moshi.adapter(PartsBuyingSession.State::class.java, emptySet(), "state")
    /**
     * Types.newParameterizedType builds the List<ProductSelection> type, so Moshi returns a list
     * adapter that converts each element through the ProductSelection adapter.
     */
    private val listOfProductSelectionAdapter: JsonAdapter<List<ProductSelection>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    ProductSelection::class.java), emptySet(),
                    "productSelections")

    override fun toString(): String = "GeneratedJsonAdapter(UpdateSessionRequest)"

    override fun fromJson(reader: JsonReader): UpdateSessionRequest {
        var state: PartsBuyingSession.State? = null
        var productSelections: List<ProductSelection>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for state throws unexpectedNull rather than leaving state unset.
                0 -> state = stateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
                        "state", reader)
                // An empty array [] is accepted and gives an empty list; only null is rejected.
                1 -> productSelections =
                        listOfProductSelectionAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("productSelections", "product_selections", reader)
            }
        }
        reader.endObject()
        // If both keys are missing, the error names state because it is checked first.
        return UpdateSessionRequest(
                state = state ?: throw Util.missingProperty("state", "state", reader),
                productSelections = productSelections ?: throw Util.missingProperty("productSelections",
                        "product_selections", reader)
        )
    }

    /**
     * A null request throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: UpdateSessionRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("state")
        stateAdapter.toJson(writer, value_.state)
        writer.name("product_selections")
        // The list is always written as a JSON array, even when it is empty.
        listOfProductSelectionAdapter.toJson(writer, value_.productSelections)
        writer.endObject()
    }
}
