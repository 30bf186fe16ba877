/*
 * Converts a repair estimate request to and from a JSON object. Reading walks the object's keys
 * once, maps each through the options table to a per-type adapter, and records which required keys
 * were seen. After the object is closed, it checks for missing keys and then builds the request.
 * Writing always emits all three keys in a fixed order.
 */
package com.jalrirel.android.repairs

/**
 * Moshi `JsonAdapter` for [RepairEstimateRepo.RepairEstimateRequest].
 *
 * Reads and writes the keys `vehicleId`, `availableRepair` and `postalCode` (the request's
 * `zipCode`).
 * `vehicleId` and `availableRepair` are required; `postalCode` may be null.
 */
class RepairEstimateRepo_AnyRepairRequestJsonAdapter(moshi: com.squareup.moshi.Moshi) :
    com.squareup.moshi.JsonAdapter<RepairEstimateRepo.RepairEstimateRequest>() {
    /**
     * The when branches in fromJson rely on this key order: selectName returns 0, 1 or 2 by
     * position, so reordering the keys would send values to the wrong fields.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("vehicleId", "availableRepair", "postalCode")
    private val intAdapter = moshi.adapter(Int::class.java, kotlin.collections.emptySet(), "vehicleId")
    private val availableRepairAdapter = moshi.adapter(AvailableRepair::class.java, kotlin.collections.emptySet(), "availableRepair")
    private val nullableStringAdapter = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "postalCode")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): RepairEstimateRepo.RepairEstimateRequest {
        var vehicleId: kotlin.Int? = null
        // Reading a JSON null for a required key throws at once, so these flags only record
        // whether the key appeared at all.
        var vehicleIdSet = false
        var availableRepair: AvailableRepair? = null
        var availableRepairSet = false
        var postalCode: kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    vehicleId = intAdapter.fromJson(reader)
                    // An explicit null fails here, naming the key and the reader's position,
                    // instead of being reported later as a missing key.
                    if (vehicleId == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("vehicleId", "vehicleId", reader)
                    }
                    vehicleIdSet = true
                }
                1 -> {
                    availableRepair = availableRepairAdapter.fromJson(reader)
                    if (availableRepair == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("availableRepair", "availableRepair", reader)
                    }
                    availableRepairSet = true
                }
                // If the key appears more than once, the last value wins, because each match
                // overwrites the previous one.
                2 -> postalCode = nullableStringAdapter.fromJson(reader)
                // Unknown key: skip both the name and its value.
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // Missing keys are checked only after the whole object is consumed; for example,
        // {"availableRepair":…} fails here on vehicleId.
        if (!vehicleIdSet) throw com.squareup.moshi.internal.Util.missingProperty("vehicleId", "vehicleId", reader)
        if (!availableRepairSet) throw com.squareup.moshi.internal.Util.missingProperty("availableRepair", "availableRepair", reader)

        // The !! operators cannot fail here, because each flag is set only after a non-null check.
        return RepairEstimateRepo.RepairEstimateRequest(vehicleId!!, availableRepair!!, postalCode)
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: RepairEstimateRepo.RepairEstimateRequest?) {
        // Null requests are rejected here; nullSafe() handles them before this method is reached.
        if (value == null) throw kotlin.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("vehicleId")
        intAdapter.toJson(writer, value.vehicleId)
        writer.name("availableRepair")
        availableRepairAdapter.toJson(writer, value.availableRepair)
        writer.name("postalCode")
        // The request's zipCode is written under the JSON key postalCode, matching the key read in
        // fromJson.
        nullableStringAdapter.toJson(writer, value.zipCode)
        writer.endObject()
    }

    override fun toString(): kotlin.String = "GeneratedJsonAdapter(${"RepairEstimateRepo.RepairEstimateRequest"})"
}
