/*
 * Converts a SensorsFound state to and from a JSON object with a required "searchResults" array.
 * The list type is built with Types.newParameterizedType so Moshi can supply an adapter for
 * List<SearchResult>. That list adapter in turn encodes each element with the SearchResult
 * adapter.
 */
package com.jalrirel.android.resolvesensorui.internal

import com.jalrirel.android.sensor.SearchResult
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ResolveSensorViewModel_SensorsInRangeState_SensorsFoundJsonAdapter(moshi: Moshi) :
    JsonAdapter<ResolveSensorViewModel.SensorsInRangeState.SensorsFound>() {
  /**
   * selectName gives 0 for "searchResults" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("searchResults")

  private val listOfSearchResultAdapter: JsonAdapter<List<SearchResult>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SearchResult::class.java),
      emptySet(), "searchResults")

  override fun fromJson(reader: JsonReader): ResolveSensorViewModel.SensorsInRangeState.SensorsFound {
    var searchResults: List<SearchResult>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An empty array is accepted and yields an empty list; only a JSON null or an absent key
          // is rejected.
          searchResults = listOfSearchResultAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("searchResults", "searchResults", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Construction waits until endObject has run, so trailing unknown keys have been consumed
    // before the missing-key check.
    return ResolveSensorViewModel.SensorsInRangeState.SensorsFound(
        searchResults = searchResults ?: throw Util.missingProperty("searchResults",
            "searchResults", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: ResolveSensorViewModel.SensorsInRangeState.SensorsFound?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("searchResults")
    // The whole list is written as one JSON array under the single key.
    listOfSearchResultAdapter.toJson(writer, value_.searchResults)
    writer.endObject()
  }

  override fun toString(): String = buildString(72) {
      append("GeneratedJsonAdapter(").append("ResolveSensorViewModel.SensorsInRangeState.SensorsFound").append(')'
        )
    }
}
