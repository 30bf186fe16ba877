/*
 * Converts a Selection to and from a JSON object with the keys title and isSelected, using Moshi.
 * The name options and the String and Boolean adapters are built once per instance and reused on
 * every call. Reading and writing do not depend on each other.
 */
package com.jalrirel.android.selectablelist

import com.jalrirel.android.selectablelist.SelectableListView.SurveyAdapter.Selection
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

// Code written by Moshi's code generator.
class SelectableListView_SurveyAdapter_SelectionJsonAdapter(moshi: Moshi) :
    JsonAdapter<Selection>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "isSelected")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isSelected")

  override fun toString(): String = "GeneratedJsonAdapter(SelectableListView.SurveyAdapter.Selection)"

  override fun fromJson(reader: JsonReader): Selection {
    var title: String? = null
    var isSelected: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options: 0 for title, 1 for isSelected and -1 for
      // any other key. If a key repeats, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        // An explicit JSON null for either property throws instead of being stored.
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
    // Missing keys are detected only after the whole object is read, so an object that holds only
    // unknown keys fails at this point.
    return Selection(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        isSelected = isSelected ?: throw Util.missingProperty("isSelected", "isSelected", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Selection?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Always writes title before isSelected.
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("isSelected")
    booleanAdapter.toJson(writer, value_.isSelected)
    writer.endObject()
  }
}
