/*
 * Reads and writes IdentifixKey, the vin and code pair, as a JSON object through Moshi. Reading
 * walks the keys against options and skips unknown ones. Both strings must be present and
 * non-null, and the key is built only after the closing brace. Writing emits vin, then code.
 */
package com.jalrirel.android.identifix.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader

import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util


internal class IdentifixResponseCache_IdentifixKeyJsonAdapter(
        moshi: Moshi
) : JsonAdapter<IdentifixResponseCache.IdentifixKey>() {
    /**
     * Index 0 is vin and index 1 is code, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("vin", "code")

    /**
     * One String adapter serves both the vin and the code field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "vin")

    override fun toString(): String = "GeneratedJsonAdapter(IdentifixResponseCache.IdentifixKey)"

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): IdentifixResponseCache.IdentifixKey {
        // Both locals start null, and a repeated key overwrites the earlier value.
        var vin: String? = null
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // {"vin": null} throws unexpectedNull here, whereas {"code": "x"} on its own
                // reaches the check after the loop and throws missingProperty for vin.
                0 -> vin = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("vin", "vin", reader)
                1 -> code = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IdentifixResponseCache.IdentifixKey(
                vin = vin ?: throw Util.missingProperty("vin", "vin", reader),
                code = code ?: throw Util.missingProperty("code", "code", reader))
    }

    override fun toJson(writer: JsonWriter, value: IdentifixResponseCache.IdentifixKey?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vin")
        stringAdapter.toJson(writer, value.vin)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.endObject()
    }
}
