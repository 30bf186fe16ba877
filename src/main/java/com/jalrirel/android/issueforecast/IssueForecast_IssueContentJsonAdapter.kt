/*
 * Converts between IssueForecast.IssueContent and a JSON object, reading and writing ten
 * snake_case keys through per-type Moshi adapters created once from the constructor's Moshi
 * instance. Only id, definition and meaning are required: fromJson throws if any of them is null
 * or absent, while the other seven may be null or missing and then stay null. fromJson matches
 * keys through the Options table and builds the object only after endObject, so the checks see the
 * whole object. toJson writes all ten keys in one order, passing nulls to the nullable adapters.
 */
package com.jalrirel.android.issueforecast

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import okhttp3.HttpUrl

class IssueForecast_IssueContentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IssueForecast.IssueContent>() {
  /**
   * Index order must match the when branches in fromJson: "severity_info" is 4 and
   * "resource_links" is 9, so inserting a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "definition", "meaning",
      "severity", "severity_info", "how_to_diagnose", "primary_video", "causes", "symptoms",
      "resource_links")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  /**
   * Used for both definition and meaning, which are both required strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "definition")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "severity")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "severityInfo")

  private val nullableHttpUrlAdapter: JsonAdapter<HttpUrl?> = moshi.adapter<HttpUrl?>(HttpUrl::class.java,
      emptySet(), "primaryVideo")

  /**
   * One adapter serves both causes and symptoms, since both are nullable string lists.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "causes")

  private val nullableListOfResourceLinkAdapter: JsonAdapter<List<IssueForecast.ResourceLink>?> =
      moshi.adapter<List<IssueForecast.ResourceLink>?>(Types.newParameterizedType(List::class.java,
      IssueForecast.ResourceLink::class.java), emptySet(), "resourceLinks")

  override fun fromJson(reader: JsonReader): IssueForecast.IssueContent {
    var id: Int? = null
    var definition: String? = null
    var meaning: String? = null
    var severity: Int? = null
    var severityInfo: String? = null
    var howToDiagnose: String? = null
    var primaryVideo: HttpUrl? = null
    var causes: List<String>? = null
    var symptoms: List<String>? = null
    var resourceLinks: List<IssueForecast.ResourceLink>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for keys outside the table and leaves the name unread, which is why
      // that branch skips the name before the value.
      when (reader.selectName(options)) {
        0 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          definition = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("definition",
              "definition", reader)
        }
        2 -> {
          meaning = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meaning",
              "meaning", reader)
        }
        // From here on an explicit null is stored as null, so a repeated key such as "severity": 3
        // followed by "severity": null ends with severity null.
        3 -> {
          severity = nullableIntAdapter.fromJson(reader)
        }
        4 -> {
          severityInfo = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          howToDiagnose = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          primaryVideo = nullableHttpUrlAdapter.fromJson(reader)
        }
        7 -> {
          causes = nullableListOfStringAdapter.fromJson(reader)
        }
        8 -> {
          symptoms = nullableListOfStringAdapter.fromJson(reader)
        }
        9 -> {
          resourceLinks = nullableListOfResourceLinkAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required keys throw here; for example {"id": 7, "definition": "d"} fails naming
    // meaning, while the seven optional fields pass through as null.
    return IssueForecast.IssueContent(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        definition = definition ?: throw Util.missingProperty("definition", "definition", reader),
        meaning = meaning ?: throw Util.missingProperty("meaning", "meaning", reader),
        severity = severity,
        severityInfo = severityInfo,
        howToDiagnose = howToDiagnose,
        primaryVideo = primaryVideo,
        causes = causes,
        symptoms = symptoms,
        resourceLinks = resourceLinks
    )
  }

  /**
   * Keys go out in the same order as the Options table, with the three required fields first.
   */
  override fun toJson(writer: JsonWriter, value_: IssueForecast.IssueContent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("definition")
    stringAdapter.toJson(writer, value_.definition)
    writer.name("meaning")
    stringAdapter.toJson(writer, value_.meaning)
    writer.name("severity")
    nullableIntAdapter.toJson(writer, value_.severity)
    writer.name("severity_info")
    nullableStringAdapter.toJson(writer, value_.severityInfo)
    writer.name("how_to_diagnose")
    nullableStringAdapter.toJson(writer, value_.howToDiagnose)
    writer.name("primary_video")
    nullableHttpUrlAdapter.toJson(writer, value_.primaryVideo)
    writer.name("causes")
    nullableListOfStringAdapter.toJson(writer, value_.causes)
    writer.name("symptoms")
    nullableListOfStringAdapter.toJson(writer, value_.symptoms)
    writer.name("resource_links")
    nullableListOfResourceLinkAdapter.toJson(writer, value_.resourceLinks)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(IssueForecast.IssueContent)"
}
