package com.jalrirel.android.buyparts.internal.api.request

import com.jalrirel.android.buyparts.PartsBuyingFlow
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

import kotlin.collections.EmptySet

internal class CreateSessionRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CreateSessionRequest>() {
    /**
     * Positions in this list are the branch numbers in fromJson, from 0 for user_id to 5 for
     * issue_id. Keep both in the same order.
     */
    private val options: JsonReader.a_2 = JsonReader.a_2.a("user_id", "device_unique_id",
            "source_flow", "vehicle_vin", "interval_miles", "issue_id")
    private val intAdapter: JsonAdapter<Int> = moshi.d(Int::class.java, EmptySet.b,
            "userId")
    /**
     * deviceUniqueId and vehicleVin share this adapter. Both are required, so a null for either
     * one throws.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.d(String::class.java,
            EmptySet.b, "deviceUniqueId")
    private val partsBuyingFlowAdapter: JsonAdapter<PartsBuyingFlow> =
            moshi.d(PartsBuyingFlow::class.java, EmptySet.b, "partsBuyingFlow")
    /**
     * javaObjectType gives the boxed Integer class so that null can be held, while Int::class.java
     * above is the primitive int. intervalMiles and issueId share this adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.d(Int::class.javaObjectType,
            EmptySet.b, "intervalMiles")

    override fun toString(): String = "GeneratedJsonAdapter(CreateSessionRequest)"

    override fun fromJson(reader: JsonReader): CreateSessionRequest {
        var userId: Int? = null
        var deviceUniqueId: String? = null
        var partsBuyingFlow: PartsBuyingFlow? = null
        var vehicleVin: String? = null
        var intervalMiles: Int? = null
        var issueId: Int? = null
        reader.c()
        while (reader.k()) {
            when (reader.X(options)) {
                -1 -> {
                    reader.b0()
                    reader.c0()
                }
                // A required field throws on an explicit null here, or after the loop if it is
                // absent.
                0 -> userId =
                        intAdapter.fromJson(reader) ?: throw Util.n("userId",
                                "user_id", reader)
                1 -> deviceUniqueId =
                        stringAdapter.fromJson(reader) ?: throw Util.n("deviceUniqueId",
                                "device_unique_id", reader)
                2 -> partsBuyingFlow =
                        partsBuyingFlowAdapter.fromJson(reader) ?: throw Util.n("partsBuyingFlow",
                                "source_flow", reader)
                3 -> vehicleVin =
                        stringAdapter.fromJson(reader) ?: throw Util.n("vehicleVin",
                                "vehicle_vin", reader)
                // This field is optional, so null or missing leaves the value null with no error.
                4 -> intervalMiles = nullableIntAdapter.fromJson(reader)
                5 -> issueId = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.f()
        // Only the four required fields are checked here; the two optional ints pass through as
        // read.
        return CreateSessionRequest(
                userId = userId ?: throw Util.g("userId", "user_id", reader),
                deviceUniqueId = deviceUniqueId ?: throw Util.g("deviceUniqueId",
                        "device_unique_id", reader),
                partsBuyingFlow = partsBuyingFlow ?: throw Util.g("partsBuyingFlow",
                        "source_flow", reader),
                vehicleVin = vehicleVin ?: throw Util.g("vehicleVin", "vehicle_vin",
                        reader),
                intervalMiles = intervalMiles,
                issueId = issueId
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateSessionRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.o("user_id")
        intAdapter.toJson(writer, value_.userId)
        writer.o("device_unique_id")
        stringAdapter.toJson(writer, value_.deviceUniqueId)
        writer.o("source_flow")
        partsBuyingFlowAdapter.toJson(writer, value_.partsBuyingFlow)
        writer.o("vehicle_vin")
        stringAdapter.toJson(writer, value_.vehicleVin)
        writer.o("interval_miles")
        nullableIntAdapter.toJson(writer, value_.intervalMiles)
        writer.o("issue_id")
        nullableIntAdapter.toJson(writer, value_.issueId)
        writer.g()
    }
}
