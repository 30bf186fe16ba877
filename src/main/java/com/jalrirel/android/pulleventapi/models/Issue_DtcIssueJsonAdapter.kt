/*
 * Converts Issue.DtcIssue values to and from JSON objects with snake_case keys. The constructor
 * resolves one child adapter per property type from the given Moshi instance, and fromJson and
 * toJson share those adapters. fromJson matches each incoming key against the options table by
 * index, keeps each decoded value in a local, and builds the object only after the closing brace
 * has been consumed. toJson writes every key in one fixed order. A required key that is null or
 * absent fails with a Moshi error that names both the Kotlin property and the JSON key, while five
 * keys may be null or missing.
 */
package com.jalrirel.android.pulleventapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import okhttp3.HttpUrl
import java.time.Instant

/**
 * All child adapters are looked up once, here. Construction therefore throws if the Moshi instance
 * cannot supply an adapter for one of the property types, such as HttpUrl or Instant, rather than
 * failing on the first parse.
 */
class Issue_DtcIssueJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Issue.DtcIssue>() {
  /**
   * The index order here is the contract with the when branches in fromJson. selectName returns 0
   * for "id" up to 17 for "code", and -1 for any other key. The JSON key "state" feeds the
   * certainty property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "issue_type",
      "title", "subtitle", "detail_page_title", "severity", "state", "simple_description",
      "advanced_description", "primary_video", "resource_links", "causes", "consequences",
      "commonality", "started_at", "module_type", "dtc_type", "code")


  /**
   * Used for both id and severity, even though it is looked up under the name id.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")


  /**
   * One adapter reads all five required strings: issue_type, title, subtitle, detail_page_title
   * and code.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "issueType")


  private val certaintyAdapter: JsonAdapter<Issue.Certainty> =
      moshi.adapter(Issue.Certainty::class.java, emptySet(), "certainty")


  /**
   * This comes from the same String lookup as stringAdapter. The only difference is that callers
   * keep its null result instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "simpleDescription")


  private val nullableHttpUrlAdapter: JsonAdapter<HttpUrl?> = moshi.adapter(HttpUrl::class.java,
      emptySet(), "primaryVideo")


  /**
   * The list adapters are built from parameterized types, so each element is decoded by whatever
   * adapter the Moshi instance provides for the element class.
   */
  private val listOfResourceLinkAdapter: JsonAdapter<List<Issue.ResourceLink>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Issue.ResourceLink::class.java),
      emptySet(), "resourceLinks")


  private val listOfCauseAdapter: JsonAdapter<List<Cause>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Cause::class.java), emptySet(), "causes")


  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "consequences")


  private val nullableCommonalityAdapter: JsonAdapter<Issue.Commonality?> =
      moshi.adapter(Issue.Commonality::class.java, emptySet(), "commonality")


  private val nullableInstantAdapter: JsonAdapter<Instant?> = moshi.adapter(Instant::class.java,
      emptySet(), "startedAt")


  private val moduleTypeAdapter: JsonAdapter<Issue.DtcIssue.ModuleType> =
      moshi.adapter(Issue.DtcIssue.ModuleType::class.java, emptySet(), "moduleType")


  private val dtcTypeAdapter: JsonAdapter<Issue.DtcIssue.DtcType> =
      moshi.adapter(Issue.DtcIssue.DtcType::class.java, emptySet(), "dtcType")

  /**
   * Labels the adapter in debugging output; the capacity argument only presizes the builder.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("Issue.DtcIssue").append(')') }

  /**
   * Keys may arrive in any order, and keys not in the options table are ignored. A repeated key
   * keeps its last value because each branch just reassigns its local, so {"id":1,"id":2,...}
   * yields id 2.
   */
  override fun fromJson(reader: JsonReader): Issue.DtcIssue {
    // These locals stay null until their key is seen. That is how the final constructor call tells
    // an absent required key from a present one.
    var issueType: String? = null
    var title: String? = null
    var subtitle: String? = null
    var detailPageTitle: String? = null
    var certainty: Issue.Certainty? = null
    var resourceLinks: List<Issue.ResourceLink>? = null
    var causes: List<Cause>? = null
    var consequences: List<String>? = null
    var moduleType: Issue.DtcIssue.ModuleType? = null
    var dtcType: Issue.DtcIssue.DtcType? = null
    var code: String? = null

    reader.beginObject()

    // For the optional properties among these, null covers both an absent key and an explicit JSON
    // null, and both end up as null in the result.
    var id: Int? = null
    var severity: Int? = null
    var simpleDescription: String? = null
    var advancedDescription: String? = null
    var primaryVideo: HttpUrl? = null
    var commonality: Issue.Commonality? = null
    var startedAt: Instant? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName leaves an unmatched name unconsumed, so the name must be skipped before its
          // value can be.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // id is required: a JSON null is rejected here, at the key, instead of reaching the
          // constructor.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }

        1 -> issueType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("issueType",
            "issue_type", reader)

        2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)

        3 -> subtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle",
            "subtitle", reader)

        4 -> detailPageTitle = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("detailPageTitle", "detail_page_title", reader)

        5 -> {
          severity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("severity", "severity",
              reader)
        }
        // The value read under "state" becomes certainty, and the error messages give both names.
        6 -> certainty = certaintyAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("certainty", "state", reader)

        // This key is optional: a JSON null is stored as null and does not throw.
        7 -> {
          simpleDescription = nullableStringAdapter.fromJson(reader)
        }
        8 -> {
          advancedDescription = nullableStringAdapter.fromJson(reader)
        }
        9 -> {
          primaryVideo = nullableHttpUrlAdapter.fromJson(reader)
        }
        // An empty array is accepted and gives an empty list; only null is rejected.
        10 -> resourceLinks = listOfResourceLinkAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("resourceLinks", "resource_links", reader)

        11 -> causes = listOfCauseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("causes", "causes", reader)

        12 -> consequences = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("consequences", "consequences", reader)

        13 -> {
          commonality = nullableCommonalityAdapter.fromJson(reader)
        }
        14 -> {
          startedAt = nullableInstantAdapter.fromJson(reader)
        }
        15 -> moduleType = moduleTypeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("moduleType", "module_type", reader)

        16 -> dtcType = dtcTypeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("dtcType", "dtc_type", reader)

        // code is required like the other strings. An empty string passes, since only null is
        // checked.
        17 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
      }
    }
    // The closing brace is consumed before any missing-key check, so the reader is already past
    // this object even when construction then throws.
    reader.endObject()
    // A required local that is still null means its key never appeared, and missingProperty
    // throws. The arguments are checked in order, so an object lacking both title and code reports
    // title. The five optional properties pass through as null.
    return Issue.DtcIssue(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        issueType = issueType ?: throw Util.missingProperty("issueType", "issue_type", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
        detailPageTitle = detailPageTitle ?: throw Util.missingProperty("detailPageTitle",
            "detail_page_title", reader),
        severity = severity ?: throw Util.missingProperty("severity", "severity", reader),
        certainty = certainty ?: throw Util.missingProperty("certainty", "state", reader),
        simpleDescription = simpleDescription,
        advancedDescription = advancedDescription,
        primaryVideo = primaryVideo,
        resourceLinks = resourceLinks ?: throw Util.missingProperty("resourceLinks",
            "resource_links", reader),
        causes = causes ?: throw Util.missingProperty("causes", "causes", reader),
        consequences = consequences ?: throw Util.missingProperty("consequences", "consequences",
            reader),
        commonality = commonality,
        startedAt = startedAt,
        moduleType = moduleType ?: throw Util.missingProperty("moduleType", "module_type", reader),
        dtcType = dtcType ?: throw Util.missingProperty("dtcType", "dtc_type", reader),
        code = code ?: throw Util.missingProperty("code", "code", reader)
    )
  }

  /**
   * A null value is refused with NullPointerException; to write null, callers must wrap the
   * adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: Issue.DtcIssue?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in a fixed order regardless of input order, and the optional keys are
    // always named. Whether a null value then appears or is dropped depends on the writer's
    // serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)

    writer.name("issue_type")
    stringAdapter.toJson(writer, value.issueType)

    writer.name("title")
    stringAdapter.toJson(writer, value.title)

    writer.name("subtitle")
    stringAdapter.toJson(writer, value.subtitle)

    writer.name("detail_page_title")
    stringAdapter.toJson(writer, value.detailPageTitle)

    writer.name("severity")
    intAdapter.toJson(writer, value.severity)

    // certainty is written back under "state", mirroring fromJson, so a round trip keeps the same
    // key.
    writer.name("state")
    certaintyAdapter.toJson(writer, value.certainty)

    writer.name("simple_description")
    nullableStringAdapter.toJson(writer, value.simpleDescription)

    writer.name("advanced_description")
    nullableStringAdapter.toJson(writer, value.advancedDescription)

    writer.name("primary_video")
    nullableHttpUrlAdapter.toJson(writer, value.primaryVideo)

    writer.name("resource_links")
    listOfResourceLinkAdapter.toJson(writer, value.resourceLinks)

    writer.name("causes")
    listOfCauseAdapter.toJson(writer, value.causes)

    writer.name("consequences")
    listOfStringAdapter.toJson(writer, value.consequences)

    writer.name("commonality")
    nullableCommonalityAdapter.toJson(writer, value.commonality)

    writer.name("started_at")
    nullableInstantAdapter.toJson(writer, value.startedAt)

    writer.name("module_type")
    moduleTypeAdapter.toJson(writer, value.moduleType)

    writer.name("dtc_type")
    dtcTypeAdapter.toJson(writer, value.dtcType)

    writer.name("code")
    stringAdapter.toJson(writer, value.code)

    writer.endObject()
  }
}
