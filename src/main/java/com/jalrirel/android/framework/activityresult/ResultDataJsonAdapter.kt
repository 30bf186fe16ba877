/*
 * Reads and writes ResultData as a JSON object with resultCode and intent keys, handing each value
 * to a Moshi adapter. resultCode is required and may not be null, intent may be absent or null,
 * and unknown keys are skipped.
 */
package com.jalrirel.android.framework.activityresult

import android.content.Intent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResultDataJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ResultData>() {

    /**
     * selectName maps resultCode to 0, intent to 1 and any other name to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("resultCode", "intent")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "resultCode")

    private val nullableIntentAdapter: JsonAdapter<Intent> =
            moshi.adapter<Intent>(Intent::class.java, emptySet(), "intent")


    override fun fromJson(reader: JsonReader): ResultData {
        var _reader: JsonReader = reader
        var resultCode: Int? = null
        // Stays null if the intent key never appears, which the constructor accepts.
        var intent: Intent? = null

        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> {
                    resultCode = intAdapter.fromJson(_reader)
                    if (resultCode == null) {
                        throw Util.unexpectedNull("resultCode", "resultCode", _reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
                // A JSON null is accepted here, unlike for resultCode.
                1 -> intent = nullableIntentAdapter.fromJson(_reader)
            }
        }
        _reader.endObject()
        // Checked only after endObject, so a repeated key keeps its last value.
        if (resultCode == null) {
            throw Util.missingProperty("resultCode", "resultCode", _reader)
        } else {
            return ResultData(resultCode = resultCode, intent = intent)
        }
    }

    override fun toJson(writer: JsonWriter, value: ResultData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("resultCode")
        intAdapter.toJson(writer, value.resultCode)
        // The intent key is always written, even when the value is null.
        writer.name("intent")
        nullableIntentAdapter.toJson(writer, value.intent)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ResultData)"
}
