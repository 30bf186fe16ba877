package com.jalrirel.android.buyparts.internal.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.k_2

import ld.l_2

import md.b_2

import ze.r_2

internal class AddSearchRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AddSearchRequest>() {
    /**
     * Branch numbers in fromJson are positions in this list: session_id is 0, search_term 1 and
     * vehicle_vin 2. Reordering the list means renumbering the branches.
     */
    private val options: k_2.a_2 = k_2.a_2.a("session_id", "search_term",
            "vehicle_vin")
    private val intAdapter: JsonAdapter<Int> = moshi.d(Int::class.java, r_2.b,
            "sessionId")
    private val stringAdapter: JsonAdapter<String> = moshi.d(String::class.java,
            r_2.b, "searchTerm")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.d(String::class.java,
            r_2.b, "vehicleVin")

    override fun toString(): String = "GeneratedJsonAdapter(AddSearchRequest)"

    override fun fromJson(reader: k_2): AddSearchRequest {
        var sessionId: Int? = null
        var searchTerm: String? = null
        var vehicleVin: String? = null
        reader.c()
        while (reader.k()) {
            when (reader.X(options)) {
                -1 -> {
                    reader.b0()
                    reader.c0()
                }
                // A required field throws on an explicit null here, and throws again after the
                // loop if its key never appeared.
                0 -> sessionId =
                        intAdapter.fromJson(reader) ?: throw b_2.n("sessionId",
                                "session_id", reader)
                1 -> searchTerm =
                        stringAdapter.fromJson(reader) ?: throw b_2.n("searchTerm",
                                "search_term", reader)
                // There is no null check here, so a null or absent vehicle_vin leaves vehicleVin
                // null.
                2 -> vehicleVin = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.f()
        return AddSearchRequest(
                sessionId = sessionId ?: throw b_2.g("sessionId", "session_id", reader),
                searchTerm = searchTerm ?: throw b_2.g("searchTerm", "search_term",
                        reader),
                vehicleVin = vehicleVin
        )
    }

    override fun toJson(writer: l_2, value_: AddSearchRequest?) {
        // A null request throws instead of writing anything. Callers that need null must wrap this
        // adapter with .nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options.
        writer.c()
        writer.o("session_id")
        intAdapter.toJson(writer, value_.sessionId)
        writer.o("search_term")
        stringAdapter.toJson(writer, value_.searchTerm)
        writer.o("vehicle_vin")
        nullableStringAdapter.toJson(writer, value_.vehicleVin)
        writer.g()
    }
}
