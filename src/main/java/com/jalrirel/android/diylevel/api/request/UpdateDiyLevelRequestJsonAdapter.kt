/*
 * Reads and writes UpdateDiyLevelRequest as a JSON object with a single diy_level field, and hands
 * the value itself to the DiyLevel adapter obtained from Moshi.
 */
package com.jalrirel.android.diylevel.api.request

import com.jalrirel.android.diylevel.models.DiyLevel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Api adapter for [UpdateDiyLevelRequest].
 */
class UpdateDiyLevelRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateDiyLevelRequest>() {
    /**
     * Index 0 in these options is what selectName returns when the next key is diy_level.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("diy_level")

    private val diyLevelAdapter: JsonAdapter<DiyLevel> = moshi.adapter(DiyLevel::class.java, emptySet(), "diyLevel")

    override fun fromJson(reader: JsonReader): UpdateDiyLevelRequest {
        var diyLevel: DiyLevel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys yield -1 and are skipped along with their values; a repeated diy_level
            // key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    diyLevel = diyLevelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("diyLevel", "diy_level", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This check runs after endObject, so an object without diy_level, such as {}, fails even
        // though it parsed.
        if (diyLevel == null) throw Util.missingProperty("diyLevel", "diy_level", reader)
        return UpdateDiyLevelRequest(diyLevel)
    }

    override fun toJson(writer: JsonWriter, value: UpdateDiyLevelRequest?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("diy_level")
        diyLevelAdapter.toJson(writer, value.diyLevel)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"UpdateDiyLevelRequest"})"
}
