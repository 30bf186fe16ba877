/*
 * Converts Dtc objects to and from JSON objects with five snake_case keys. Only "code" is
 * required: a JSON null or an absent key for it throws. The other four keys may be absent, and
 * their fields then stay null. threat_level and consequences go through adapters chosen by
 * qualifier annotations on this class's own fields, which are read back by reflection at
 * construction. Unknown keys are skipped, and writing hands all five keys to the writer in a fixed
 * order, whether or not their values are null.
 */
package com.jalrirel.android.pullevent.models

import com.jalrirel.android.pullevent.internal.ThreatLevelAdapter
import com.jalrirel.android.serialization.adapters.CsvString
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class DtcJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Dtc>() {
    /**
     * Positions 0 to 4 are the branch numbers in fromJson. Reordering this list without the
     * branches would store values in the wrong fields.
     */
    private val options = JsonReader.Options.of(
            "code", "short_name", "threat_level", "consequences",
            "additional_details")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")
    /**
     * This adapter is shared by short_name and additional_details, the two plain nullable string
     * keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "shortName")
    // Qualifier annotations on these fields are read reflectively to pick the adapter
    @field:ThreatLevelAdapter.ThreatLevel
    private val nullableThreatLevelAtThreatLevelAdapter =
            moshi.adapter<Dtc.ThreatLevel?>(
                     Dtc.ThreatLevel::class.java,
            Types.getFieldJsonQualifierAnnotations(this.javaClass, "nullableThreatLevelAtThreatLevelAdapter"),
            "threatLevel")
    @field:CsvString
    private val nullableListOfStringAtCsvStringAdapter =
            moshi.adapter<List<String>?>(
                    Types.newParameterizedType(List::class.java, String::class.java ),
            Types.getFieldJsonQualifierAnnotations(this.javaClass, "nullableListOfStringAtCsvStringAdapter"),
            "consequences")

    override fun toString(): String =
            "GeneratedJsonAdapter(Dtc)"

    override fun fromJson(reader: JsonReader): Dtc {
        reader.beginObject()
        var code: String? = null
        var shortName: String? = null
        var threatLevel: Dtc.ThreatLevel? = null
        var consequences: List<String>? = null
        var additionalDetails: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A code that is present but null throws at once. A code that is absent is caught
                // only after the loop, when the Dtc is built.
                0 -> code = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                        "code", "code", reader)
                1 -> shortName = nullableStringAdapter.fromJson(reader)
                2 -> threatLevel = nullableThreatLevelAtThreatLevelAdapter.fromJson(reader)
                3 -> consequences = nullableListOfStringAtCsvStringAdapter.fromJson(reader)
                4 -> additionalDetails = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Dtc(
                code = code ?: throw Util.missingProperty("code", "code", reader),
                shortName = shortName,
                threatLevel = threatLevel,
                consequences = consequences,
                additionalDetails = additionalDetails)
    }

    override fun toJson(writer: JsonWriter, value: Dtc?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("short_name")
        nullableStringAdapter.toJson(writer, value.shortName)
        writer.name("threat_level")
        nullableThreatLevelAtThreatLevelAdapter.toJson(writer, value.threatLevel)
        writer.name("consequences")
        nullableListOfStringAtCsvStringAdapter.toJson(writer, value.consequences)
        writer.name("additional_details")
        nullableStringAdapter.toJson(writer, value.additionalDetails)
        writer.endObject()
    }
}
