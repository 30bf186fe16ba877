/*
 * Converts a flat JSON object of seven string fields to and from RecallAlert.Recall.RecallData,
 * and serves as the nested "data" value of a recall. A single String adapter reads and writes
 * every field. fromJson collects values by key position into nullable locals and skips unknown
 * keys. It builds the object only once all seven are present, so the constructor never receives a
 * null. toJson writes the keys in the same fixed order as the options list.
 */
package com.jalrirel.android.recalls

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RecallAlert_Recall_RecallDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecallAlert.Recall.RecallData>() {
    /**
     * Index in this list equals the when branch in fromJson: 0 is "source" through 6 is "notes"; a
     * renamed key must change here, in the missingProperty and unexpectedNull names, and in
     * toJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("source", "campaign", "components",
        "summary", "consequence", "remedy", "notes")

    /**
     * All seven properties share this one adapter, so any qualifier or custom String handling
     * registered on Moshi applies to every field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "source")

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("RecallAlert.Recall.RecallData").append(')')
    }

    override fun fromJson(reader: JsonReader): RecallAlert.Recall.RecallData {
        var _reader = reader
        _reader.beginObject()
        var source_: String? = null
        var campaign_: String? = null
        var components_: String? = null
        var summary_: String? = null
        var consequence_: String? = null
        var remedy_: String? = null
        var notes_: String? = null
        while (_reader.hasNext()) {
            // For example, {"summary":"x","foo":1} matches "summary" as 3 and "foo" as -1, so
            // "foo" and its value, even a nested object, are skipped.
            when (_reader.selectName(options)) {
                // An empty string "" is accepted; only an explicit null is rejected.
                0 ->
                    source_ = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("source",
                        "source", _reader)
                1 ->
                    campaign_ = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("campaign",
                        "campaign", _reader)
                2 ->
                    components_ = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("components",
                        "components", _reader)
                3 ->
                    summary_ = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("summary",
                        "summary", _reader)
                4 ->
                    consequence_ = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("consequence",
                        "consequence", _reader)
                5 ->
                    remedy_ = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("remedy",
                        "remedy", _reader)
                6 ->
                    notes_ = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("notes",
                        "notes", _reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // If several keys are missing, only the first one checked in this order, starting with
        // source, is reported, because the first missing property throws.
        return RecallAlert.Recall.RecallData(
            source = source_ ?: throw Util.missingProperty("source", "source", _reader),
            campaign = campaign_ ?: throw Util.missingProperty("campaign", "campaign",
                _reader),
            components = components_ ?: throw Util.missingProperty("components", "components",
                _reader),
            summary = summary_ ?: throw Util.missingProperty("summary", "summary", _reader),
            consequence = consequence_ ?: throw Util.missingProperty("consequence", "consequence",
                _reader),
            remedy = remedy_ ?: throw Util.missingProperty("remedy", "remedy", _reader),
            notes = notes_ ?: throw Util.missingProperty("notes", "notes", _reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecallAlert.Recall.RecallData?) {
        var _writer = writer
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, so output always has all seven keys whatever order the input
        // used.
        _writer.beginObject()
        _writer.name("source")
        stringAdapter.toJson(_writer, value_.source)
        _writer.name("campaign")
        stringAdapter.toJson(_writer, value_.campaign)
        _writer.name("components")
        stringAdapter.toJson(_writer, value_.components)
        _writer.name("summary")
        stringAdapter.toJson(_writer, value_.summary)
        _writer.name("consequence")
        stringAdapter.toJson(_writer, value_.consequence)
        _writer.name("remedy")
        stringAdapter.toJson(_writer, value_.remedy)
        _writer.name("notes")
        stringAdapter.toJson(_writer, value_.notes)
        _writer.endObject()
    }
}
