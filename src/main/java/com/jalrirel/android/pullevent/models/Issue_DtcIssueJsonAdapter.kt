/*
 * Converts between a JSON object with snake_case keys and an Issue.DtcIssue, in both directions.
 * Reading matches each key against a fixed name table and uses the matched index to pick a branch.
 * That branch decodes the value with one of the delegate adapters looked up once in the
 * constructor. Values wait in local variables until the object closes, and only then are required
 * ones checked and the object built. Writing emits every property under the same keys in a fixed
 * order through those delegates, which are never reassigned after construction.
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

public class Issue_DtcIssueJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Issue.DtcIssue>() {
  /**
   * Position in this table is the index selectName returns, so the when branches in fromJson
   * depend on this order: "id" is 0, "state" is 6, "code" is 17. Reordering or inserting a name
   * without renumbering the branches sends values to the wrong property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "issue_type", "title",
      "subtitle", "detail_page_title", "severity", "state", "simple_description",
      "advanced_description", "primary_video", "resource_links", "causes", "consequences",
      "commonality", "started_at", "module_type", "dtc_type", "code")

  private val intAdapter: JsonAdapter<Int>

  /**
   * One instance handles issueType, title, subtitle, detailPageTitle and code, though its lookup
   * is labelled "issueType".
   */
  private val stringAdapter: JsonAdapter<String>

  /**
   * Backs the certainty property, which is stored under the JSON key "state", not "certainty".
   */
  private val certaintyAdapter: JsonAdapter<Issue.Certainty>

  /**
   * Fetched for the same String class as stringAdapter; the difference is only the declared Kotlin
   * type, so nulls for required strings are rejected by the checks in fromJson, not by the
   * adapter.
   */
  private val nullableStringAdapter: JsonAdapter<String?>

  private val nullableHttpUrlAdapter: JsonAdapter<HttpUrl?>

  private val listOfResourceLinkAdapter: JsonAdapter<List<Issue.ResourceLink>>

  private val listOfCauseAdapter: JsonAdapter<List<Cause>>

  private val listOfStringAdapter: JsonAdapter<List<String>>

  private val nullableCommonalityAdapter: JsonAdapter<Issue.Commonality?>

  private val nullableInstantAdapter: JsonAdapter<Instant?>

  private val moduleTypeAdapter: JsonAdapter<Issue.DtcIssue.ModuleType>

  private val dtcTypeAdapter: JsonAdapter<Issue.DtcIssue.DtcType>

  init {
    // Each lookup runs once per adapter instance; the trailing string is a property label Moshi
    // uses when reporting a lookup failure, not the JSON key.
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
    // List::class.java alone carries no element type, so Types.newParameterizedType is what tells
    // Moshi to decode each element as ResourceLink.
    val listOfResourceLinkAdapter: JsonAdapter<List<Issue.ResourceLink>> = moshi.adapter(Types.newParameterizedType(List::class.java, Issue.ResourceLink::class.java), emptySet(), "resourceLinks")
    val listOfCauseAdapter: JsonAdapter<List<Cause>> = moshi.adapter(Types.newParameterizedType(List::class.java, Cause::class.java), emptySet(), "causes")
    val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "consequences")
    val nullableCommonalityAdapter: JsonAdapter<Issue.Commonality?> =
        moshi.adapter(Issue.Commonality::class.java, emptySet(), "commonality")
    val nullableInstantAdapter: JsonAdapter<Instant?> = moshi.adapter(Instant::class.java,
        emptySet(), "startedAt")
    val moduleTypeAdapter: JsonAdapter<Issue.DtcIssue.ModuleType> =
        moshi.adapter(Issue.DtcIssue.ModuleType::class.java, emptySet(), "moduleType")
    val dtcTypeAdapter: JsonAdapter<Issue.DtcIssue.DtcType> =
        moshi.adapter(Issue.DtcIssue.DtcType::class.java, emptySet(), "dtcType")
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
    this.moduleTypeAdapter = moduleTypeAdapter
    this.dtcTypeAdapter = dtcTypeAdapter
  }

  /**
   * The buildString capacity only pre-sizes the builder and does not change the returned text.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("Issue.DtcIssue").append(')') }

  /**
   * Keys may arrive in any order, unknown keys are discarded, and a repeated key's later value
   * replaces the earlier one. A required key given as JSON null fails at once with unexpectedNull;
   * one that never appears fails after the object ends with missingProperty.
   */
  public override fun fromJson(reader: JsonReader): Issue.DtcIssue {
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
    var moduleType: Issue.DtcIssue.ModuleType? = null
    var dtcType: Issue.DtcIssue.DtcType? = null
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName consumes the key and returns its index when it is in options; otherwise it
      // returns -1 and leaves the key unread, which is why the -1 branch must skip the name
      // itself.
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
          // For example {"id": null} stops decoding here, before any later key is read.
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
          // Key "state" yields index 6, so its value lands in certainty; the error names both so
          // it points at the JSON key.
          certainty = this.certaintyAdapter.fromJson(reader)
          if (certainty == null) {
            throw Util.unexpectedNull("certainty", "state", reader)
          }
        }
        // Optional: absent and explicit null both leave null, and a repeated key's later null
        // erases an earlier value.
        7 -> simpleDescription = this.nullableStringAdapter.fromJson(reader)
        8 -> advancedDescription = this.nullableStringAdapter.fromJson(reader)
        9 -> primaryVideo = this.nullableHttpUrlAdapter.fromJson(reader)
        10 -> {
          // Only a null list is refused; [] passes as an empty list. The same holds for causes and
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
        // module_type (15), dtc_type (16) and code (17) are the keys this adapter reads that the
        // UnknownIssue adapter skips.
        15 -> {
          moduleType = this.moduleTypeAdapter.fromJson(reader)
          if (moduleType == null) {
            throw Util.unexpectedNull("moduleType", "module_type", reader)
          }
        }
        16 -> {
          dtcType = this.dtcTypeAdapter.fromJson(reader)
          if (dtcType == null) {
            throw Util.unexpectedNull("dtcType", "dtc_type", reader)
          }
        }
        17 -> {
          code = this.stringAdapter.fromJson(reader)
          if (code == null) {
            throw Util.unexpectedNull("code", "code", reader)
          }
        }
      }
    }
    // Consumes the closing brace so the reader sits after this object, and ensures every key was
    // seen before the required checks below.
    reader.endObject()
    // Required values are checked in argument order, so a payload lacking both title and code
    // reports title. Optional ones pass through as null.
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
   * Writes every property, optional ones included, in options order under the JSON names, so
   * fromJson can read the output back.
   */
  public override fun toJson(writer: JsonWriter, value_: Issue.DtcIssue?) {
    if (value_ == null) {
      // A null top-level value is refused; callers needing to write null wrap this adapter with
      // nullSafe.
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
    // The name is written even for a null value; Moshi's JsonWriter then drops the pair unless
    // serializeNulls is enabled.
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
    writer.name("module_type")
    this.moduleTypeAdapter.toJson(writer, value_.moduleType)
    writer.name("dtc_type")
    this.dtcTypeAdapter.toJson(writer, value_.dtcType)
    writer.name("code")
    this.stringAdapter.toJson(writer, value_.code)
    writer.endObject()
  }
}
