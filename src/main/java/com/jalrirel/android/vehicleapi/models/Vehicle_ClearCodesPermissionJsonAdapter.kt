/*
 * Converts between JSON objects and Vehicle.ClearCodesPermission, which holds an integer id and
 * two Instant timestamps. fromJson reads the three keys in any order, skips unknown ones and
 * builds the permission after the object closes. toJson writes the keys back in a fixed order. All
 * three keys are required and non-null.
 */
package com.jalrirel.android.vehicleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import org.threeten.bp.Instant

@Suppress("DEPRECATION")
class Vehicle_ClearCodesPermissionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Vehicle.ClearCodesPermission>() {
    /**
     * Each index matches a when branch in fromJson: 0 is id, 1 is granted_at and 2 is expires_at.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "granted_at",
            "expires_at",
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "id",
        )

    /**
     * Both timestamps share this adapter, so their JSON format is whatever adapter the Moshi
     * instance supplies for Instant.
     */
    private val instantAdapter: JsonAdapter<Instant> =
        moshi.adapter(
            Instant::class.java,
            emptySet(),
            "grantedAt",
        )

    override fun toString(): String = "GeneratedJsonAdapter(Vehicle.ClearCodesPermission)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Vehicle.ClearCodesPermission {
        reader.beginObject()
        var id: Int? = null
        var grantedAt: Instant? = null
        var expiresAt: Instant? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    id =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                // A key that is present with a null value throws here. A missing key throws only
                // at construction below, so one absent expires_at fails the whole object.
                1 ->
                    grantedAt =
                        instantAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("grantedAt", "granted_at", reader)
                2 ->
                    expiresAt =
                        instantAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("expiresAt", "expires_at", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unmatched name is still pending after selectName returns -1, so it is
                    // skipped before its value.
                    reader.skipValue()
                }
                else -> {}
            }
        }
        reader.endObject()
        return Vehicle.ClearCodesPermission(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            grantedAt = grantedAt ?: throw Util.missingProperty("grantedAt", "granted_at", reader),
            expiresAt = expiresAt ?: throw Util.missingProperty("expiresAt", "expires_at", reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        permission: Vehicle.ClearCodesPermission?,
    ) {
        if (permission == null) {
            // A null permission is rejected; nullSafe() is needed to write JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, permission.id)
        writer.name("granted_at")
        instantAdapter.toJson(writer, permission.grantedAt)
        writer.name("expires_at")
        instantAdapter.toJson(writer, permission.expiresAt)
        writer.endObject()
    }
}
