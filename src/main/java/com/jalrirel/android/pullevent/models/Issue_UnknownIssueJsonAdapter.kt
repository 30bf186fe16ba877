/*
 * Converts between a JSON issue object and an Issue.UnknownIssue. It uses the same fifteen keys,
 * null rules and required fields as the DtcIssue adapter, minus module_type, dtc_type and code.
 * fromJson walks the object's keys and routes each through its options index to a delegate adapter
 * fetched once in init. It keeps the values in locals and builds the result only after the object
 * closes, failing on any required key that was null or never seen. toJson writes all fifteen keys
 * in a fixed order.
 */
package com.jalrirel.android.pullevent.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import okhttp3.HttpUrl
import org.threeten.bp.Instant

public class Issue_UnknownIssueJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Issue.UnknownIssue>() {
  /**
   * Index order here drives the when in fromJson, from 0 for "id" to 14 for "started_at". Keys
   * such as "module_type", "dtc_type" or "code" are not listed, so selectName returns -1 for them
   * and their values are skipped rather than rejected.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "issue_type", "title",
      "subtitle", "detail_page_title", "severity", "state", "simple_description",
      "advanced_description", "primary_video", "resource_links", "causes", "consequences",
      "commonality", "started_at")

  private val intAdapter: JsonAdapter<Int>

  /**
   * Shared by issueType, title, subtitle and detailPageTitle.
   */
  private val stringAdapter: JsonAdapter<String>

  /**
   * Backs certainty, which is stored under the key "state".
   */
  private val certaintyAdapter: JsonAdapter<Issue.Certainty>

  /**
   * Same String lookup as stringAdapter; whether null is allowed is decided by the checks in
   * fromJson, not by this adapter.
   */
  private val nullableStringAdapter: JsonAdapter<String?>

  private val nullableHttpUrlAdapter: JsonAdapter<HttpUrl?>

  private val listOfResourceLinkAdapter: JsonAdapter<List<Issue.ResourceLink>>

  private val listOfCauseAdapter: JsonAdapter<List<Cause>>

  private val listOfStringAdapter: JsonAdapter<List<String>>

  private val nullableCommonalityAdapter: JsonAdapter<Issue.Commonality?>

  private val nullableInstantAdapter: JsonAdapter<Instant?>

