/*
 * Converts _ShopSlotsKey to and from a JSON object with shopId and vehicleId, using one Moshi Int
 * adapter for both. Output always has shopId before vehicleId; input may list them in any order
 * and may carry extra fields.
 */
package com.jalrirel.android.repairpalscheduling.internal

import com.jalrirel.android.repairpalscheduling.internal.SchedulingCache._ShopSlotsKey
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SchedulingCache__ShopSlotsKeyJsonAdapter(moshi: Moshi) : JsonAdapter<_ShopSlotsKey>() {
    private val options: JsonReader.Options = JsonReader.Options.of("shopId", "vehicleId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "shopId",
    )

    override fun toJson(writer: JsonWriter, value: _ShopSlotsKey?) {
        // Throws for a null value instead of writing JSON null; wrap the adapter with nullSafe()
        // to allow null.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("shopId")
        intAdapter.toJson(writer, value.shopId)
        writer.name("vehicleId")
        intAdapter.toJson(writer, value.vehicleId)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): _ShopSlotsKey {
        var shopId: Int? = null
        var vehicleId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null, as in {"shopId":null}, throws unexpectedNull at once
                // instead of reaching the missing-property check below.
                0 -> shopId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "shopId",
                    "shopId",
                    reader,
                )
                1 -> vehicleId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "vehicleId",
                    "vehicleId",
                    reader,
                )
                -1 -> {
                    // Any other name, such as "extra", is skipped together with its value so the
                    // loop can go on to the next field.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both ids must have appeared; a duplicate field keeps the later value, and a missing one
        // throws a missing-property error naming it.
        return _ShopSlotsKey(
            shopId = shopId ?: throw Util.missingProperty("shopId", "shopId", reader),
            vehicleId = vehicleId ?: throw Util.missingProperty("vehicleId", "vehicleId", reader),
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(SchedulingCache._ShopSlotsKey)"
}
