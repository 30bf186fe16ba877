/*
 * Converts CreateSessionRequest to and from a JSON object with six keys. fromJson gathers values
 * into nullable locals by the index selectName returns, then checks the four required ones once
 * the object ends, so input order is free. Unknown keys are skipped and a repeated key keeps its
 * last value. toJson always writes all six keys in a fixed order.
 */
package com.jalrirel.android.buyparts.internal.api.request

import com.jalrirel.android.buyparts.PartsBuyingFlow
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util


internal class CreateSessionRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CreateSessionRequest>() {
    /**
     * The index order here must match the when branches in fromJson: 0 user_id through 5 issue_id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_id", "device_unique_id",
            "source_flow", "vehicle_vin", "interval_miles", "issue_id")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "userId")
    /**
     * Shared by device_unique_id and vehicle_vin, both required strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "deviceUniqueId")
    private val partsBuyingFlowAdapter: JsonAdapter<PartsBuyingFlow> =
            moshi.adapter(PartsBuyingFlow::class.java, emptySet(), "partsBuyingFlow")
    /**
     * javaObjectType asks for the boxed Integer adapter so a JSON null reads as null; it serves
     * both interval_miles and issue_id.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "intervalMiles")

    override fun toString(): String = "GeneratedJsonAdapter(CreateSessionRequest)"

    override fun fromJson(reader: JsonReader): CreateSessionRequest {
        var userId: Int? = null
        var deviceUniqueId: String? = null
        var partsBuyingFlow: PartsBuyingFlow? = null
        var vehicleVin: String? = null
        var intervalMiles: Int? = null
        var issueId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Example: {"user_id": null} throws unexpectedNull here, whereas leaving user_id
                // out entirely reaches missingProperty in the constructor call below.
                0 -> userId =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                                "user_id", reader)
                1 -> deviceUniqueId =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceUniqueId",
                                "device_unique_id", reader)
                // source_flow is decoded by whatever adapter Moshi supplies for PartsBuyingFlow; a
                // null value is rejected like the other required fields.
                2 -> partsBuyingFlow =
                        partsBuyingFlowAdapter.fromJson(reader) ?: throw Util.unexpectedNull("partsBuyingFlow",
                                "source_flow", reader)
                3 -> vehicleVin =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleVin",
                                "vehicle_vin", reader)
                // The optional ints treat null and absence alike, so {"interval_miles": null} and
                // an object without that key both give null.
                4 -> intervalMiles = nullableIntAdapter.fromJson(reader)
                5 -> issueId = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required fields are checked in argument order, so when several are missing the error
        // names user_id first.
        return CreateSessionRequest(
                userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
                deviceUniqueId = deviceUniqueId ?: throw Util.missingProperty("deviceUniqueId",
                        "device_unique_id", reader),
                partsBuyingFlow = partsBuyingFlow ?: throw Util.missingProperty("partsBuyingFlow",
                        "source_flow", reader),
                vehicleVin = vehicleVin ?: throw Util.missingProperty("vehicleVin", "vehicle_vin",
                        reader),
                intervalMiles = intervalMiles,
                issueId = issueId
        )
    }

    /**
     * A null request throws instead of being written; wrapping with nullSafe is the way to emit
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: CreateSessionRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        intAdapter.toJson(writer, value_.userId)
        writer.name("device_unique_id")
        stringAdapter.toJson(writer, value_.deviceUniqueId)
        writer.name("source_flow")
        partsBuyingFlowAdapter.toJson(writer, value_.partsBuyingFlow)
        writer.name("vehicle_vin")
        stringAdapter.toJson(writer, value_.vehicleVin)
        // The optional ints are named even when null; the writer's serializeNulls setting decides
        // whether the null is kept.
        writer.name("interval_miles")
        nullableIntAdapter.toJson(writer, value_.intervalMiles)
        writer.name("issue_id")
        nullableIntAdapter.toJson(writer, value_.issueId)
        writer.endObject()
    }
}
