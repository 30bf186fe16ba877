/*
 * Converts between an IssueForecast and a JSON object with snake_case keys by handing each field
 * to a Moshi adapter built once from the constructor's Moshi instance. fromJson walks the object's
 * keys against one Options table and collects values in local variables, which it checks only
 * after the whole object has been read. toJson writes all four keys in a fixed order. All four
 * fields are required in both directions, and no state is kept between calls apart from the
 * adapters and the table.
 */
package com.jalrirel.android.issueforecast

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class IssueForecastJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IssueForecast>() {
  /**
   * Positions here are the indexes selectName returns, so the when branches in fromJson depend on
   * this order; for example "values" matches index 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("display_name", "mileages",
      "values", "issue_content")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "displayName")

  /**
   * Elements use the boxed Integer type because a List cannot hold primitive int; the float list
   * below follows the same rule.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Int::class.javaObjectType), emptySet(), "mileages")

  private val listOfFloatAdapter: JsonAdapter<List<Float>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Float::class.javaObjectType), emptySet(), "values")

  private val issueContentAdapter: JsonAdapter<IssueForecast.IssueContent> =
      moshi.adapter(IssueForecast.IssueContent::class.java, emptySet(), "issueContent")

  override fun fromJson(reader: JsonReader): IssueForecast {
    reader.beginObject()
    var displayName: String? = null
    var mileages: List<Int>? = null
    var values: List<Float>? = null
    var issueContent: IssueForecast.IssueContent? = null
    while (reader.hasNext()) {
      // An explicit JSON null for any of the four keys throws at once, while a key given twice
      // keeps the last value read.
      when (reader.selectName(options)) {
        0 -> {
            displayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayName",
              "display_name", reader)
        }
        1 -> {
          mileages = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mileages",
              "mileages", reader)
        }
        2 -> {
          values = listOfFloatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("values",
              "values", reader)
        }
        3 -> {
          issueContent = issueContentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "issueContent", "issue_content", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key throws here, after endObject; for example an object with only display_name,
    // mileages and values fails naming issueContent and issue_content.
    return IssueForecast(
        displayName = displayName ?: throw Util.missingProperty("displayName", "display_name",
            reader),
        mileages = mileages ?: throw Util.missingProperty("mileages", "mileages", reader),
        values = values ?: throw Util.missingProperty("values", "values", reader),
        issueContent = issueContent ?: throw Util.missingProperty("issueContent", "issue_content",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: IssueForecast?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("display_name")
    stringAdapter.toJson(writer, value_.displayName)
    writer.name("mileages")
    listOfIntAdapter.toJson(writer, value_.mileages)
    writer.name("values")
    listOfFloatAdapter.toJson(writer, value_.values)
    writer.name("issue_content")
    issueContentAdapter.toJson(writer, value_.issueContent)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(IssueForecast)"
}
