/*
 * Converts a Selection to and from a JSON object with keys title and isSelected, using Moshi's
 * String and Boolean adapters for the values. Reading requires both keys with non-null values and
 * skips any other key; writing emits title, then isSelected.
 */
package com.jalrirel.android.cartalk.internal.survey

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SelectableListView_SurveyAdapter_SelectionJsonAdapter(moshi: Moshi) : JsonAdapter<SelectableListView.SurveyAdapter.Selection>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "isSelected")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "isSelected")

  override fun toString(): String = "GeneratedJsonAdapter(SelectableListView.SurveyAdapter.Selection)"

  override
  fun fromJson(reader: JsonReader): SelectableListView.SurveyAdapter.Selection {
    var title: String? = null
    var isSelected: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a name not listed; if a key
      // repeats, its last value wins.
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> isSelected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSelected",
            "isSelected", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"title":"A","x":1,"isSelected":true} yields Selection("A", true), while a missing
    // isSelected throws here.
    return SelectableListView.SurveyAdapter.Selection(
        title = title ?: throw Util.missingProperty("title", "title",
            reader),
        isSelected = isSelected ?: throw Util.missingProperty("isSelected", "isSelected", reader)
    )
  }

  override
  fun toJson(writer: JsonWriter, value_: SelectableListView.SurveyAdapter.Selection?) {
    // Null is rejected instead of written as JSON null; nullSafe() wraps the adapter to handle
    // that case.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("isSelected")
    booleanAdapter.toJson(writer, value_.isSelected)
    writer.endObject()
  }
}
