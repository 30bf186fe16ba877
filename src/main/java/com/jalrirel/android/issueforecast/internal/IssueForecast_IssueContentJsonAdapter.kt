/*
 * Converts IssueForecast.IssueContent to and from JSON with Moshi. fromJson reads the object's
 * keys by their index in options and sends each value to one of several typed adapters created
 * once from the Moshi instance. Keys with the same value type share an adapter. Only id,
 * definition and meaning are enforced. An explicit null for one of these throws at once, and a
 * missing one throws after the object is closed. The other seven properties stay null when they
 * are absent. toJson writes all ten keys in a fixed order.
 */
package com.jalrirel.android.issueforecast.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import okhttp3.HttpUrl

@Suppress("RedundantVisibilityModifier")
internal class IssueForecast_IssueContentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IssueForecast.IssueContent>() {
    /**
     * The position of each name is the number matched by the when branches in fromJson, from id at
     * 0 to resource_links at 9. Inserting a name in the middle would shift every later branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "definition",
            "meaning",
            "severity",
            "severity_info",
            "how_to_diagnose",
            "primary_video",
            "causes",
            "symptoms",
            "resource_links",
        )

    /**
     * The primitive int class is used for the required id. severity uses the boxed Integer class,
     * which lets a JSON null come back as a Kotlin null.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "id",
        )

    /**
     * Both definition and meaning use this adapter; the label "definition" matters only for
     * adapter-creation error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "definition",
        )

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "severity",
        )

    /**
     * This adapter is built for the same String class as stringAdapter but is typed nullable. The
     * difference between required and optional text is enforced only by the ?: throw checks in
     * fromJson.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "severityInfo",
        )

    private val nullableHttpUrlAdapter: JsonAdapter<HttpUrl?> =
        moshi.adapter(
            HttpUrl::class.java,
            emptySet(),
            "primaryVideo",
        )

    /**
     * causes and symptoms share this adapter, since both are nullable lists of strings.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "causes",
        )

    /**
     * Moshi resolves the element adapter for ResourceLink, so every link in the list goes through
     * its own required-field checks.
     */
    private val nullableListOfResourceLinkAdapter: JsonAdapter<List<IssueForecast.ResourceLink>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                IssueForecast.ResourceLink::class.java,
            ),
            emptySet(),
            "resourceLinks",
        )

    override fun toString(): String = buildString(49) { append("GeneratedJsonAdapter(").append("IssueForecast.IssueContent").append(')') }

    /**
     * For example, {"id": 3, "definition": "d", "meaning": "m", "extra": 1} yields an IssueContent
     * with those three values, the extra key skipped and all seven optional properties null.
     */
    override fun fromJson(reader: JsonReader): IssueForecast.IssueContent {
        // All ten properties start as null. For the seven optional ones, a missing key and an
        // explicit JSON null both end up as null.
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
            when (reader.selectName(options)) {
                // An explicit null here throws unexpectedNull. A missing id is reported later by
                // missingProperty.
                0 -> {
                    // id
                    id =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    // definition
                    definition =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "definition",
                                "definition",
                                reader,
                            )
                }
                2 -> {
                    // meaning
                    meaning =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("meaning", "meaning", reader)
                }
                // There is no throw for an optional key, so JSON null simply leaves severity null.
                3 -> {
                    // severity
                    severity = nullableIntAdapter.fromJson(reader)
                }
                4 -> {
                    // severity_info
                    severityInfo = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    // how_to_diagnose
                    howToDiagnose = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    // primary_video
                    primaryVideo = nullableHttpUrlAdapter.fromJson(reader)
                }
                7 -> {
                    // causes
                    causes = nullableListOfStringAdapter.fromJson(reader)
                }
                8 -> {
                    // symptoms
                    symptoms = nullableListOfStringAdapter.fromJson(reader)
                }
                // An explicit null leaves resourceLinks null. A list in which a link lacks title
                // or url fails inside the ResourceLink adapter.
                9 -> {
                    // resource_links
                    resourceLinks = nullableListOfResourceLinkAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed before the checks below, so the whole object has been
        // scanned when a missing key is reported.
        reader.endObject()
        // Only the first three arguments are checked, in the order id, definition, meaning, so
        // only the first missing one is named. The rest pass through as read.
        return IssueForecast.IssueContent(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            definition =
                definition
                    ?: throw Util.missingProperty("definition", "definition", reader),
            meaning =
                meaning
                    ?: throw Util.missingProperty("meaning", "meaning", reader),
            severity = severity,
            severityInfo = severityInfo,
            howToDiagnose = howToDiagnose,
            primaryVideo = primaryVideo,
            causes = causes,
            symptoms = symptoms,
            resourceLinks = resourceLinks,
        )
    }

    /**
     * All ten keys are written in a fixed order. Whether a null optional value shows up as an
     * explicit null depends on the writer's serializeNulls setting.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: IssueForecast.IssueContent?,
    ) {
        // A null value is rejected; a caller that needs to write null must use nullSafe().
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
}