  init {
    // Lookups happen once per instance; the trailing string is a property label Moshi uses in
    // lookup errors, not the JSON key read from input.
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "id")
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "issueType")
    val certaintyAdapter: JsonAdapter<Issue.Certainty> = moshi.adapter(Issue.Certainty::class.java,
        emptySet(), "certainty")
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "simpleDescription")
    val nullableHttpUrlAdapter: JsonAdapter<HttpUrl?> = moshi.adapter(HttpUrl::class.java,
        emptySet(), "primaryVideo")
    // List::class.java alone has no element type, so Types.newParameterizedType is what tells
    // Moshi to decode each element as ResourceLink.
    val listOfResourceLinkAdapter: JsonAdapter<List<Issue.ResourceLink>> = moshi.adapter(Types.newParameterizedType(List::class.java, Issue.ResourceLink::class.java), emptySet(), "resourceLinks")
    val listOfCauseAdapter: JsonAdapter<List<Cause>> = moshi.adapter(Types.newParameterizedType(List::class.java, Cause::class.java), emptySet(), "causes")
    val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "consequences")
    val nullableCommonalityAdapter: JsonAdapter<Issue.Commonality?> =
        moshi.adapter(Issue.Commonality::class.java, emptySet(), "commonality")
    val nullableInstantAdapter: JsonAdapter<Instant?> = moshi.adapter(Instant::class.java,
        emptySet(), "startedAt")
    this.intAdapter = intAdapter
    this.stringAdapter = stringAdapter
    this.certaintyAdapter = certaintyAdapter
    this.nullableStringAdapter = nullableStringAdapter
    this.nullableHttpUrlAdapter = nullableHttpUrlAdapter
    this.listOfResourceLinkAdapter = listOfResourceLinkAdapter
    this.listOfCauseAdapter = listOfCauseAdapter
    this.listOfStringAdapter = listOfStringAdapter
    this.nullableCommonalityAdapter = nullableCommonalityAdapter
    this.nullableInstantAdapter = nullableInstantAdapter
  }

  /**
   * The buildString capacity only pre-sizes the builder and does not limit or change the text.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("Issue.UnknownIssue").append(')') }

  /**
   * Accepts keys in any order and lets a repeated key's later value win. A required key given as
   * JSON null throws unexpectedNull at that point; one that never appears throws missingProperty
   * after the loop.
   */
  public override fun fromJson(reader: JsonReader): Issue.UnknownIssue {
    // Each local stays null until its key is read, so a required local still null after the loop
    // means its key was never seen.
    var id: Int? = null
    var issueType: String? = null
    var title: String? = null
    var subtitle: String? = null
    var detailPageTitle: String? = null
    var severity: Int? = null
    var certainty: Issue.Certainty? = null
    var simpleDescription: String? = null
    var advancedDescription: String? = null
    var primaryVideo: HttpUrl? = null
    var resourceLinks: List<Issue.ResourceLink>? = null
    var causes: List<Cause>? = null
    var consequences: List<String>? = null
    var commonality: Issue.Commonality? = null
    var startedAt: Instant? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName consumes the key and returns its index when it is in options; otherwise it
      // returns -1 and leaves the key unread, which the -1 branch then skips.
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value also skips any nested object or array, leaving the reader at the
          // next key.
          reader.skipValue()
        }
        0 -> {
          id = this.intAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          issueType = this.stringAdapter.fromJson(reader)
          if (issueType == null) {
            throw Util.unexpectedNull("issueType", "issue_type", reader)
          }
        }
        2 -> {
          title = this.stringAdapter.fromJson(reader)
          if (title == null) {
            throw Util.unexpectedNull("title", "title", reader)
          }
        }
        3 -> {
          subtitle = this.stringAdapter.fromJson(reader)
          if (subtitle == null) {
            throw Util.unexpectedNull("subtitle", "subtitle", reader)
          }
        }
        4 -> {
          detailPageTitle = this.stringAdapter.fromJson(reader)
          if (detailPageTitle == null) {
            throw Util.unexpectedNull("detailPageTitle", "detail_page_title", reader)
          }
        }
        5 -> {
          severity = this.intAdapter.fromJson(reader)
          if (severity == null) {
            throw Util.unexpectedNull("severity", "severity", reader)
          }
        }
        6 -> {
          // For example {"state": null} fails here, with both "certainty" and "state" named in the
          // error.
          certainty = this.certaintyAdapter.fromJson(reader)
          if (certainty == null) {
            throw Util.unexpectedNull("certainty", "state", reader)
          }
        }
        // Optional fields: absent and explicit null both leave null, and a repeated key's later
        // null replaces an earlier string.
        7 -> simpleDescription = this.nullableStringAdapter.fromJson(reader)
        8 -> advancedDescription = this.nullableStringAdapter.fromJson(reader)
        9 -> primaryVideo = this.nullableHttpUrlAdapter.fromJson(reader)
        10 -> {
          // Only null is refused; [] gives an empty list. The same holds for causes and
          // consequences.
          resourceLinks = this.listOfResourceLinkAdapter.fromJson(reader)
          if (resourceLinks == null) {
            throw Util.unexpectedNull("resourceLinks", "resource_links", reader)
          }
        }
        11 -> {
          causes = this.listOfCauseAdapter.fromJson(reader)
          if (causes == null) {
            throw Util.unexpectedNull("causes", "causes", reader)
          }
        }
        12 -> {
          consequences = this.listOfStringAdapter.fromJson(reader)
          if (consequences == null) {
            throw Util.unexpectedNull("consequences", "consequences", reader)
          }
        }
        13 -> commonality = this.nullableCommonalityAdapter.fromJson(reader)
        14 -> startedAt = this.nullableInstantAdapter.fromJson(reader)
      }
    }
    // Closing the object first ensures every key has been seen before the required checks run, and
    // leaves the reader past this object.
    reader.endObject()
    // Required values are checked in argument order, so with id and title both missing the error
    // names id.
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
   * Writes all fifteen keys in options order, optional ones included, under the JSON names rather
   * than the Kotlin ones.
   */
  public override fun toJson(writer: JsonWriter, value_: Issue.UnknownIssue?) {
    if (value_ == null) {
      // Null is refused at top level; wrap this adapter with nullSafe to allow writing it.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.intAdapter.toJson(writer, value_.id)
    writer.name("issue_type")
    this.stringAdapter.toJson(writer, value_.issueType)
    writer.name("title")
    this.stringAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    this.stringAdapter.toJson(writer, value_.subtitle)
    writer.name("detail_page_title")
    this.stringAdapter.toJson(writer, value_.detailPageTitle)
    writer.name("severity")
    this.intAdapter.toJson(writer, value_.severity)
    writer.name("state")
    this.certaintyAdapter.toJson(writer, value_.certainty)
    writer.name("simple_description")
    // The name goes out even for a null value; Moshi's JsonWriter then drops the pair unless
    // serializeNulls is on.
    this.nullableStringAdapter.toJson(writer, value_.simpleDescription)
    writer.name("advanced_description")
    this.nullableStringAdapter.toJson(writer, value_.advancedDescription)
    writer.name("primary_video")
    this.nullableHttpUrlAdapter.toJson(writer, value_.primaryVideo)
    writer.name("resource_links")
    this.listOfResourceLinkAdapter.toJson(writer, value_.resourceLinks)
    writer.name("causes")
    this.listOfCauseAdapter.toJson(writer, value_.causes)
    writer.name("consequences")
    this.listOfStringAdapter.toJson(writer, value_.consequences)
    writer.name("commonality")
    this.nullableCommonalityAdapter.toJson(writer, value_.commonality)
    writer.name("started_at")
    this.nullableInstantAdapter.toJson(writer, value_.startedAt)
    writer.endObject()
  }
}
