/*
 * Converts FingerprintSet to and from a JSON object whose only written key is "fingerprints",
 * handing the map to a Moshi adapter qualified with Base64String. Reading ignores any other keys
 * and throws when that key is missing or null.
 */
package com.jalrirel.android.vehiclefingerprintidentifier.internal

import com.jalrirel.android.obdii.Base64String
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import okio.ByteString

class FingerprintSetJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FingerprintSet>() {
    /**
     * selectName returns 0 for "fingerprints" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fingerprints")

    /**
     * Looked up once at construction; the Moshi passed in must supply an adapter for this
     * Base64String-qualified map type, or the lookup throws.
     */
    private val mapOfStringByteStringAtBase64StringAdapter: JsonAdapter<Map<String, ByteString>> =
            moshi.adapter<Map<String, ByteString>>(
        Types.newParameterizedType(
            MutableMap::class.java,
            String::class.java,
            ByteString::class.java,
        ),
        setOf(Base64String()),
        "fingerprints"
    )

    override fun fromJson(reader: JsonReader): FingerprintSet {
        var fingerprints: Map<String, ByteString>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws here; a repeated key keeps the last value.
                0 -> fingerprints =
                        mapOfStringByteStringAtBase64StringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("fingerprints", "fingerprints", reader)
                -1 -> {
                    // Unknown names are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws instead of defaulting to an empty map.
        return FingerprintSet(
                    fingerprints = fingerprints ?: throw Util.missingProperty("fingerprints", "fingerprints", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value_: FingerprintSet?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fingerprints")
        mapOfStringByteStringAtBase64StringAdapter.toJson(writer, value_.fingerprints)
        writer.endObject()
    }
    
    public override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("FingerprintSet").append(')')
    }
}
