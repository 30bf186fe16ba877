package com.jalrirel.android.buyparts.internal.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

import kotlin.collections.EmptySet

internal class AddSearchRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AddSearchRequest>() {
    /**
     * Branch numbers in fromJson are positions in this list: session_id is 0, search_term 1 and
     * vehicle_vin 2. Reordering the list means renumbering the branches.
     */
    private val options: JsonReader.a_2 = JsonReader.a_2.a("session_id", "search_term",
            "vehicle_vin")
    private val intAdapter: JsonAdapter<Int> = moshi.d(Int::class.java, EmptySet.b,
            "sessionId")
    private val stringAdapter: JsonAdapter<String> = moshi.d(String::class.java,
            EmptySet.b, "searchTerm")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.d(String::class.java,
            EmptySet.b, "vehicleVin")

    override fun toString(): String = "GeneratedJsonAdapter(AddSearchRequest)"

    override fun fromJson(reader: JsonReader): AddSearchRequest {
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
                        intAdapter.fromJson(reader) ?: throw Util.n("sessionId",
                                "session_id", reader)
                1 -> searchTerm =
                        stringAdapter.fromJson(reader) ?: throw Util.n("searchTerm",
                                "search_term", reader)
                // There is no null check here, so a null or absent vehicle_vin leaves vehicleVin
                // null.
                2 -> vehicleVin = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.f()
        return AddSearchRequest(
                sessionId = sessionId ?: throw Util.g("sessionId", "session_id", reader),
                searchTerm = searchTerm ?: throw Util.g("searchTerm", "search_term",
                        reader),
                vehicleVin = vehicleVin
        )
    }

    override fun toJson(writer: JsonWriter, value_: AddSearchRequest?) {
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
