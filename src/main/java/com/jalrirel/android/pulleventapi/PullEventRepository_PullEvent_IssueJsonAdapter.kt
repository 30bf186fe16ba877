/*
 * Converts JSON objects to and from PullEventRepository.PullEvent.Issue values with Moshi, mapping
 * snake_case keys such as "issue_type" and "dtc_type" to their Kotlin properties, and the key
 * "state" to certainty. Reading matches each key against a fixed options table by index and hands
 * each value to a per-type adapter obtained from the Moshi instance at construction. The Issue is
 * built only after the whole object has been consumed. Writing emits all fifteen keys in one fixed
 * order. The nested Cause and ResourceLink lists go through whichever adapters Moshi resolves for
 * those element types.
 */
package com.jalrirel.android.pulleventapi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import okhttp3.HttpUrl

@Suppress("ConstructorParameterNaming", "DEPRECATION", "Deprecation")
class PullEventRepository_PullEvent_IssueJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PullEventRepository.PullEvent.Issue>() {
  /**
   * The position of each name is the index that selectName returns in fromJson, so inserting or
   * reordering a name shifts every branch after it; for example "state" is index 4 and fills
   * certainty.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "issue_type",
      "title",
      "severity",
      "state",
      "simple_description",
      "advanced_description",
      "primary_video",
      "resource_links",
      "causes",
      "consequences",
      "commonality",
      "module_type",
      "dtc_type",
      "code")

  /**
   * This one Int adapter serves both id and severity, since both are required ints.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  /**
   * This one adapter is shared by issueType, title and code; because its type is non-null,
   * fromJson rejects a JSON null for any of these three.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "issueType")

  private val certaintyAdapter: JsonAdapter<PullEventRepository.PullEvent.Issue.Certainty> =
      moshi.adapter(PullEventRepository.PullEvent.Issue.Certainty::class.java, emptySet(),
      "certainty")

  /**
   * This adapter comes from the same String lookup but is typed nullable, so simpleDescription and
   * advancedDescription accept JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "simpleDescription")

  private val nullableHttpUrlAdapter: JsonAdapter<HttpUrl?> = moshi.adapter(HttpUrl::class.java,
      emptySet(), "primaryVideo")

  /**
   * resourceLinks is a required list, so an absent key or a null value fails, while an empty array
   * is accepted.
   */
  private val listOfResourceLinkAdapter: JsonAdapter<List<PullEventRepository.PullEvent.Issue.ResourceLink>>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      PullEventRepository.PullEvent.Issue.ResourceLink::class.java), emptySet(), "resourceLinks")

  private val listOfCauseAdapter: JsonAdapter<List<PullEventRepository.PullEvent.Issue.Cause>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PullEventRepository.PullEvent.Issue.Cause::class.java), emptySet(), "causes")

  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "consequences")

  /**
   * commonality is the only enum-typed field that may be null or absent.
   */
  private val nullableCommonalityAdapter: JsonAdapter<PullEventRepository.PullEvent.Issue.Commonality?>
      = moshi.adapter(PullEventRepository.PullEvent.Issue.Commonality::class.java, emptySet(),
      "commonality")

  private val moduleTypeAdapter: JsonAdapter<PullEventRepository.PullEvent.Issue.ModuleType> =
      moshi.adapter(PullEventRepository.PullEvent.Issue.ModuleType::class.java, emptySet(),
      "moduleType")

  private val dtcTypeAdapter: JsonAdapter<PullEventRepository.PullEvent.Issue.DtcType> =
      moshi.adapter(PullEventRepository.PullEvent.Issue.DtcType::class.java, emptySet(), "dtcType")

  /**
   * Each local stays null until its key is seen, so keys may arrive in any order. If a key
   * repeats, its later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): PullEventRepository.PullEvent.Issue {
    var id: Int? = null
    var issueType: String? = null
    var title: String? = null
    var severity: Int? = null
    var certainty: PullEventRepository.PullEvent.Issue.Certainty? = null
    var simpleDescription: String? = null
    var advancedDescription: String? = null
    var primaryVideo: HttpUrl? = null
    var resourceLinks: List<PullEventRepository.PullEvent.Issue.ResourceLink>?
        = null
    var causes: List<PullEventRepository.PullEvent.Issue.Cause>? = null
    var consequences: List<String>? = null
    var commonality: PullEventRepository.PullEvent.Issue.Commonality? = null
    var moduleType: PullEventRepository.PullEvent.Issue.ModuleType? = null
    var dtcType: PullEventRepository.PullEvent.Issue.DtcType? = null
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Required fields fail immediately on an explicit JSON null, and the error names both the
        // property and the JSON key; for example {"id": null} reports id/"id".
        0 -> id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id",
            reader)
        1 -> issueType = stringAdapter.fromJson(reader) ?: throw unexpectedNull("issueType",
            "issue_type", reader)
        2 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title",
            reader)
        3 -> severity = intAdapter.fromJson(reader) ?: throw unexpectedNull("severity",
            "severity", reader)
        4 -> certainty = certaintyAdapter.fromJson(reader) ?: throw unexpectedNull("certainty",
            "state", reader)
        // The optional fields simpleDescription, advancedDescription, primaryVideo and commonality
        // keep JSON null as null and stay null when the key is absent.
        5 -> simpleDescription = nullableStringAdapter.fromJson(reader)
        6 -> advancedDescription = nullableStringAdapter.fromJson(reader)
        7 -> primaryVideo = nullableHttpUrlAdapter.fromJson(reader)
        8 -> resourceLinks = listOfResourceLinkAdapter.fromJson(reader) ?: throw unexpectedNull("resourceLinks",
            "resource_links", reader)
        9 -> causes = listOfCauseAdapter.fromJson(reader) ?: throw unexpectedNull("causes",
            "causes", reader)
        10 -> consequences = listOfStringAdapter.fromJson(reader) ?: throw unexpectedNull("consequences",
            "consequences", reader)
        11 -> commonality = nullableCommonalityAdapter.fromJson(reader)
        12 -> moduleType = moduleTypeAdapter.fromJson(reader) ?: throw unexpectedNull("moduleType",
            "module_type", reader)
        13 -> dtcType = dtcTypeAdapter.fromJson(reader) ?: throw unexpectedNull("dtcType",
            "dtc_type", reader)
        14 -> code = stringAdapter.fromJson(reader) ?: throw unexpectedNull("code", "code",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader positioned at the next key, so
          // extra server fields such as {"extra": {...}} are ignored whole.
          reader.skipValue()
        }
      }
    }
    // Required fields are checked only after the object closes, in argument order, so the first
    // required key that never appeared raises missingProperty; for example an object with no
    // "code" fails only at that final check.
    reader.endObject()
    return PullEventRepository.PullEvent.Issue(
        id = id ?: throw missingProperty("id", "id", reader),
        issueType = issueType ?: throw missingProperty("issueType", "issue_type", reader),
        title = title ?: throw missingProperty("title", "title", reader),
        severity = severity ?: throw missingProperty("severity", "severity", reader),
        certainty = certainty ?: throw missingProperty("certainty", "state", reader),
        simpleDescription = simpleDescription,
        advancedDescription = advancedDescription,
        primaryVideo = primaryVideo,
        resourceLinks = resourceLinks ?: throw missingProperty("resourceLinks", "resource_links", reader),
        causes = causes ?: throw missingProperty("causes", "causes", reader),
        consequences = consequences ?: throw missingProperty("consequences", "consequences",
            reader),
        commonality = commonality,
        moduleType = moduleType ?: throw missingProperty("moduleType", "module_type", reader),
        dtcType = dtcType ?: throw missingProperty("dtcType", "dtc_type", reader),
        code = code ?: throw missingProperty("code", "code", reader)
    )
  }

  /**
   * Writes every property under the same key that fromJson reads, so the output can be read back.
   * Whether null optional values appear as explicit nulls depends on the writer's serializeNulls
   * setting.
   */
  override fun toJson(writer: JsonWriter, value_: PullEventRepository.PullEvent.Issue?) {
    if (value_ == null) {
      // This adapter itself rejects a null Issue; a caller must use nullSafe() to write null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("issue_type")
    stringAdapter.toJson(writer, value_.issueType)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("severity")
    intAdapter.toJson(writer, value_.severity)
    // certainty goes out under "state", which mirrors index 4 in options.
    writer.name("state")
    certaintyAdapter.toJson(writer, value_.certainty)
    writer.name("simple_description")
    nullableStringAdapter.toJson(writer, value_.simpleDescription)
    writer.name("advanced_description")
    nullableStringAdapter.toJson(writer, value_.advancedDescription)
    writer.name("primary_video")
    nullableHttpUrlAdapter.toJson(writer, value_.primaryVideo)
    writer.name("resource_links")
    listOfResourceLinkAdapter.toJson(writer, value_.resourceLinks)
    writer.name("causes")
    listOfCauseAdapter.toJson(writer, value_.causes)
    writer.name("consequences")
    listOfStringAdapter.toJson(writer, value_.consequences)
    writer.name("commonality")
    nullableCommonalityAdapter.toJson(writer, value_.commonality)
    writer.name("module_type")
    moduleTypeAdapter.toJson(writer, value_.moduleType)
    writer.name("dtc_type")
    dtcTypeAdapter.toJson(writer, value_.dtcType)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.endObject()
  }

  /**
   * The capacity 57 only presizes the builder for the label text.
   */
  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("PullEventRepository.PullEvent.Issue").append(')') }
}
