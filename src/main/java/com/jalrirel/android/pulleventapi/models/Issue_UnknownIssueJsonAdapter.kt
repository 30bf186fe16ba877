/*
 * Converts Issue.UnknownIssue to and from JSON using the same keys and null rules as the DtcIssue
 * adapter, minus module_type, dtc_type and code. The constructor resolves the child adapters once
 * from the Moshi instance, and fromJson and toJson share them. fromJson fills one local per key by
 * options index and builds the object after the closing brace, throwing for any required key that
 * was null or absent. toJson writes every key in a fixed order.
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
 * The constructor throws if the Moshi instance cannot supply an adapter for a property type, for
 * example HttpUrl or Instant.
 */
class Issue_UnknownIssueJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Issue.UnknownIssue>() {
  /**
   * selectName returns 0 through 14 in this order, matching the when branches. module_type,
   * dtc_type and code are not listed, so in input they fall into the -1 branch and are skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "issue_type", "title",
      "subtitle", "detail_page_title", "severity", "state", "simple_description",
      "advanced_description", "primary_video", "resource_links", "causes", "consequences",
      "commonality", "started_at")


  /**
   * Used for both id and severity.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")


  /**
   * Reads the four required strings: issue_type, title, subtitle and detail_page_title.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "issueType")


  private val certaintyAdapter: JsonAdapter<Issue.Certainty> =
      moshi.adapter(Issue.Certainty::class.java, emptySet(), "certainty")


  /**
   * This comes from the same String lookup as stringAdapter; callers keep its null result instead
   * of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "simpleDescription")


  private val nullableHttpUrlAdapter: JsonAdapter<HttpUrl?> = moshi.adapter(HttpUrl::class.java,
      emptySet(), "primaryVideo")


  /**
   * Element decoding is left to whatever adapters the Moshi instance has for the element classes.
   * An empty array yields an empty list, which is accepted.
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

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("Issue.UnknownIssue").append(')') }

  /**
   * Key order in the input does not matter. A repeated key keeps its last value, since each branch
   * simply reassigns its local.
   */
  override fun fromJson(reader: JsonReader): Issue.UnknownIssue {
    // These values are required: a local still null after the loop means its key never appeared.
    var issueType: String? = null
    var title: String? = null
    var subtitle: String? = null
    var detailPageTitle: String? = null
    var certainty: Issue.Certainty? = null
    var resourceLinks: List<Issue.ResourceLink>? = null
    var causes: List<Cause>? = null
    var consequences: List<String>? = null

    reader.beginObject()

    // id and severity are required too, while the rest of this group may stay null.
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
          // The unmatched name is still pending after selectName, so it is skipped before its
          // value.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for id is rejected at the key rather than at construction.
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
        // The value read under "state" carries certainty.
        6 -> certainty = certaintyAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("certainty", "state", reader)

        // For the optional values, a JSON null and an absent key both give null without error.
        7 -> {
          simpleDescription = nullableStringAdapter.fromJson(reader)
        }
        8 -> {
          advancedDescription = nullableStringAdapter.fromJson(reader)
        }
        9 -> {
          primaryVideo = nullableHttpUrlAdapter.fromJson(reader)
        }
        10 -> resourceLinks = listOfResourceLinkAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("resourceLinks", "resource_links", reader)

        // Only a null list throws here; an empty array is fine.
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
      }
    }
    // The closing brace is consumed before the required checks, so a missing key is reported only
    // once the whole object has been read.
    reader.endObject()
    // Required arguments are checked in this order, and the first missing one throws. For example,
    // an object without title and causes reports title.
    return Issue.UnknownIssue(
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
        startedAt = startedAt
    )
  }

  /**
   * A null value throws NullPointerException; wrap the adapter with nullSafe to write null.
   */
  override fun toJson(writer: JsonWriter, value: Issue.UnknownIssue?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is named in a fixed order, and the three DtcIssue-only keys are never written.
    // Nulls in the optional properties are emitted or dropped according to the writer's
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

    // certainty goes back out under "state", so fromJson can read the result again.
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

    writer.endObject()
  }
}
