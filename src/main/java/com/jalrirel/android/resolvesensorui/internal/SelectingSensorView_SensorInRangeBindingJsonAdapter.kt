/*
 * Converts SensorInRangeBinding to and from a JSON object with the keys searchResult and
 * apiSensor, handing each field to an adapter obtained from the given Moshi instance. Reading
 * accepts the keys in any order, skips unknown keys and requires a non-null searchResult, while
 * apiSensor may be absent or null. Writing always emits both keys and rejects a null binding.
 */
package com.jalrirel.android.resolvesensorui.internal

import com.jalrirel.android.apisensor.ApiSensor
import com.jalrirel.android.sensor.SearchResult
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SelectingSensorView_SensorInRangeBindingJsonAdapter(moshi: Moshi) :
    JsonAdapter<SelectingSensorView.SensorInRangeBinding>() {

    /**
     * The index order here must match the 0 and 1 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "searchResult",
        "apiSensor")

    private val searchResultAdapter: JsonAdapter<SearchResult> = moshi.adapter(SearchResult::class.java,
        emptySet(), "searchResult")

    private val nullableApiSensorAdapter: JsonAdapter<ApiSensor?> = moshi.adapter(ApiSensor::class.java,
        emptySet(), "apiSensor")

    override fun fromJson(reader: JsonReader): SelectingSensorView.SensorInRangeBinding {
        var searchResult: SearchResult? = null
        var apiSensor: ApiSensor? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for names not in options, and those names and their values are
            // skipped so that extra keys do not fail the read.
            when (reader.selectName(options)) {
                // An explicit null for searchResult fails here, with an error that names the
                // property and the reader's path.
                0 -> searchResult = searchResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("searchResult",
                    "searchResult", reader)
                1 -> apiSensor = nullableApiSensorAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing searchResult key fails only after the whole object has been consumed, while a
        // missing apiSensor key just leaves it null.
        return SelectingSensorView.SensorInRangeBinding(
            searchResult = searchResult ?: throw Util.missingProperty("searchResult", "searchResult", reader),
            apiSensor = apiSensor)
    }

    override fun toJson(writer: JsonWriter, value_: SelectingSensorView.SensorInRangeBinding?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("searchResult")
        searchResultAdapter.toJson(writer, value_.searchResult)
        writer.name("apiSensor")
        nullableApiSensorAdapter.toJson(writer, value_.apiSensor)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SelectingSensorView.SensorInRangeBinding)"
}
